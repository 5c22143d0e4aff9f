package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Named counters and values of the study screens, the review and the promo icon, in the preferences store. */
object PreferenceUtils {
    private const val INTERVAL_COUNT = "interval_count"
    private const val PICK_COUNT = "pick_count"
    private const val REVIEW_LIMIT = "review_limit"
    private const val REVIEW_TIME = "review_time_"
    private const val LAST_BACKUP_DATE = "last_backup_date"
    private const val ICON_URL = "icon_url"
    private const val SHOW_LEARN_COUNT = "show_learn_count"
    private const val COUPANG_COUNT = "coupang_count"
    private const val COUPANG_MAX_COUNT = "coupang_max_count"
    private const val WANT_DAY = "want_day"
    private const val TXT_WANT_DAY = "txt_want_day"
    private const val TXT_MAX_COUNT = "txt_max_count"
    private const val LAST_DAY = "last_day"

    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())

    /** Items studied on the main screen since the count was last set. */
    fun getIntervalCount() = PrefsKt.getInt(INTERVAL_COUNT, 0)
    fun setIntervalCount(count: Int) = PrefsKt.putInt(INTERVAL_COUNT, count)

    /** Page size of the watch history the review draws from. */
    fun getPickCount() = PrefsKt.getInt(PICK_COUNT, 20)

    /** Most review items created for one review date. */
    fun getReviewLimit() = PrefsKt.getInt(REVIEW_LIMIT, 10)
    fun setReviewLimit(limit: Int) = PrefsKt.putInt(REVIEW_LIMIT, limit)

    fun setReviewTime(type: Int, millis: Long) = PrefsKt.putLong(REVIEW_TIME + type, millis)

    fun getLastBackupDate() = PrefsKt.getString(LAST_BACKUP_DATE, "")
    fun setLastBackupDate(date: String) = PrefsKt.putString(LAST_BACKUP_DATE, date)

    fun getIconUrl() = PrefsKt.getString(ICON_URL, "")
    fun setIconUrl(url: String) = PrefsKt.putString(ICON_URL, url)

    fun getShowLearnCount() = PrefsKt.getInt(SHOW_LEARN_COUNT, 0)
    fun increaseShowLearnCount() = PrefsKt.putInt(SHOW_LEARN_COUNT, getShowLearnCount() + 1)

    /** Sets the learn count for a new day and stamps the day. */
    fun updateShowLearnCount(count: Int) {
        PrefsKt.putInt(SHOW_LEARN_COUNT, count)
        PrefsKt.putString(LAST_DAY, today())
    }

    /** Forgets the promo icon's counters; the stored URL stays. */
    fun resetIconSetting() = PrefsKt.remove(SHOW_LEARN_COUNT, COUPANG_COUNT, COUPANG_MAX_COUNT, WANT_DAY)

    fun getCoupangCount() = PrefsKt.getInt(COUPANG_COUNT, 0)
    fun setCoupangCount(count: Int) = PrefsKt.putInt(COUPANG_COUNT, count)
    fun updateCoupangCount() = setCoupangCount(getCoupangCount() + 1)
    fun setCoupangMaxCount(count: Int) = PrefsKt.putInt(COUPANG_MAX_COUNT, count)

    /** Sets the count for a new day and stamps the day. */
    fun resetCoupangCount(maxCount: Int) {
        setCoupangCount(maxCount)
        PrefsKt.putString(LAST_DAY, today())
    }

    fun getWantDay() = PrefsKt.getInt(WANT_DAY, 0)
    fun setWantDay(day: Int) = PrefsKt.putInt(WANT_DAY, day)
    fun setTxtWantDay(day: Int) = PrefsKt.putInt(TXT_WANT_DAY, day)
    fun setTxtMaxCount(count: Int) = PrefsKt.putInt(TXT_MAX_COUNT, count)

    /** The last day (yyyyMMdd) a count was set for; "0" before the first. */
    fun getLastDay() = PrefsKt.getString(LAST_DAY, "0")

    /** Forgets the promo counters and the notice's limits. */
    fun resetCoupang() = PrefsKt.remove(COUPANG_COUNT, WANT_DAY, TXT_WANT_DAY, TXT_MAX_COUNT)

    /**
     * The promo notice text shows on a day that a bar has set its count for (the last day is today): on a
     * new day Container.refreshBanner sets its learn count while it is below the config's txt_want_day, and
     * QuizActionBar.refreshCoupangBanner its promo count while it is below txt_max_count.
     */
    fun showAdCoupang() = getLastDay() == today()
}
