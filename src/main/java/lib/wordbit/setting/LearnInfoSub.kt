/*
 * Fills and styles the learning-info part of a settings screen: learn counts, bookmark counts per
 * level, and rows for delivery settings, delivery receiving and learn statistics. An owner assigns
 * the lateinit views, calls initialize with the activity, then setupViews, which loads counts from
 * StudyDataManager and BookmarkRepository into fields, writes them to text views, binds each row's
 * children and applies the theme. Click handlers then open the level editor, the statistics
 * activity or the delivery dialog, or flip the receive setting stored in prefs.
 */
package lib.wordbit.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import lib.wordbit.R
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.lockservice.DeliveryAlarmReceiver
import lib.wordbit.setting.others.DialogDeliverySetting

import unnamed.AppConfig
import unnamed.BookmarkRepository
import unnamed.FontUtils
import unnamed.PermissionHelper
import unnamed.StudyDataManager
import unnamed.ThemeColors
import unnamed.PrefsKt

open class LearnInfoSub {
    lateinit var layoutKnown: LinearLayout
    lateinit var textKnown: TextView
    /**
     * Bookmark counts for levels 1, 2 and 3, shown in textUnknown, textConfuse and textKnown in
     * that order; zero until updateLearnLevelCount runs.
     */
    var levelOneCount = 0
    var levelTwoCount = 0
    var levelThreeCount = 0
    lateinit var textTitleTotal: TextView
    lateinit var textTitleToday: TextView
    lateinit var textTitleMaxCombo: TextView
    lateinit var iconUnknown: ImageView
    lateinit var iconConfuse: ImageView
    lateinit var iconKnown: ImageView
    lateinit var delimiter1: View
    lateinit var delimiter2: View
    lateinit var mBaseActivity: FragmentActivity
    lateinit var headerDelivery: TextView
    lateinit var itemLearnedStatistics: LinearLayout
    lateinit var itemLearnedStatisticsIcon: ImageView
    lateinit var itemLearnedStatisticsTitle: TextView
    lateinit var itemLearnedStatisticsSummary: TextView
    lateinit var itemLearnedStatisticsUnderline: View
    lateinit var itemReviewSetting: LinearLayout
    lateinit var itemReviewSettingIcon: ImageView
    lateinit var itemReviewSettingTitle: TextView
    lateinit var itemReviewSettingSummary: TextView
    lateinit var itemReviewSettingUnderline: View
    lateinit var itemReviewReceiveSetting: LinearLayout
    lateinit var itemReviewReceiveSettingIcon: ImageView
    lateinit var itemReviewReceiveSettingTitle: TextView
    lateinit var itemReviewReceiveSettingSummary: TextView
    lateinit var itemReviewReceiveSettingToggle: CheckBox
    lateinit var itemReviewReceiveSettingUnderline: View
    lateinit var layoutLearnCount: LinearLayout
    lateinit var textTotal: TextView
    lateinit var textToday: TextView
    lateinit var textMaxCombo: TextView
    lateinit var layoutUnknown: LinearLayout
    lateinit var textUnknown: TextView
    lateinit var layoutConfuse: LinearLayout
    lateinit var textConfuse: TextView
    /**
     * Display strings, "0" until updateLearnCount replaces them with StudyDataManager's total,
     * today summary and review count text.
     */
    var totalLearnCount = "0"
    var todayLearnCount = "0"
    var maxCombo = "0"

    /**
     * The row containers and text views must be assigned first. The bind steps run before
     * applyTheme because the style methods color the icons, titles, summaries, underlines and
     * toggle those steps look up.
     */
    fun setupViews() {
        refreshLearnCount()
        refreshLearnLevelCount()
        bindReviewSettingViews()
        bindReceiveSettingViews()
        bindLearnedStatisticsViews()
        applyTheme()
    }

    /**
     * Each setting row uses the same item layout, so its children are found by shared ids inside
     * the row container.
     */
    fun bindReceiveSettingViews() {
        itemReviewReceiveSettingIcon = itemReviewReceiveSetting.findViewById<ImageView>(R.id.image_item_setting_icon)
        this.itemReviewReceiveSettingTitle = itemReviewReceiveSetting.findViewById<TextView>(R.id.text_item_setting_title)
        itemReviewReceiveSettingSummary = itemReviewReceiveSetting.findViewById<TextView>(R.id.text_item_setting_summary)
        itemReviewReceiveSettingUnderline = itemReviewReceiveSetting.findViewById<View>(R.id.underline)
        this.itemReviewReceiveSettingToggle = itemReviewReceiveSetting.findViewById<CheckBox>(R.id.check_item_setting_toggle)
        val deliverySettingTitle = R.string.delivery_receive_settings
        this.itemReviewReceiveSettingTitle.setText(deliverySettingTitle)
        itemReviewReceiveSettingSummary.visibility = View.VISIBLE
        itemReviewReceiveSettingSummary.setText(R.string.delivery_receive_settings_comment)
        this.itemReviewReceiveSettingTitle.setText(deliverySettingTitle)
        this.itemReviewReceiveSettingToggle.visibility = View.VISIBLE
        // With no saved value the toggle starts checked, since the default passed is true.
        itemReviewReceiveSettingToggle.setChecked(
            PrefsKt.getBoolean(
                DeliveryAlarmReceiver.getReceiveSettingKey(),
                true
            )
        )
    }

    /**
     * Sets only icon and title; the receive row's icon is set later, in applyReviewSettingStyle.
     */
    fun bindReviewSettingViews() {
        itemReviewSettingIcon = itemReviewSetting.findViewById<ImageView>(R.id.image_item_setting_icon)
        this.itemReviewSettingTitle = itemReviewSetting.findViewById<TextView>(R.id.text_item_setting_title)
        itemReviewSettingSummary = itemReviewSetting.findViewById<TextView>(R.id.text_item_setting_summary)
        itemReviewSettingUnderline = itemReviewSetting.findViewById<View>(R.id.underline)
        itemReviewSettingIcon.setImageResource(R.drawable.wordbit_delivery_total_icon_gray)
        this.itemReviewSettingTitle.setText(R.string.delivery_settings)
        // This row shows only its title.
        itemReviewSettingSummary.visibility = View.GONE
    }

    fun refreshLearnLevelCount() {
        updateLearnLevelCount()
    }

    /**
     * Passes false as refresh, which updateLearnCount forwards only to getReviewCountText.
     */
    fun refreshLearnCount() {
        updateLearnCount(false)
    }

    fun bindLearnedStatisticsViews() {
        itemLearnedStatisticsIcon =
            itemLearnedStatistics.findViewById<ImageView>(R.id.image_item_setting_icon)
        this.itemLearnedStatisticsTitle = itemLearnedStatistics.findViewById<TextView>(R.id.text_item_setting_title)
        itemLearnedStatisticsSummary =
            itemLearnedStatistics.findViewById<TextView>(R.id.text_item_setting_summary)
        itemLearnedStatisticsUnderline = itemLearnedStatistics.findViewById<View>(R.id.underline)
        itemLearnedStatisticsIcon.setImageResource(R.drawable.setting_statistic)
        itemLearnedStatisticsTitle.setText(R.string.statistic_learned)
        itemLearnedStatisticsSummary.setText(R.string.statistic_learned_sub)
    }

    /**
     * -1 opens nothing; any other level goes under the "edit_level" key, so openEditLevelOne sends
     * edit_level = 1.
     */
    internal fun openEditLevel(level: Int) {
        if (level != -1) {
            val bundle = Bundle()
            bundle.putInt("edit_level", level)
            AppConfig.AppSession.openEditLevelActivity(bundle)
        }
    }

    fun openEditLevelThree() {
        openEditLevel(3)
    }

    fun openEditLevelOne() {
        openEditLevel(1)
    }

    fun openEditLevelTwo() {
        openEditLevel(2)
    }

    fun openLearnStatistics() {
        // Any exception from starting the activity is caught and the click is dropped, including
        // the one thrown by reading mBaseActivity before initialize.
        try {
            mBaseActivity.startActivity(Intent(mBaseActivity, LearnStatisticsActivity::class.java))
        } catch (e: Exception) {
            return
        }
    }

    fun applyTheme() {
        applyLearnCountStyle()
        applyLearnLevelStyle()
        applyReviewSettingStyle()
        applyLearnedStatisticsStyle()
        ThemeColors.setHeaderStyle(headerDelivery)
    }

    fun applyLearnLevelStyle() {
        // Picks dark or light icons, backgrounds and fixed delimiter colors from
        // ThemeColors.isDarkTheme; the three count texts get the default text color either way.
        if (ThemeColors.isDarkTheme) {
            iconUnknown.setImageResource(R.drawable.record_dontknow_icon_bk)
            iconConfuse.setImageResource(R.drawable.record_confused_icon_bk)
            iconKnown.setImageResource(R.drawable.record_learned_icon_bk)
            layoutUnknown.setBackgroundResource(R.drawable.setting_learnlevel_icon_bg_dark)
            layoutConfuse.setBackgroundResource(R.drawable.setting_learnlevel_icon_bg_dark)
            layoutKnown.setBackgroundResource(R.drawable.setting_learnlevel_icon_bg_dark)
            delimiter1.setBackgroundColor(Color.parseColor("#545454"))
            delimiter2.setBackgroundColor(Color.parseColor("#545454"))
        } else {
            iconUnknown.setImageResource(R.drawable.record_dontknow_icon)
            iconConfuse.setImageResource(R.drawable.record_confused_icon)
            iconKnown.setImageResource(R.drawable.record_learned_icon)
            layoutUnknown.setBackgroundResource(R.drawable.setting_learnlevel_icon_bg_light)
            layoutConfuse.setBackgroundResource(R.drawable.setting_learnlevel_icon_bg_light)
            layoutKnown.setBackgroundResource(R.drawable.setting_learnlevel_icon_bg_light)
            delimiter1.setBackgroundColor(Color.parseColor("#cdcdcd"))
            delimiter2.setBackgroundColor(Color.parseColor("#cdcdcd"))
        }
        textUnknown.setTextColor(ThemeColors.textColorDefault)
        textConfuse.setTextColor(ThemeColors.textColorDefault)
        textKnown.setTextColor(ThemeColors.textColorDefault)
    }

    fun applyLearnCountStyle() {
        layoutLearnCount.setBackgroundColor(ThemeColors.cardColor)
        FontUtils.applyFont(textTitleTotal, "font/Quicksand-Medium.ttf")
        FontUtils.applyFont(textTitleToday, "font/Quicksand-Medium.ttf")
        FontUtils.applyFont(textTitleMaxCombo, "font/Quicksand-Medium.ttf")
    }

    fun applyLearnedStatisticsStyle() {
        ThemeColors.applyItemStyle(itemLearnedStatistics, itemLearnedStatisticsTitle)
        itemLearnedStatisticsSummary.setTextColor(ThemeColors.getSubTextColor())
        itemLearnedStatisticsUnderline.setBackgroundColor(ThemeColors.getDelimiterColor())
    }

    fun applyReviewSettingStyle() {
        ThemeColors.applyItemStyle(itemReviewSetting, itemReviewSettingTitle)
        itemReviewSettingSummary.setTextColor(ThemeColors.getSubTextColor())
        itemReviewSettingUnderline.setBackgroundColor(ThemeColors.getDelimiterColor())
        // The receive row's icon is set here during theming, so this needs bindReceiveSettingViews
        // to have run.
        itemReviewReceiveSettingIcon.setImageResource(R.drawable.ic_delivery_noti)
        ThemeColors.applyItemStyle(itemReviewReceiveSetting, itemReviewReceiveSettingTitle)
        itemReviewReceiveSettingSummary.setTextColor(ThemeColors.getSubTextColor())
        itemReviewReceiveSettingUnderline.setBackgroundColor(ThemeColors.getDelimiterColor())
        itemReviewReceiveSettingToggle.setButtonDrawable(ThemeColors.getCheckDrawable())
    }

    internal fun onClickReviewReceiveSetting() {
        // Flips the checkbox by hand and saves the new state under the receive-setting key.
        // Permission is requested only when it becomes checked and an activity is set: checked
        // true becomes false and is saved with no request, while false becomes true, is saved,
        // then requests permission.
        val checked = itemReviewReceiveSettingToggle.isChecked()
        itemReviewReceiveSettingToggle.setChecked(!checked)
        PrefsKt.putBoolean(
            DeliveryAlarmReceiver.getReceiveSettingKey(),
            itemReviewReceiveSettingToggle.isChecked()
        )
        if (itemReviewReceiveSettingToggle.isChecked() && ::mBaseActivity.isInitialized) {
            PermissionHelper.requestPermission(mBaseActivity)
        }
    }

    internal fun onClickReviewSetting() {
        // Needs initialize to have run; otherwise reading mBaseActivity throws.
        val settingSubDialog: DialogFragment = DialogDeliverySetting()
        settingSubDialog.show(mBaseActivity.getSupportFragmentManager(), "DialogSettingReview")
    }

    open fun updateLearnCount(refresh: Boolean = false) {
        // Reads all three values first, then writes them to the text views in
        // updateLearnCountText; subclasses may override either step.
        totalLearnCount = StudyDataManager.getTotalCount()
        todayLearnCount = StudyDataManager.getCountSummary()
        maxCombo = StudyDataManager.getReviewCountText(refresh)
        updateLearnCountText()
    }

    internal open fun updateLearnLevelCount() {
        // Queries the repository once per level; MainSettingActivity calls this on each resume to
        // reload the three counts.
        levelOneCount = BookmarkRepository.countByLevel(1)
        levelTwoCount = BookmarkRepository.countByLevel(2)
        levelThreeCount = BookmarkRepository.countByLevel(3)
        updateLearnLevelText()
    }

    open fun updateLearnCountText() {
        textTotal.setText(totalLearnCount)
        textToday.setText(todayLearnCount)
        textMaxCombo.setText(maxCombo)
    }

    open fun updateLearnLevelText() {
        // Converts the int counts to strings, so a count of 0 shows as "0".
        textUnknown.setText(java.lang.String.valueOf(levelOneCount))
        textConfuse.setText(java.lang.String.valueOf(levelTwoCount))
        textKnown.setText(java.lang.String.valueOf(levelThreeCount))
    }

    /**
     * Stores the activity used to start statistics, show the delivery dialog and request
     * permission; call it before those handlers run.
     */
    fun initialize(activity: FragmentActivity) {
        this.mBaseActivity = activity
    }
}
