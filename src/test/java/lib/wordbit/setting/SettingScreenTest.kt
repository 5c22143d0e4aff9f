/*
 * Robolectric tests of MainSettingActivity_ and SettingActivity2_: row titles and theme colours,
 * closing, sending the user to MainActivity2 when auto-play is off, the lock-screen popup by
 * overlay permission and SDK level, learning counts and the screens they open, the review dialog
 * fragment, the review-receive toggle and the study-mode radios. One test lowers
 * Build.VERSION.SDK_INT through reflection, so every test is followed by setting it back to 35.
 * Activities are mostly built with launchSettings, which forces auto-play on; tests that need
 * auto-play a certain way build the activity themselves.
 */
package lib.wordbit.setting

import android.Manifest
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import lib.wordbit.MainActivity2
import lib.wordbit.R
import lib.wordbit.editedlist.EditedListActivity
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.lockservice.DeliveryAlarmReceiver
import lib.wordbit.setting.others.DialogDeliverySetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import unnamed.AppConfig
import unnamed.BookmarkRepository
import unnamed.ItemStore
import unnamed.PreferenceUtils
import unnamed.PrefsKt
import unnamed.ReviewDates
import unnamed.StudyDataManager
import unnamed.ThemeColors

@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    @After
    fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)

    private fun MainSettingActivity_.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Rows share child ids such as the title and toggle, so the child is looked up inside the row
     * with the given id.
     */
    private fun MainSettingActivity_.row(id: Int, child: Int) = findViewById<View>(id).findViewById<TextView>(child)

    @Test
    fun opensBoundAndThemedAndCloses() {
        val activity = launchSettings()
        assertEquals("Favorites", activity.row(R.id.item_favorite, R.id.text_item_setting_title).text)
        assertEquals("Receive reviews", activity.row(R.id.item_review_receive_setting, R.id.text_item_setting_title).text)
        // bg and ad_layout must carry plain ColorDrawable backgrounds painted with the ThemeColors
        // values.
        assertEquals(ThemeColors.getBackgroundColor(), (activity.bg.background as ColorDrawable).color)
        assertEquals(ThemeColors.cardColor, (activity.ad_layout.background as ColorDrawable).color)
        activity.button_close.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun autoPlayOffStartsTheGuideAndCloses() {
        // Built by hand because launchSettings would switch auto-play back on; with it off the
        // activity must finish at once and start MainActivity2.
        StudyDataManager.setAutoPlay(false)
        val intent = MainSettingActivity_.intent(RuntimeEnvironment.getApplication()).get()
        val activity = Robolectric.buildActivity(MainSettingActivity_::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun lockScreenPopupFollowsTheApiLevel() {
        // At the default SDK level and with no overlay permission, the lock-screen button is shown
        // without the dim, and a click asks for permission with request code 10002.
        ShadowSettings.setCanDrawOverlays(false)
        val q = launchSettings()
        assertEquals(View.VISIBLE, q.btn_lockscreen_container.visibility)
        assertEquals(View.GONE, q.popup_dim.visibility)
        q.btn_lockscreen.performClick()
        assertEquals(10002, shadowOf(q).nextStartedActivity.getIntExtra("request_code", 0))

        // At SDK 28 the slide popup follows the lock-screen setting: hidden when it is off, shown
        // when it is on, and a click on the dim closes it.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        AppConfig.AppSession.getSetting().setUseLockScreen(false)
        assertEquals(View.GONE, launchSettings().popup_slide_main.visibility)
        AppConfig.AppSession.getSetting().setUseLockScreen(true)
        val p = launchSettings()
        assertEquals(View.VISIBLE, p.popup_slide_main.visibility)
        p.popup_dim.performClick()
        assertEquals(View.GONE, p.popup_slide_main.visibility)
    }

    @Test
    fun learnInfoShowsCountsAndOpensItsScreens() {
        val activity = launchSettings()
        // The counts are filled in after loading, so they are polled; the total is compared as
        // text, and the unknown count as the count of level 1.
        waitUntil { activity.text(R.id.text_total) == StudyDataManager.getTotalCount() }
        waitUntil { activity.text(R.id.text_unknown) == BookmarkRepository.countByLevel(1).toString() }
        assertEquals(StudyDataManager.getCountSummary(), activity.text(R.id.text_today))

        activity.findViewById<View>(R.id.layout_confuse).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditedListActivity::class.java.name, edit.component!!.className)
        // The confuse row must open the edit screen with edit level 2.
        assertEquals(2, edit.getIntExtra("edit_level", 0))
        activity.findViewById<View>(R.id.item_learned_statistics).performClick()
        assertEquals(LearnStatisticsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.findViewById<View>(R.id.item_review_setting).performClick()
        // The click only commits the dialog fragment; the pending transaction has to run before
        // findFragmentByTag can return it.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DialogSettingReview") is DialogDeliverySetting)
    }

    @Test
    fun reviewSettingRowsTurnADateTypeOffAndOn() {
        // A study entry for item 101 is added first, so the review rows have history to work on
        // before the Today row is toggled.
        StudyDataManager.addHistory("main", "study", ItemStore.getItem(101))
        val activity = launchSettings()
        activity.findViewById<View>(R.id.item_review_setting).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogSettingReview")!!.requireView()
        assertEquals("Review settings", dialog.findViewById<TextView>(R.id.text_title).text)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.item_report).visibility)
        val today = dialog.findViewById<View>(R.id.item_today)
        val check = today.findViewById<CheckBox>(R.id.check_item_setting_toggle)
        assertEquals("Today", today.findViewById<TextView>(R.id.text_item_setting_title).text)
        assertTrue(check.isChecked)
        today.performClick()
        assertFalse(check.isChecked)
        assertTrue(StudyDataManager.getReviewDateItems().isEmpty())
        today.performClick()
        // Turning Today back on must put an item of type today first in the review-date list.
        assertEquals(ReviewDates.DateType.today, StudyDataManager.getReviewDateItems()[0].item.type)
    }

    @Test
    fun reviewCountButtonsShowWholeAndTheChosenOneAloneIsSelected() {
        val activity = launchSettings()
        activity.findViewById<View>(R.id.item_review_setting).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // Idling lets the dialog lay out, so that the buttons have real widths before they are
        // measured.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogSettingReview")!!.requireView()
        val buttons = listOf(R.id.btn_reviewcount_3, R.id.btn_reviewcount_5, R.id.btn_reviewcount_10, R.id.btn_reviewcount_20,
            R.id.btn_reviewcount_100).map { dialog.findViewById<Button>(it) }
        // Each button must be at least as wide as its label's measured text plus its left and
        // right padding, so no label is clipped.
        assertTrue(buttons.all { it.width >= it.paint.measureText(it.text.toString()) + it.totalPaddingLeft + it.totalPaddingRight })
        // Index 3 is the 20 button: the limit becomes 20 and that button alone is selected.
        buttons[3].performClick()
        assertEquals(20, PreferenceUtils.getReviewLimit())
        assertEquals(listOf(false, false, false, true, false), buttons.map { it.isSelected })
    }

    @Test
    fun reviewReceiveRowFlipsStoresAndAsksPermission() {
        // Starting with receive off, the first click must check the box, store true and request
        // POST_NOTIFICATIONS; the second click stores false again.
        PrefsKt.putBoolean(DeliveryAlarmReceiver.getReceiveSettingKey(), false)
        val activity = launchSettings()
        val row = activity.findViewById<View>(R.id.item_review_receive_setting)
        val check = row.findViewById<CheckBox>(R.id.check_item_setting_toggle)
        assertFalse(check.isChecked)
        row.performClick()
        assertTrue(check.isChecked)
        assertTrue(PrefsKt.getBoolean(DeliveryAlarmReceiver.getReceiveSettingKey(), false))
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        row.performClick()
        assertFalse(PrefsKt.getBoolean(DeliveryAlarmReceiver.getReceiveSettingKey(), true))
    }

    @Test
    fun studyModeRadiosStoreTheMode() {
        val activity = launchSettings()
        activity.findViewById<View>(R.id.radio_quiz).performClick()
        assertEquals(AppConfig.STUDY_MODE_QUIZ, AppConfig.AppSession.getSetting().studyMode)
        // A fresh activity reads the stored mode, so quiz is checked and study is not.
        val again = launchSettings()
        assertTrue(again.findViewById<RadioButton>(R.id.radio_quiz).isChecked)
        assertFalse(again.findViewById<RadioButton>(R.id.radio_study).isChecked)
    }

    @Test
    fun settingActivity2ShowsItsTitlesAndHandsItsActivityToTheSections() {
        // Set by hand because this activity is built directly rather than through launchSettings.
        StudyDataManager.setAutoPlay(true)
        val intent = SettingActivity2_.intent(RuntimeEnvironment.getApplication()).get()
        val activity = Robolectric.buildActivity(SettingActivity2_::class.java, intent).setup().get()
        assertEquals(listOf("Study mode", "Learning", "Total", "Today", "Max combo", "Others"),
            listOf(R.id.header_select_mode, R.id.header_delivery, R.id.text_title_total, R.id.text_title_today,
                R.id.text_title_maxcombo, R.id.header_others).map { activity.findViewById<TextView>(it).text.toString() })
        activity.findViewById<View>(R.id.item_review_setting).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("DialogSettingReview"))
    }
}
