package unnamed

import android.content.Context
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.services.drive.LocalDrive
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The user's app settings, kept in the preferences store. */
object AppSettings {
    private const val ABC_ORDER = "abc_order"
    private const val FONT_SIZE = "font_size"
    private const val OVERLAY_ENABLED = "overlay_enabled"
    private const val OVERLAY_OPTION = "overlay_option"
    private const val APP_EXPIRE_TIME = "app_expire_time"
    private const val PINCODE_ENABLED = "pincode_enabled"
    private const val PINCODE = "pincode"
    private const val ACCOUNT_EMAIL = "account_email"
    private const val REVIEW_ENABLED = "review_enabled_"

    /** One review date setting: whether it is on, and the date key (yyyyMMdd) it reviews from. */
    class ReviewSetting(val enabled: Boolean, val date: String)

    fun isAbcOrder() = PrefsKt.getBoolean(ABC_ORDER, false)

    fun isRtl() = getAppContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** Text size of the study content in sp. */
    fun fontSize() = PrefsKt.getInt(FONT_SIZE, 16)

    var overlayEnabled: Boolean
        get() = PrefsKt.getBoolean(OVERLAY_ENABLED, false)
        set(value) = PrefsKt.putBoolean(OVERLAY_ENABLED, value)

    var overlayOption: String
        get() = PrefsKt.getString(OVERLAY_OPTION, "")
        set(value) = PrefsKt.putString(OVERLAY_OPTION, value)

    /** The time (ms) the app closes itself; 0 for none. */
    fun getAppExpireTime() = PrefsKt.getLong(APP_EXPIRE_TIME, 0L)
    fun setAppExpireTime(time: Long) = PrefsKt.putLong(APP_EXPIRE_TIME, time)

    fun isPincodeEnabled() = PrefsKt.getBoolean(PINCODE_ENABLED, false)
    fun setPincodeEnabled(enabled: Boolean) = PrefsKt.putBoolean(PINCODE_ENABLED, enabled)
    fun setPincode(pincode: String) = PrefsKt.putString(PINCODE, pincode)

    fun getAccountEmail() = PrefsKt.getString(ACCOUNT_EMAIL, "")
    fun hasAccountEmail() = getAccountEmail().isNotEmpty()

    fun isGoogleSignedIn(context: Context) = GoogleSignIn.getLastSignedInAccount(context) != null

    /** The Drive backup of the signed-in account; null while no one is signed in. */
    fun getDriveHelper(context: Context) =
        GoogleSignIn.getLastSignedInAccount(context)?.let { DriveBackupHelper(LocalDrive.forAccount(it)) }

    /** Each review date type is on unless turned off; every type reviews from today. */
    fun getReview(type: Int): ReviewSetting? = ReviewSetting(
        PrefsKt.getBoolean(REVIEW_ENABLED + type, true),
        SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())
    )

    fun setReviewEnabled(type: Int, enabled: Boolean) = PrefsKt.putBoolean(REVIEW_ENABLED + type, enabled)

    fun getTodayReview() = getReview(ReviewDates.DateType.today)
    fun getYesterdayReview() = getReview(ReviewDates.DateType.yesterday)
    fun getWeekReview() = getReview(ReviewDates.DateType.week)
    fun getMonthReview() = getReview(ReviewDates.DateType.month)
    fun getStudyReview() = getReview(ReviewDates.DateType.studyReview)

    /** Puts every setting above back to its default. */
    fun resetAll() {
        PrefsKt.remove(ABC_ORDER, FONT_SIZE, OVERLAY_ENABLED, OVERLAY_OPTION, APP_EXPIRE_TIME, PINCODE_ENABLED, PINCODE)
        PrefsKt.remove(*(ReviewDates.DateType.today..ReviewDates.DateType.studyReview).map { REVIEW_ENABLED + it }.toTypedArray())
    }
}
