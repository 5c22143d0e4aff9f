/*
 * Drives the learning screen's action bar and the views around it: it holds view references that
 * the host must assign, reads a remote-config icon banner, toggles bookmarks, blinks a game-help
 * bubble and plays chained Lottie nudge animations. The host assigns the lateinit views, then
 * calls attachFragment, which casts the fragment and registers with EventBus, then calls setup,
 * which applies the stored simple mode, refreshes the banner, applies the theme and may start the
 * help blink. loadRemoteConfig fills showIcon and the icon fields, and refreshBanner turns them
 * into persisted counters and view visibility. EventBus messages cancel or start the nudges, and
 * unregister balances the registration made in attachFragment.
 */
package unnamed

import android.animation.Animator
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.wordbit.data.data3.Item3
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.learning.LearningFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.OverlayNavigator.OverlayActions

class Container {
    /**
     * Set only by attachFragment. Methods that read it without an isInitialized check throw while
     * it is unset: refreshBanner when showIcon is true, onSimpleActionbarClick, updateContainers
     * and toggleBookmark.
     */
    lateinit var mFragment: LearningFragment
    /**
     * Every lateinit view reference below must be assigned by the host before setup or any handler
     * runs; reading one that is still unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var bg_learning: LinearLayout

    lateinit var layout_cover: RelativeLayout

    lateinit var container_learning_content: CoordinatorLayout

    lateinit var learnlevel_buttons: LinearLayout

    lateinit var learning_navigator: LinearLayout

    lateinit var content_scroll: ScrollView

    lateinit var container_word_image: LinearLayout

    lateinit var container_word: LinearLayout

    lateinit var container_sentence: LinearLayout

    lateinit var container_pattern: LinearLayout

    lateinit var button_simple_actionbar: ImageButton

    lateinit var button_favorite: ImageButton

    lateinit var button_coupang: ImageButton

    lateinit var buttonWordImage: ImageButton

    lateinit var button_game: ImageButton

    lateinit var button_game_mother: ImageView

    lateinit var noti_coupang: TextView

    lateinit var bubble_game_help: LinearLayout

    /**
     * Each start animation, when it ends, shows and plays its matching end animation; see
     * playStartNudge and playPrevNudge.
     */
    lateinit var lotti_nudge_start: LottieAnimationView
    lateinit var lotti_nudge_end: LottieAnimationView
    lateinit var lotti_prev_nudge_start: LottieAnimationView
    lateinit var lotti_prev_nudge_end: LottieAnimationView

    /**
     * Assigned in loadRemoteConfig; nothing else here reads it.
     */
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    /**
     * Filled by loadRemoteConfig from the remote JSON. On failure showIcon falls back to false,
     * while the other fields keep whatever values they last held.
     */
    var showIcon: Boolean = false
    var iconImg = ""
    var iconUrl = ""
    var iconText = ""
    var maxCount = 0
    var wantDay = 0

    /**
     * Call attachFragment first, because refreshBanner loads the icon through Glide with mFragment
     * whenever showIcon is true.
     */
    fun setup() {
        setSimpleMode(GameModePrefs.isSimpleMode())
        refreshBanner()
        applyTheme()
        updateGameButton()
        showGameHelpIfNeeded()
    }

    /**
     * The cast throws ClassCastException for any other Fragment type. Calling this twice without
     * unregister in between makes EventBus throw, because a subscriber can be registered only
     * once.
     */
    fun attachFragment(fragment: Fragment) {
        this.mFragment = fragment as LearningFragment
        EventBus.getDefault().register(this)
    }

    fun showGameHelpIfNeeded() {                 //게임 튜토리얼 말풍선 안내 나와야 하니
        // The bubble appears at most 15 times, and only when more than five hours (1000*60*60*5 =
        // 18,000,000 ms) have passed since the last showing; with no stored time the default of 0
        // lets the first check pass.
        val showGameDialogCount: Int = PrefsKt.getInt("SHOW_GAME_DIALOG_POPUP_COUNT", 0)
        if (showGameDialogCount < 15) {
            val showGameDialogTime: Long = PrefsKt.getLong("SHOW_GAME_DIALOG_POPUP_TIME", 0)
            val currentTime = System.currentTimeMillis()
            val show = currentTime - showGameDialogTime > 1000 * 60 * 60 * 5
            if (show) {
                bubble_game_help.setVisibility(View.VISIBLE)

                // Without the fragment there is no lifecycle scope to run the blink, so the else
                // branch hides the bubble that was just made visible.
                if (this::mFragment.isInitialized) {
                    // The count and timestamp are written before the blinking starts, so a showing
                    // still counts if the coroutine is cancelled partway through.
                    mFragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                        PrefsKt.putInt("SHOW_GAME_DIALOG_POPUP_COUNT", PrefsKt.getInt("SHOW_GAME_DIALOG_POPUP_COUNT", 0) + 1)
                        PrefsKt.putLong("SHOW_GAME_DIALOG_POPUP_TIME", currentTime)
                        try {
                            // Four 750 ms waits switch the highlight on and off twice, so the
                            // sequence takes about 3 seconds before the bubble is removed. Each
                            // view change runs back on Main after its withContext returns.
                            withContext(Dispatchers.IO) { delay(750) }
                            button_game_mother.setVisibility(View.VISIBLE)
                            button_game.setSelected(true)
                            withContext(Dispatchers.IO) { delay(750) }
                            button_game_mother.setVisibility(View.INVISIBLE)
                            button_game.setSelected(false)
                            withContext(Dispatchers.IO) { delay(750) }
                            button_game_mother.setVisibility(View.VISIBLE)
                            button_game.setSelected(true)
                            withContext(Dispatchers.IO) { delay(750) }
                            button_game_mother.setVisibility(View.INVISIBLE)
                            button_game.setSelected(false)
                            bubble_game_help.setVisibility(View.GONE)
                        } catch (ignored: Exception) {
                        }
                    }
                } else {
                    bubble_game_help.setVisibility(View.GONE)
                    button_game_mother.setVisibility(View.INVISIBLE)
                    button_game.setSelected(false)
                }
            }
        }
    }

    fun onIconClick(view: View) {
        // Each click raises the learn count that refreshBanner compares against 2 and against
        // wantDay.
        PreferenceUtils.increaseShowLearnCount()

        // Falls back to the URL persisted by loadRemoteConfig when this instance holds no URL in
        // memory.
        if (this.iconUrl == "") {
            this.iconUrl = PreferenceUtils.getIconUrl()
        }
        if (this.iconUrl != "") {
            OverlayActions.openUrl(iconUrl)
        }
    }

    fun onIconOpenClick(view: View) {
        PreferenceUtils.increaseShowLearnCount()

        // Unlike onIconClick, there is no fallback to the persisted URL, so nothing opens until
        // iconUrl has been filled.
        if (this.iconUrl != "") {
            OverlayActions.openUrl(iconUrl)
        }
    }

    fun onBookmarkClick(view: View) {
        toggleBookmark()
    }

    fun onMatchClick(view: View) {
        // Setting the count to the limit of 15 stops showGameHelpIfNeeded from showing the bubble
        // again.
        PrefsKt.putInt("SHOW_GAME_DIALOG_POPUP_COUNT", 15)
        // A null collection and an empty one are treated alike: both log an event and show the
        // history-empty toast instead of starting the game.
        val categoryItems: Collection<*>? = StudyDataManager.getMonthAgoCategoryItems()

        if (categoryItems == null || categoryItems.isEmpty()) {
            EventLogger.logEvent("match_empty_msg_from_main")
            ToastHelper.show(lib.wordbit.R.string.matching_game_history_empty_msg, Toast.LENGTH_LONG)
        } else {
            try {
                EventLogger.logEvent("match_from_user")
                // If the fragment is not attached, the click is dropped after the event is logged.
                // Exceptions from starting the activity are printed and reported to Crashlytics
                // instead of crashing the app.
                if (this::mFragment.isInitialized) {
                    val intent = Intent(mFragment.activity, MatchingGameActivity::class.java)
                    intent.putExtra("from_icon", true)
                    mFragment.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(e)
            }
        }
    }

    fun onMenuClick(view: View) {
        // Posted to EventBus for any ReloadEvent subscriber; onMessageEvent here handles only
        // EventMessage.
        EventBus.getDefault().post(ReloadEvent(true))
    }


    fun onSimpleActionbarClick(view: View) {
        // Flips the stored mode, persists it through setSimpleMode, then has the fragment show or
        // hide its simplified bar. mFragment must be attached, or this throws.
        val simpleMode = !GameModePrefs.isSimpleMode()
        setSimpleMode(simpleMode)
        mFragment.showSimpleActionBar(simpleMode)
    }

    fun scrollToTop() {
        content_scroll.fullScroll(ScrollView.FOCUS_UP)
    }

    fun setBookmarkSelected(value: Boolean) {
        button_favorite.setSelected(value)
    }

    fun updateBookmarkState(item: Item3) {
        // The favorite button is hidden for the item whose id matches the app-info item, so that
        // entry cannot be bookmarked from here.
        setFavoriteVisible(item.itemId != OverlayActions.getAppInfo().itemId)
        val userId: Int = AccountManager.UserHolder.getUserId()
        val marked: Boolean = BookmarkRepository.isBookmarked(userId, item.itemId)
        setBookmarkSelected(marked)
    }

    fun updateGameButton() {
        button_game.setImageResource(ThemeColors.getGameButtonIcon())
    }

    /**
     * Reads the banner configuration stored under projectName + "_icon"; for example, a project
     * named X reads the key X_icon.
     */
    fun loadRemoteConfig() {
        try {
            this.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()

            mFirebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
            mFirebaseRemoteConfig!!.fetchAndActivate()

            val project: String = OverlayActions.getAppInfo().projectName
            val configName = project + "_icon"

            // Firebase Remote Config 에서 값 가져오기
            val bannerConfigure: String = mFirebaseRemoteConfig!!.getString(configName)

            Logger2.log("jdoe", "bannerConfigure    " + bannerConfigure)

            Logger2.log("jdoe", "configName   ::   [" + configName + "]   " + "내용" + " ::  " + bannerConfigure)

            // A string that is not valid JSON throws and lands in the catch below. A string with
            // no JSON value makes Gson return null, and the else branch applies.
            val obj: AdConfig? = Gson().fromJson<AdConfig>(bannerConfigure, AdConfig::class.java)

            if (null != obj) {
                Logger2.log(
                    "jdoe",
                    ("adConfig.is_show_icon   ${obj.is_show_icon}" +
                        "\nadConfig.icon_img   ${obj.icon_img}" +
                        "\nadConfig.icon_url   ${obj.icon_url}" +
                        "\nadConfig.icon_txt     ${obj.icon_txt}" +
                        "\nadConfig.txt_want_day     ${obj.txt_want_day}" +
                        "\nadConfig.txt_max_count    ${obj.txt_max_count}"
                        ))

                this.showIcon = obj.is_show_icon
                // Each !! throws when the JSON lacks that field. The catch then sets showIcon back
                // to false, even though it was already assigned above.
                this.iconImg = obj.icon_img!!
                this.iconUrl = obj.icon_url!!
                this.iconText = obj.icon_txt!!
                this.maxCount = obj.txt_max_count
                this.wantDay = obj.txt_want_day

                // setIconUrl runs before resetIconSetting, so when the icon is switched off, the
                // reset comes last.
                PreferenceUtils.setIconUrl(this.iconUrl)
                if (!showIcon) {
                    PreferenceUtils.resetIconSetting()
                }
            } else {
                this.showIcon = false
                PreferenceUtils.resetIconSetting()
            }
        } catch (ex: Exception) {
            Log.d("MainActionbar", "FirebaseRemoteConfig  error   :::   $ex")
            this.showIcon = false
            PreferenceUtils.resetIconSetting()
        }
    }

    fun refreshBanner() {
        // The remote-config read runs on the calling thread before any visibility decision, so the
        // fields used below reflect that read.
        loadRemoteConfig()
        val showLearnCount = PreferenceUtils.getShowLearnCount()
        // The count is raised only while it is below 2. Starting from 0, two refreshes bring it to
        // 2, the threshold checked further down, and later refreshes leave it alone.
        if (showLearnCount < 2) {
            PreferenceUtils.increaseShowLearnCount()
        }

        Logger2.log("jdoe", "isShowicon   " + showIcon)
        if (!showIcon) {
            button_coupang.setVisibility(View.GONE)
            noti_coupang.setVisibility(View.GONE)
        } else {
            // Every Glide state uses a transparent drawable, so a failed or missing image leaves
            // an invisible button rather than a broken one.
            Glide.with(mFragment)
                .load(iconImg)
                .placeholder(lib.wordbit.R.drawable.transparent)
                .error(lib.wordbit.R.drawable.transparent)
                .fallback(lib.wordbit.R.drawable.transparent)
                .into(button_coupang)

            noti_coupang.setText(iconText + " ")

            // After these lines the stored count always equals maxCount: the first line handles a
            // stored 0, the second handles any other mismatch.
            if (PreferenceUtils.getCoupangCount() == 0) PreferenceUtils.setCoupangCount(maxCount)

            PreferenceUtils.setCoupangMaxCount(maxCount)
            PreferenceUtils.setWantDay(wantDay)
            if (PreferenceUtils.getCoupangCount() != maxCount) PreferenceUtils.setCoupangCount(maxCount)

            // Dates formatted as yyyyMMdd compare numerically in calendar order, so a later day
            // gives a larger number. When today is later than the stored last day and the count is
            // below wantDay, the count is set to wantDay.
            if (PreferenceUtils.getShowLearnCount() < wantDay) {
                val nowDate = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())
                if (Integer.parseInt(nowDate) > Integer.parseInt(PreferenceUtils.getLastDay())) {
                    PreferenceUtils.updateShowLearnCount(wantDay)
                }
            }

            // Below 2, the banner stays hidden; for example, a count of 1 hides both views even
            // when showIcon is true.
            if (PreferenceUtils.getShowLearnCount() < 2) {
                button_coupang.setVisibility(View.GONE)
                noti_coupang.setVisibility(View.GONE)
            } else {
                button_coupang.setVisibility(View.VISIBLE)

                Logger2.print("PreferenceUtils.showAdCoupang()   " + PreferenceUtils.showAdCoupang())
                if (PreferenceUtils.showAdCoupang() == true) {
                    Logger2.print("noti_coupang.visibility = View.VISIBLE")
                    noti_coupang.setVisibility(View.VISIBLE)
                    // The notice stays visible for 7000 ms (5000 + 2000) and is then hidden.
                    // Handler() binds to the calling thread's Looper, so this must run on the main
                    // thread.
                    Handler().postDelayed({ noti_coupang.setVisibility(View.GONE) }, (5000 + 2000).toLong())
                } else {
                    noti_coupang.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Reads every icon and color from ThemeColors again, so calling it after a theme change
     * repaints these views.
     */
    fun applyTheme() {
        button_favorite.setImageResource(ThemeColors.getFavoriteIcon())
        button_simple_actionbar.setImageResource(ThemeColors.getSimpleActionbarIcon())
        noti_coupang.setTextColor(ThemeColors.getNotiTextColor())
        bg_learning.setBackgroundColor(ThemeColors.getLearningBackgroundColor())
        container_learning_content.setBackgroundResource(ThemeColors.getContentBackground())
    }

    fun unregister() {
        // Must be paired with attachFragment. Until it is called, EventBus keeps a reference to
        // this object and keeps delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    fun setSimpleMode(simpleMode: Boolean) {
        GameModePrefs.setSimpleMode(simpleMode)
        // The button is selected when simple mode is off, the inverse of the stored flag.
        button_simple_actionbar.setSelected(!simpleMode)
    }

    fun showRatingIfNeeded() {
        val bookmarkCount: Int = BookmarkRepository.getBookmarkCount()
        val ratingThreshold: Int = ItemStore.getRatingThreshold()
        // The dialog shows on every save while bookmarks exceed the ratingThreshold value and stay
        // below 900. For example, with a value of 10, the 11th through 899th saves each show it.
        val needRating = bookmarkCount > ratingThreshold && bookmarkCount < 900
        if (needRating) {
            showRatingDialog()
        }

    }

    /**
     * All four containers are hidden first, so only the one matching the current item's level
     * becomes visible. A null item, or any other level, leaves all four hidden.
     */
    fun updateContainers() {
        container_word_image.setVisibility(View.GONE)
        container_word.setVisibility(View.GONE)
        container_sentence.setVisibility(View.GONE)
        container_pattern.setVisibility(View.GONE)
        var item: Item3? = mFragment.currentItem
        if (null != item) {
            when (item.level) {
                Item3.Level.WORD -> container_word.setVisibility(View.VISIBLE)
                Item3.Level.SENTENCE -> container_sentence.setVisibility(View.VISIBLE)
                Item3.Level.ELEMENTRY -> container_word_image.setVisibility(View.VISIBLE)
                Item3.Level.PATTERN -> container_pattern.setVisibility(View.VISIBLE)
                else -> {}
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden cover takes no layout space.
     */
    fun setCoverVisible(b: Boolean) {
        if (b) {
            layout_cover.setVisibility(View.VISIBLE)
        } else {
            layout_cover.setVisibility(View.GONE)
        }
    }

    fun showRatingDialog() {
        val ratingDialog: RatingDialog = RatingDialog()
        ratingDialog.show()
    }

    fun setFavoriteVisible(b: Boolean) {
        button_favorite.setVisibility(if (b) View.VISIBLE else View.GONE)
    }

    //넛지 어니메이션
    fun playStartNudge() {
        // Listeners are cleared first so repeated calls do not stack duplicates; stacked listeners
        // would start the end animation once per listener.
        lotti_nudge_start.removeAllAnimatorListeners()
        lotti_nudge_end.removeAllAnimatorListeners()
        lotti_nudge_start.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The start animation hands off to the end one: it restores the normal game icon,
            // hides itself and plays the end animation from frame zero.
            override fun onAnimationEnd(animation: Animator) {
                button_game.setImageResource(ThemeColors.getGameButtonIcon())
                lotti_nudge_start.setVisibility(View.GONE)
                lotti_nudge_end.setProgress(0f)
                lotti_nudge_end.setVisibility(View.VISIBLE)
                lotti_nudge_end.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        lotti_nudge_end.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lotti_nudge_end.setVisibility(View.GONE)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Progress is reset before playing so an interrupted earlier run does not resume partway.
        // The nudge icon stays on the game button until the start animation ends.
        lotti_nudge_start.setProgress(0f)
        lotti_nudge_start.setVisibility(View.VISIBLE)
        button_game.setImageResource(ThemeColors.getGameButtonNudgeIcon())
        lotti_nudge_start.playAnimation()
    }

    fun playPrevNudge() {
        // Uses the same chaining as playStartNudge, with the previous-nudge views. Both flows swap
        // the icon on the same game button.
        lotti_prev_nudge_start.removeAllAnimatorListeners()
        lotti_prev_nudge_end.removeAllAnimatorListeners()
        lotti_prev_nudge_start.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                button_game.setImageResource(ThemeColors.getGameButtonIcon())
                lotti_prev_nudge_start.setVisibility(View.GONE)
                lotti_prev_nudge_end.setProgress(0f)
                lotti_prev_nudge_end.setVisibility(View.VISIBLE)
                lotti_prev_nudge_end.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        lotti_prev_nudge_end.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lotti_prev_nudge_end.setVisibility(View.GONE)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        lotti_prev_nudge_start.setProgress(0f)
        lotti_prev_nudge_start.setVisibility(View.VISIBLE)
        button_game.setImageResource(ThemeColors.getGameButtonNudgeIcon())
        lotti_prev_nudge_start.playAnimation()
    }

    fun toggleBookmark() {
        // Does nothing when there is no current item; BookmarkRepository.toggle returns whether
        // the item is now saved.
        val item: Item3? = mFragment.currentItem
        if (null != item) {
            val saved: Boolean = BookmarkRepository.toggle(item)
            applyBookmark(saved)
        }
    }

    fun applyBookmark(saved: Boolean) {
        // Only a save triggers the rating check, so removing a bookmark never shows the dialog.
        ViewUtils.animateClick(button_favorite)
        setBookmarkSelected(saved)

        if (saved) {
            ToastHelper.show(lib.wordbit.R.string.bookmark_saved, Toast.LENGTH_SHORT)
            showRatingIfNeeded()
        } else {
            ToastHelper.show(lib.wordbit.R.string.bookmark_delete, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Delivered on the main thread. Unknown messages, and any event that arrives before
     * attachFragment, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        Logger2.log("RROE", "good! bus 받음")

        if (this::mFragment.isInitialized) {
            if (event.message.equals("cancel")) {
                // Cancels all four animations and rewinds each to its first frame; the game button
                // icon is not changed here.
                lotti_nudge_start.cancelAnimation()
                lotti_nudge_end.cancelAnimation()
                lotti_prev_nudge_start.cancelAnimation()
                lotti_prev_nudge_end.cancelAnimation()
                lotti_nudge_end.setProgress(0f)
                lotti_nudge_start.setProgress(0f)
                lotti_prev_nudge_end.setProgress(0f)
                lotti_prev_nudge_start.setProgress(0f)
            } else if (event.message.equals("match")) {
                // Launching in the activity's lifecycleScope ties the nudge to that activity's
                // lifecycle; when the activity is gone, nothing runs.
                mFragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                    playStartNudge()
                }
            } else if (event.message.equals("prev_match")) {
                mFragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                    playPrevNudge()
                }
            }
        }
    }
}
