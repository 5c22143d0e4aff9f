package unnamed

import android.app.Activity
import android.os.Bundle

/**
 * The app's own settings that the screens read: lock-screen use, pincode availability, layout
 * mirroring (AppSettings.isRtl) and the study mode chosen in the settings. Stored in the shared preferences.
 */
class AppConfig {
    val isUseLockScreen: Boolean
        get() = PrefsKt.getBoolean(KEY_USE_LOCK_SCREEN, true)

    fun setUseLockScreen(use: Boolean) = PrefsKt.putBoolean(KEY_USE_LOCK_SCREEN, use)

    /** The pincode protects the lock screen, so it is offered only while the lock screen is used. */
    fun isPincodeAvailable() = isUseLockScreen

    fun isMirrored() = AppSettings.isRtl()

    var studyMode: Int
        get() = PrefsKt.getInt(KEY_STUDY_MODE, STUDY_MODE_STUDY)
        set(value) = PrefsKt.putInt(KEY_STUDY_MODE, value)

    companion object {
        const val STUDY_MODE_STUDY = 0
        const val STUDY_MODE_COVER = 1
        const val STUDY_MODE_QUIZ = 2
        const val STUDY_MODE_RANDOM = 3
        private const val KEY_USE_LOCK_SCREEN = "use_lock_screen"
        private const val KEY_STUDY_MODE = "study_mode"
    }

    /** The session facade the settings and the quiz use; OverlayNavigator does the work. */
    object AppSession {
        fun currentActivity(): Activity? = OverlayNavigator.getCurrentActivity()

        fun openEditLevelActivity(args: Bundle) = OverlayNavigator.OverlayActions.openEditLevel(args)

        fun getSetting() = OverlayNavigator.getConfig()

        /** The guide is the main screen's: it opens the main screen. */
        fun startGuide() {
            currentActivity()?.let { OverlayNavigator.launch(it) }
        }
    }
}
