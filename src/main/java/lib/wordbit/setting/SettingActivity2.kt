package lib.wordbit.setting

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import lib.page.core.BaseActivity2

import unnamed.AppInfoSub
import unnamed.GeneralSub
import unnamed.OthersSettingsSub
import unnamed.OverlayNavigator
import unnamed.PronunciationSub
import unnamed.SupportSub

/**
 * The settings screen. Its `_` subclass binds the view fields, creates the seven sections and hands
 * them the activity; this class closes the screen and offers the lock-screen popup.
 */
open class SettingActivity2 : BaseActivity2() {
    lateinit var bg: LinearLayout
    lateinit var scroll: ScrollView
    lateinit var button_close: Button
    lateinit var popup_dim: FrameLayout
    lateinit var popup_slide_main: RelativeLayout
    lateinit var btn_lockscreen_container: LinearLayout
    lateinit var btn_lockscreen: Button
    lateinit var ad_layout: RelativeLayout
    lateinit var open_ad_status: TextView

    lateinit var mLearnInfoSub: LearnInfoSub
    lateinit var mSelectMode: SelectModeSub
    lateinit var mSupportSub: SupportSub
    lateinit var mGeneralSub: GeneralSub
    lateinit var mPronunciationSub: PronunciationSub
    lateinit var mOthersSub: OthersSettingsSub
    lateinit var mAppInfoSub: AppInfoSub

    override fun onResume() {
        super.onResume()
        OverlayNavigator.onActivityResumed(this)
    }

    /** Google sign-in (requests 123 and 124) comes back here; only a completed sign-in goes on. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            mOthersSub.onSignInResult(requestCode)
        }
    }

    fun initView() {
        popup_dim.setOnClickListener { hideLockScreenPopup() }
        btn_lockscreen.setOnClickListener {
            OverlayNavigator.OverlayActions.openOverlayPermission(10002)
        }
    }

    fun onClickButtonClose() {
        finish()
    }

    /** Up to Android 9 the lock screen needs no permission: the popup shows how it is used. */
    fun showUseLockScreenPopupUnderP() {
        popup_dim.visibility = View.VISIBLE
        popup_slide_main.visibility = View.VISIBLE
    }

    /** From Android 10 the lock screen draws over other apps: the button asks for that permission. */
    fun showUseLockScreenPopupOverQ() {
        btn_lockscreen_container.visibility =
            if (Settings.canDrawOverlays(this)) View.GONE else View.VISIBLE
    }

    private fun hideLockScreenPopup() {
        popup_dim.visibility = View.GONE
        popup_slide_main.visibility = View.GONE
    }

    /** Redraws every section from the stored data, e.g. after a reset or a backup. */
    fun resetUi() {
        mLearnInfoSub.refreshLearnCount()
        mLearnInfoSub.refreshLearnLevelCount()
        mSelectMode.initView()
        mOthersSub.bindAllItems()
    }
}
