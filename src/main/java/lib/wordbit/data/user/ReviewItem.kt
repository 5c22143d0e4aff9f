package lib.wordbit.data.user

/** A row of the review table: one item to review for one review date. */
object ReviewItem {
    object Columns {
        const val itemId = "item_id"
        const val dateId = "date_id"
        const val reviewed = "reviewed"
    }

    data class Item(val id: Long, val itemId: Int, var reviewed: Int, var score: Int)
}
