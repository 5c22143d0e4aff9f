package unnamed

/** The user's learn levels and reviews. */
object ProgressRepository {
    fun clearAll() {
        val db = UserDbHelper.getInstance()
        db.itemStatus.clear()
        db.reviews.clearAll()
        db.reviewDates.clear()
    }
}
