package unnamed

import lib.wordbit.data.user.ReviewItem

/** Review dates: one row per (date key, type) with its progress. */
object ReviewDates {

    /** The review date types; today..studyReview are consecutive. */
    object DateType {
        const val today = 0
        const val yesterday = 1
        const val week = 2
        const val month = 3
        const val studyReview = 4
        const val all = 5
    }

    data class DateItem(val id: Long?, val date: String, val type: Int, var completed: Int, var studyCount: Int)

    class DateReviewList(val item: DateItem, val items: List<ReviewItem.Item>)
}

/** Review figures of one date type. */
data class DateStat(val type: Int, val completed: Int, val remaining: Int, val studyCount: Int)

/** A delivery that is due: its category code and type. */
data class DailyDelivery(val categoryCode: Int, val type: Int)

/** Posted on EventBus.getDefault() each time the study count goes up. */
class StudyCountEvent
