package unnamed

/** The study history and the search words. */
class HistoryStore private constructor() {
    fun clearAll() {
        val db = UserDbHelper.getInstance()
        db.history.clear()
        db.search.clear()
    }

    companion object {
        private val shared = HistoryStore()

        @JvmStatic
        fun getInstance() = shared
    }
}
