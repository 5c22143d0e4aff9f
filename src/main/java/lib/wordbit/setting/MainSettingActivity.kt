/*
 * Settings screen built on SettingActivity2: onCreate themes the activity and hands it to each
 * settings sub-module, and onResume re-themes the views, reloads the learn-level counts, then
 * either sends the user to the guide or offers the lock-screen popup.
 */
package lib.wordbit.setting

import android.os.Build
import android.os.Bundle

import unnamed.AppConfig
import unnamed.FontUtils
import unnamed.StudyDataManager
import unnamed.ThemeColors

open class MainSettingActivity : SettingActivity2() {

    // ---  FIELD  --------------------------------------------------

    private var isOpenAD = false
    private val LOG_TAG = "Setting AppOpenAdManager"

    // ---  LIFECYCLE  ----------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeColors.applySettingThemeForActivity(this)

        // Pass activity to sub-modules
        mLearnInfoSub.initialize(this)
        mSelectMode.initialize(this)
        mSupportSub.initialize(this)
        mGeneralSub.initialize(this)
        mPronunciationSub.initialize(this)
        mOthersSub.initialize(this)
        mAppInfoSub.initialize(this)
    }

    override fun onResume() {
        super.onResume()
        applyTheme()
        mLearnInfoSub.updateLearnLevelCount()
        adController!!.setBackgroundColor(ThemeColors.cardColor)
        // checkShowGuide finishes this activity when auto play is off, so the lock-screen popup is
        // offered only when it returns true.
        if (checkShowGuide()) {
            showUseLockScreen()
        }
    }

    // ---  UI HELPERS  ---------------------------------------------

    private fun applyTheme() {
        bg.setBackgroundColor(ThemeColors.getBackgroundColor())
        button_close.setBackgroundResource(ThemeColors.getCloseButtonBackground())
        FontUtils.applyBoldFont(button_close, "font/Quicksand-Bold.ttf")
        btn_lockscreen_container.setBackgroundColor(ThemeColors.cardColor)
    }

    private fun checkShowGuide(): Boolean {
        val autoPlay = StudyDataManager.isAutoPlay()
        if (!autoPlay) {
            AppConfig.AppSession.startGuide()
            finish()
        }
        return autoPlay
    }

    fun showUseLockScreen() {
        // On API 28 (P) and lower the popup appears only when the lock-screen setting is on; from
        // Q up the Q popup method is always called.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (AppConfig.AppSession.getSetting().isUseLockScreen) {
                showUseLockScreenPopupUnderP()
            }
        } else {
            showUseLockScreenPopupOverQ()
        }
    }
}
