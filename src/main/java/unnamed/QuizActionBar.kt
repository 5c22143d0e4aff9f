/*
 * Drives a quiz screen's top bar and the views it toggles: difficulty and review-mode cycling,
 * bookmark toggling, simple mode, quiz-type layouts, a banner driven by remote config, and the
 * matching-game nudges. Every view field is lateinit and must be assigned by the owner before any
 * method touches it. bindFragment must also run before most actions, because they reach the
 * fragment's item controller, activity or current item. Settings live in StudyDataManager,
 * QuizSettings, GameModePrefs and PreferenceUtils; each handler reads one, writes the next value,
 * then repaints the matching icons. bindFragment registers on the default EventBus so
 * onMessageEvent can start or stop the Lottie nudges, and unregisterEventBus removes that
 * registration.
 */
package unnamed

import android.animation.Animator
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.quiz.QuizFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.OverlayNavigator.OverlayActions

class QuizActionBar {

    /**
     * Toggles simple mode; its selected state is the inverse of the stored simple-mode flag, as
     * set by setSimpleMode.
     */
    internal lateinit var buttonSimpleActionbar: ImageButton

    // 문제 상단 메뉴 - 난이도
    internal lateinit var layoutButtonDifficulty: RelativeLayout
    internal lateinit var viewExtraA: View
    internal lateinit var viewExtraB: View
    /**
     * Quiz button container; layoutButtonDifficulty is anchored to its left for choice and
     * spelling types, and it is hidden for the two ordering types, which anchor difficulty to
     * button_game instead.
     */
    internal lateinit var layoutButtonQuiz: FrameLayout

    internal lateinit var buttonExtra: ImageButton
    /**
     * updateDifficultyIcons tints one of these three icons with the highlight color, the one for
     * the current level.
     */
    internal lateinit var iconDifficultyEasy: ImageView
    internal lateinit var iconDifficultyNormal: ImageView
    internal lateinit var iconDifficultyHard: ImageView

    // 문제 상단 메뉴 - 시작하기
    internal lateinit var buttonStart: Button

    // 문제 상단 메뉴 - 복습 구분
    internal lateinit var layoutButtonSwitch: FrameLayout  // 스위치 전체 레이아웃
    /**
     * Rotates on each tap and shows the review mode; it is disabled while the rotation runs.
     */
    internal lateinit var buttonSwitch: ImageButton
    internal lateinit var buttonGame: ImageButton
    /**
     * Toggled between visible and invisible together with buttonGame's selected state to blink the
     * game button while the help bubble shows.
     */
    internal lateinit var buttonGameMother: ImageView
    internal lateinit var buttonFavorite: ImageButton


    /**
     * Set by bindFragment; most handlers dereference it directly, and only some check
     * isInitialized first.
     */
    private lateinit var mBaseFragment: QuizFragment
    /**
     * Set by setQuizBlock; onClickSimpleActionbar forwards each simple-mode change to it.
     */
    private lateinit var mQuizBlock: QuizBlock


    // QUIZ 타입에 따른 분기 표시
    internal lateinit var containerQuizContent: LinearLayout
    internal lateinit var layoutQuizType4x1: ConstraintLayout
    internal lateinit var layoutQuizType4x1Switch: ConstraintLayout
    internal lateinit var layoutQuizTypeSpelling: LinearLayout
    internal lateinit var layoutQuizTypeOrderingWordSpelling: LinearLayout
    internal lateinit var layoutQuizTypeOrderingSentence: LinearLayout
    internal lateinit var layoutQuizTypeOrderingPattern: LinearLayout


    internal lateinit var navigator: LinearLayout
    /**
     * Banner container; hidden with its image and caption when the remote config turns the icon
     * off.
     */
    internal lateinit var coupangField: ConstraintLayout
    internal lateinit var buttonCoupang: ImageButton
    /**
     * Banner caption; when shown, it is hidden again 7000 ms later.
     */
    internal lateinit var notiCoupang: TextView

    /**
     * Assigned from FirebaseRemoteConfig.getInstance() on each banner refresh.
     */
    private var firebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Banner values copied from the remote-config JSON; they keep their last loaded values until
     * the next successful parse, except isShowIcon, which is forced to false on any failure.
     */
    var isShowIcon = false
    var iconImg = ""
    var iconUrl = ""
    var iconTxt = ""
    var txtWantDay = 0
    var txtMaxCount = 0

    // 매칭 게임 시작 알림
    lateinit var lottiNudgeStart: LottieAnimationView
    lateinit var lottiNudgeEnd: LottieAnimationView
    /**
     * Second nudge pair, played by playPrevStartNudge in the same start-then-end order as the
     * first pair.
     */
    lateinit var lottiPrevNudgeStart: LottieAnimationView
    lateinit var lottiPrevNudgeEnd: LottieAnimationView
    lateinit var buttonPreviewGame: ImageButton
    /**
     * Help bubble shown by showGameDialogIfNeeded while the game button blinks.
     */
    lateinit var bubbleGameHelp: LinearLayout

    /**
     * Repaints every part of the bar from stored settings. bindFragment must already have run,
     * because refreshCoupangBanner hands mBaseFragment to Glide whenever the icon is on.
     * showGameDialogIfNeeded runs last, so the blink starts after the icons are set.
     */
    fun refreshAll() {
        updateDifficultyIcons(StudyDataManager.getLevel())
        updateSwitchIcon(StudyDataManager.getMode())
        setSimpleMode(GameModePrefs.isSimpleMode())
        refreshCoupangBanner()
        applyGameIcons()
        applyTheme()
        showGameDialogIfNeeded()
    }

    /**
     * The cast throws ClassCastException for any Fragment that is not a QuizFragment. EventBus
     * rejects registering the same subscriber twice, so each call must be balanced by
     * unregisterEventBus.
     */
    fun bindFragment(fragment: Fragment) {
        mBaseFragment = fragment as QuizFragment
        EventBus.getDefault().register(this)
    }

    fun setQuizBlock(quizBlock: QuizBlock) {
        mQuizBlock = quizBlock
    }

    /**
     * Shows the help bubble and blinks the game button twice. This happens only while the stored
     * count is below 15, and only when more than 1000*60*60*5 ms, which is five hours, have passed
     * since the last showing. Example: with a count of 3 and a last showing six hours ago, the
     * bubble appears, the count becomes 4, the time is stored, and after four 750 ms steps (3 s)
     * the bubble hides. onMatchGameClick writes 15, which stops the bubble for good.
     */
    fun showGameDialogIfNeeded() {

        if (PrefsKt.getInt("SHOW_GAME_DIALOG_POPUP_COUNT", 0) < 15) {
            val lastShownTime = PrefsKt.getLong("SHOW_GAME_DIALOG_POPUP_TIME", 0)
            val currentTime = System.currentTimeMillis()
            if (currentTime.minus(lastShownTime) > 1000 * 60 * 60 * 5) {
                bubbleGameHelp.visibility = View.VISIBLE

                // Without a bound fragment there is no scope for the blink, so the bubble is
                // hidden again at once and neither counter changes.
                if (::mBaseFragment.isInitialized) {
                    mBaseFragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                        // The count and time are written only inside the coroutine, so they
                        // advance only when the blink actually runs.
                        PrefsKt.putInt(
                            "SHOW_GAME_DIALOG_POPUP_COUNT",
                            (PrefsKt.getInt("SHOW_GAME_DIALOG_POPUP_COUNT", 0) + 1)
                        )
                        PrefsKt.putLong(
                            "SHOW_GAME_DIALOG_POPUP_TIME",
                            currentTime
                        )
                        // Each withContext(Dispatchers.IO) { delay(750) } only suspends; control
                        // comes back to Dispatchers.Main, so the view changes after it run on the
                        // UI thread. Any exception ends the sequence silently.
                        try {
                            // 게임 버튼을 두 번 깜빡여 안내
                            withContext(Dispatchers.IO) { delay(750) }
                            buttonGameMother.visibility = View.VISIBLE
                            buttonGame.isSelected = true
                            withContext(Dispatchers.IO) { delay(750) }

                            buttonGameMother.visibility = View.INVISIBLE
                            buttonGame.isSelected = false
                            withContext(Dispatchers.IO) { delay(750) }
                            buttonGameMother.visibility = View.VISIBLE
                            buttonGame.isSelected = true
                            withContext(Dispatchers.IO) { delay(750) }

                            buttonGameMother.visibility = View.INVISIBLE
                            buttonGame.isSelected = false
                            bubbleGameHelp.visibility = View.GONE
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    bubbleGameHelp.visibility = View.GONE
                    buttonGameMother.visibility = View.INVISIBLE
                    buttonGame.isSelected = false
                }
            }
        }
    }

    /**
     * Cycles EASY to NORMAL to HARD to EASY, stores the new level, repaints the icons and asks the
     * item controller to refresh the current item with true. Any other stored value is written
     * back unchanged. mBaseFragment is dereferenced without a check, so bindFragment must come
     * first.
     */
    fun cycleDifficulty() {
        var difficulty = StudyDataManager.getLevel()

        if (difficulty === QuizSettings.Difficulty.EASY) {
            difficulty = QuizSettings.Difficulty.NORMAL
        } else if (difficulty === QuizSettings.Difficulty.NORMAL) {
            difficulty = QuizSettings.Difficulty.HARD
        } else if (difficulty === QuizSettings.Difficulty.HARD) {
            difficulty = QuizSettings.Difficulty.EASY
        }
        StudyDataManager.setLevel(difficulty)
        updateDifficultyIcons(difficulty)

        mBaseFragment.mItemController.refreshItem(
            mBaseFragment.getCurrentItem(),
            true
        )
    }

    /**
     * The fragment's activity must be a BaseActivity2, or the cast throws.
     */
    fun showModeDialog() {
        EventLogger.logEvent("action_click_mode_change")
        ModeChangeDialog(mBaseFragment.activity as BaseActivity2).show()
    }

    /**
     * The mode itself changes only when the rotation ends; see animateSwitchButton.
     */
    fun onModeSwitchClick() {
        animateSwitchButton()
    }

    /**
     * Both the image click and the caption click bump the banner count first. They open iconUrl
     * only when it differs from its initial value, which means a config load has set it.
     */
    fun onBannerClick(v: View) {
        PreferenceUtils.updateCoupangCount()
        if (iconUrl != "") OverlayActions.openUrl(iconUrl)
    }

    fun onBannerTextClick(v: View) {
        PreferenceUtils.updateCoupangCount()
        if (iconUrl != "") OverlayActions.openUrl(iconUrl)
    }

    fun onFavoriteClick(v: View) {
        toggleBookmark()
    }

    /**
     * Writing 15 to the popup count stops showGameDialogIfNeeded from showing the bubble again,
     * even when the game then fails to open. The game opens only when StudyDataManager returns
     * category items from a month ago; a null or empty list shows a long toast instead. Exceptions
     * while starting MatchingGameActivity are recorded to Crashlytics rather than thrown.
     */
    fun onMatchGameClick(v: View) {
        PrefsKt.putInt("SHOW_GAME_DIALOG_POPUP_COUNT", 15)
        var items = StudyDataManager.getMonthAgoCategoryItems()
        if (items == null || items.isEmpty()) {
            EventLogger.logEvent("match_empty_msg_from_main")
            ToastHelper.show(R.string.matching_game_history_empty_msg, Toast.LENGTH_LONG)
            return
        }
        try {
            EventLogger.logEvent("user_click_match_game")
            if (!::mBaseFragment.isInitialized)
                return

            val intent = Intent(mBaseFragment.activity, MatchingGameActivity::class.java)
            intent.putExtra("from_icon", true)
            mBaseFragment.startActivity(intent)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * Posts ReloadEvent(true) on the default EventBus for its subscribers to handle.
     */
    fun onGameHelpClick(v: View) {
        EventBus.getDefault().post(ReloadEvent(true))
    }

    /**
     * Plays rotate_180 on buttonSwitch. The button stays disabled for the whole animation, so a
     * second tap cannot start another rotation and advance the mode twice.
     */
    private fun animateSwitchButton() {
        val rotateAnim = AnimationUtils.loadAnimation(getAppContext(), R.anim.rotate_180)
        rotateAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                buttonSwitch.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animation) {
                buttonSwitch.isEnabled = true
                // updateSwitchIcon tints only for SWITCH and never clears the tint, so it is
                // cleared here before the new icon is set.
                buttonSwitch.clearColorFilter()
                // Cycles NORMAL to SWITCH to RANDOM to NORMAL, stores the new mode, repaints the
                // icon, then reloads the current item with reloadItem rather than refreshItem.
                var mode = StudyDataManager.getMode()

                if (mode === QuizSettings.ReviewMode.NORMAL) {
                    mode = QuizSettings.ReviewMode.SWITCH
                } else if (mode === QuizSettings.ReviewMode.SWITCH) {
                    mode = QuizSettings.ReviewMode.RANDOM
                } else if (mode === QuizSettings.ReviewMode.RANDOM) {
                    mode = QuizSettings.ReviewMode.NORMAL
                }
                StudyDataManager.setMode(mode)
                updateSwitchIcon(mode)
                mBaseFragment.mItemController.reloadItem(mBaseFragment.getCurrentItem())
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        buttonSwitch.startAnimation(rotateAnim)
    }

    fun setFavoriteSelected(isSelected: Boolean) {
        buttonFavorite.isSelected = isSelected
    }

    /**
     * Pulls every resource from ThemeColors so the bookmark icon, simple-mode icon, content
     * background and navigator follow the current theme; call again after a theme change.
     */
    fun applyTheme() {
        buttonFavorite.setImageResource(ThemeColors.getFavoriteIcon())
        buttonSimpleActionbar.setImageResource(ThemeColors.getSimpleActionbarIcon())
        containerQuizContent.setBackgroundResource(ThemeColors.getContentBackground())
        navigator.setBackgroundColor(ThemeColors.getNavigatorColor())
    }

    fun bindItem(item: Item3) {
        // The favorite button is hidden for the item whose id matches the app info's item id.
        setFavoriteVisible(!(item.itemId == OverlayActions.getAppInfo().getItemId()))
        // The selected state shows whether the current user already has this item bookmarked.
        setFavoriteSelected(BookmarkRepository.isBookmarked(AccountManager.UserHolder.getUserId(), item.itemId))
    }

    /**
     * Hides all six quiz-type layouts, then shows the one for the current QuizSettings type and
     * anchors layoutButtonDifficulty with a LEFT_OF rule. The two choice types and the two
     * spelling types show layoutButtonQuiz and anchor to it. ORDERING_SENTENCE and
     * ORDERING_PATTERN hide it and anchor to button_game. An unmatched type leaves every layout
     * hidden and layoutButtonQuiz as it was. The method ends by recomputing difficulty and switch
     * visibility, which depend on the same type.
     */
    fun updateQuizTypeVisibility() {
        val quizType = QuizSettings.getQuizType()
        layoutQuizType4x1.visibility = View.GONE
        layoutQuizType4x1Switch.visibility = View.GONE
        layoutQuizTypeSpelling.visibility = View.GONE
        layoutQuizTypeOrderingSentence.visibility = View.GONE
        layoutQuizTypeOrderingWordSpelling.visibility = View.GONE
        layoutQuizTypeOrderingPattern.visibility = View.GONE

        if (quizType === QuizSettings.QuizType.x1CHOICE) {
            layoutQuizType4x1.visibility = View.VISIBLE
            layoutButtonQuiz.visibility = View.VISIBLE
            // addRule with LEFT_OF replaces any earlier anchor for that verb, and assigning
            // layoutParams back makes the view lay out again.
            var params = layoutButtonDifficulty.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.LEFT_OF, R.id.layout_button_quiz)
            layoutButtonDifficulty.layoutParams = params
        } else if (quizType === QuizSettings.QuizType.x1CHOICE_SWITCH) {
            layoutQuizType4x1Switch.visibility = View.VISIBLE
            layoutButtonQuiz.visibility = View.VISIBLE
            var params = layoutButtonDifficulty.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.LEFT_OF, R.id.layout_button_quiz)
            layoutButtonDifficulty.layoutParams = params
        } else if (quizType === QuizSettings.QuizType.SPELLING) {
            layoutQuizTypeSpelling.visibility = View.VISIBLE
            layoutButtonQuiz.visibility = View.VISIBLE
            val params = layoutButtonDifficulty.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.LEFT_OF, R.id.layout_button_quiz)
            layoutButtonDifficulty.layoutParams = params
        } else if (quizType === QuizSettings.QuizType.ORDERING_WORD_SPELLING) {
            layoutQuizTypeOrderingWordSpelling.visibility = View.VISIBLE
            layoutButtonQuiz.visibility = View.VISIBLE
            val params = layoutButtonDifficulty.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.LEFT_OF, R.id.layout_button_quiz)
            layoutButtonDifficulty.layoutParams = params
        } else if (quizType === QuizSettings.QuizType.ORDERING_SENTENCE) {
            layoutQuizTypeOrderingSentence.visibility = View.VISIBLE
            val params = layoutButtonDifficulty.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.LEFT_OF, R.id.button_game)
            layoutButtonDifficulty.layoutParams = params
            layoutButtonQuiz.visibility = View.GONE
        } else if (quizType === QuizSettings.QuizType.ORDERING_PATTERN) {
            layoutQuizTypeOrderingPattern.visibility = View.VISIBLE
            val params = layoutButtonDifficulty.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.LEFT_OF, R.id.button_game)
            layoutButtonDifficulty.layoutParams = params
            layoutButtonQuiz.visibility = View.GONE
        }

        updateSpellingButtonVisibility()
        updateSwitchVisibility()
    }

    /**
     * The game and preview icons come from ThemeColors, so they follow the current theme.
     */
    fun applyGameIcons() {
        buttonGame.setImageResource(ThemeColors.getGameButtonIcon())
        buttonPreviewGame.setImageResource(ThemeColors.getPreviewGameIcon())
    }

    /**
     * Counterpart of the registration in bindFragment; once it runs, EventBus no longer delivers
     * to or holds this instance.
     */
    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reads the banner settings from Firebase Remote Config under the app's project name plus
     * "_icon", then parses them with Gson into AdConfig. fetchAndActivate is asynchronous and not
     * awaited, so getString returns the values activated before this call. The banner is turned
     * off, and the PreferenceUtils banner reset runs, in several cases: when parsing yields null,
     * when the config says to hide the icon, or when anything throws.
     */
    private fun loadRemoteConfig() {
        try {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()


            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()
            firebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
            firebaseRemoteConfig!!.fetchAndActivate()

            // The key is the app info's project name followed by "_icon".
            val configName = OverlayActions.getAppInfo().getProjectName() + "_icon"
            // 1. String
            val bannerConfigure = firebaseRemoteConfig!!.getString(configName)
            Logger2.logWithTag(
                "QuizLog",
                "quiz bannerConfigure    $bannerConfigure"
            )

            Logger2.logWithTag("QuizLog", "quizconfigName   ::   [$configName]   내용 ::  $bannerConfigure")

            val adConfig = Gson().fromJson(bannerConfigure, AdConfig::class.java)
            if (adConfig != null) {
                // 2. Json
                Logger2.logWithTag(
                    "QuizLog", "quiz adConfig.is_show_icon   " + adConfig.is_show_icon +
                            "\nadConfig.icon_img   " + adConfig.icon_img +
                            "\nadConfig.icon_url   " + adConfig.icon_url +
                            "\nadConfig.icon_txt     " + adConfig.icon_txt +
                            "\nadConfig.txt_want_day     " + adConfig.txt_want_day +
                            "\nadConfig.txt_max_count    " + adConfig.txt_max_count
                )

                isShowIcon = adConfig.is_show_icon
                // If icon_img, icon_url or icon_txt is null, the !! throws into the catch below,
                // which turns the banner off.
                iconImg = adConfig.icon_img!!
                iconUrl = adConfig.icon_url!!
                iconTxt = adConfig.icon_txt!!
                txtWantDay = adConfig.txt_want_day
                txtMaxCount = adConfig.txt_max_count
                if (!isShowIcon) {
                    PreferenceUtils.resetCoupang()
                }
            } else {
                isShowIcon = false
                PreferenceUtils.resetCoupang()
            }

        } catch (e: Exception) {
            Log.d("MainActionbar", "FirebaseRemoteConfig  error   :::   $e")
            isShowIcon = false
            PreferenceUtils.resetCoupang()
        }

    }

    /**
     * Loads the config, then decides what the banner shows. The stored count rises by one per call
     * until it reaches 2. When the icon is off, all three views hide and the method returns before
     * the preference sync. Otherwise Glide loads iconImg, using a transparent drawable for the
     * placeholder, error and null cases, and the caption gets a trailing space.
     */
    fun refreshCoupangBanner() {
        loadRemoteConfig()
        if (PreferenceUtils.getCoupangCount() < 2) {
            PreferenceUtils.updateCoupangCount()
        }
        Logger2.logWithTag("QuizLog", "isShowicon   " + isShowIcon)
        if (!isShowIcon) {
            buttonCoupang.visibility = View.GONE
            notiCoupang.visibility = View.GONE
            coupangField.visibility = View.GONE
            return
        } else {
            coupangField.visibility = View.VISIBLE

            Glide.with(mBaseFragment)
                .load(iconImg)
                .placeholder(R.drawable.transparent)
                .error(R.drawable.transparent)
                .fallback(R.drawable.transparent)
                .into(buttonCoupang)
            notiCoupang.text = iconTxt + " "
        }
        // These three steps always end with the stored want-day equal to txtWantDay; the zero
        // check and the later inequality check both set that same value.
        if (PreferenceUtils.getWantDay() == 0) {
            PreferenceUtils.setWantDay(txtWantDay)
        }
        PreferenceUtils.setTxtWantDay(txtWantDay)
        PreferenceUtils.setTxtMaxCount(txtMaxCount)
        if (PreferenceUtils.getWantDay() != txtWantDay) {
            PreferenceUtils.setWantDay(txtWantDay)
        }

        // yyyyMMdd digits read as an int grow with the calendar, so nowDate > lastDay means a
        // later day than the stored one. The count is reset with txtMaxCount only then, and only
        // while it is below txtMaxCount.
        if (PreferenceUtils.getCoupangCount() < txtMaxCount) {
            val curTime = SimpleDateFormat("yyyyMMdd").format(Date())

            val nowDate = Integer.parseInt(curTime)
            val lastDay = Integer.parseInt(PreferenceUtils.getLastDay())

            if (nowDate > lastDay) {
                PreferenceUtils.resetCoupangCount(txtMaxCount)
            }
        }
        // With a count below 2 the image and caption stay hidden while the container stays
        // visible. Otherwise the image shows; if showAdCoupang is true, the caption also shows and
        // a Handler on the current thread's looper hides it after 7000 ms.
        if (PreferenceUtils.getCoupangCount() < 2) {
            buttonCoupang.visibility = View.GONE
            notiCoupang.visibility = View.GONE
        } else {
            buttonCoupang.visibility = View.VISIBLE
            Logger2.log("PreferenceUtils.showAdCoupang()   " + PreferenceUtils.showAdCoupang())
            if (PreferenceUtils.showAdCoupang()) {
                Logger2.log("noti_coupang.visibility = View.VISIBLE")

                notiCoupang.visibility = View.VISIBLE
                val handler = Handler()
                handler.postDelayed({ notiCoupang.visibility = View.GONE }, 7000)
            } else {
                notiCoupang.visibility = View.GONE
            }
        }
    }

    /**
     * Flips the stored simple mode, updates this button, and tells mQuizBlock, which must have
     * been set through setQuizBlock.
     */
    internal fun onClickSimpleActionbar(v: View) {
        val isActive = GameModePrefs.isSimpleMode()
        setSimpleMode(!isActive)
        mQuizBlock.applySimpleMode(!isActive)
    }

    /**
     * Runs on the main thread. "cancel" stops all four Lottie views and rewinds them to progress
     * 0. "match" and "prev_match" start their nudge pair on the activity's lifecycle scope. Any
     * other message, or any call before bindFragment, does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        Logger2.logWithTag("BusLog", "good! bus 받음")
        if (!::mBaseFragment.isInitialized)
            return
        if (event.getMessage().equals("cancel")) {
            lottiNudgeStart.cancelAnimation()
            lottiNudgeEnd.cancelAnimation()
            lottiPrevNudgeStart.cancelAnimation()
            lottiPrevNudgeEnd.cancelAnimation()

            lottiNudgeEnd.setProgress(0f)
            lottiNudgeStart.setProgress(0f)
            lottiPrevNudgeEnd.setProgress(0f)
            lottiPrevNudgeStart.setProgress(0f)
        } else if (event.getMessage().equals("match")) {
            mBaseFragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                playStartNudge()
            }
        } else if (event.getMessage().equals("prev_match")) {
            mBaseFragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                playPrevStartNudge()
            }
        }
    }


    internal fun showRatingDialog() {
        RatingDialog().show()
    }

    /**
     * Shows the rating dialog only when the bookmark count is above ItemStore's threshold and
     * below 900. Example: with a threshold of 50, 51 bookmarks shows it, while 900 or more never
     * does. It runs after every bookmark insert, so the dialog can appear on each insert within
     * that range.
     */
    fun maybeShowRatingDialog() {
        val favoriteCount = BookmarkRepository.getBookmarkCount()
        val ratingThreshold = ItemStore.getRatingThreshold()
        if (favoriteCount > ratingThreshold) {
            if (favoriteCount < 900) {
                showRatingDialog()
            }
        }
    }

    /**
     * The difficulty layout shows only for the spelling and ordering types; both choice types hide
     * it.
     */
    fun updateSpellingButtonVisibility() {
        val quizType = QuizSettings.getQuizType()
        if (quizType === QuizSettings.QuizType.SPELLING
            || quizType === QuizSettings.QuizType.ORDERING_WORD_SPELLING
            || quizType === QuizSettings.QuizType.ORDERING_SENTENCE
            || quizType === QuizSettings.QuizType.ORDERING_PATTERN
        ) {
            layoutButtonDifficulty.visibility = View.VISIBLE
        } else {
            layoutButtonDifficulty.visibility = View.GONE
        }
    }


    fun setFavoriteVisible(isEnabled: Boolean) {
        val visibility = if (isEnabled) View.VISIBLE else View.GONE
        buttonFavorite.visibility = visibility
    }

    /**
     * The review-mode switch shows only for the two choice types.
     */
    fun updateSwitchVisibility() {
        val quizType = QuizSettings.getQuizType()
        if (quizType === QuizSettings.QuizType.x1CHOICE
            || quizType === QuizSettings.QuizType.x1CHOICE_SWITCH
        ) {
            layoutButtonSwitch.visibility = View.VISIBLE
        } else {
            layoutButtonSwitch.visibility = View.GONE
        }
    }


    /**
     * Plays the first nudge pair. The start animation plays while buttonGame shows the nudge icon;
     * when it ends, the normal icon returns, the start view hides, and the end view plays from 0
     * and hides itself. Listeners are removed first, so repeated calls do not stack handlers that
     * would run the follow-up more than once.
     */
    fun playStartNudge() {
        lottiNudgeStart.removeAllAnimatorListeners()
        lottiNudgeEnd.removeAllAnimatorListeners()

        lottiNudgeStart.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                buttonGame.setImageResource(ThemeColors.getGameButtonIcon())

                lottiNudgeStart.visibility = View.GONE

                lottiNudgeEnd.progress = 0f
                lottiNudgeEnd.visibility = View.VISIBLE
                lottiNudgeEnd.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        lottiNudgeEnd.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                lottiNudgeEnd.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Rewinding to 0 makes a repeat call, or a call after "cancel", play from the beginning.
        lottiNudgeStart.progress = 0f
        lottiNudgeStart.visibility = View.VISIBLE
        buttonGame.setImageResource(ThemeColors.getGameButtonNudgeIcon())


        lottiNudgeStart.playAnimation()
    }


    /**
     * Same sequence as playStartNudge, run on the second pair of Lottie views with the same swap
     * of the game button icon.
     */
    fun playPrevStartNudge() {
        lottiPrevNudgeStart.removeAllAnimatorListeners()
        lottiPrevNudgeEnd.removeAllAnimatorListeners()

        lottiPrevNudgeStart.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                buttonGame.setImageResource(ThemeColors.getGameButtonIcon())


                lottiPrevNudgeStart.visibility = View.GONE

                lottiPrevNudgeEnd.progress = 0f
                lottiPrevNudgeEnd.visibility = View.VISIBLE
                lottiPrevNudgeEnd.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        lottiPrevNudgeEnd.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                lottiPrevNudgeEnd.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        lottiPrevNudgeStart.progress = 0f
        lottiPrevNudgeStart.visibility = View.VISIBLE
        buttonGame.setImageResource(ThemeColors.getGameButtonNudgeIcon())



        lottiPrevNudgeStart.playAnimation()


    }

    /**
     * Clears every tint first, so only the icon for the given level ends up highlighted; an
     * unmatched value leaves all three plain.
     */
    fun updateDifficultyIcons(difficulty: QuizSettings.Difficulty) {
        iconDifficultyEasy.clearColorFilter()
        iconDifficultyNormal.clearColorFilter()
        iconDifficultyHard.clearColorFilter()

        if (difficulty === QuizSettings.Difficulty.EASY) {
            iconDifficultyEasy.setColorFilter(ThemeColors.getHighlightColor())
        } else if (difficulty === QuizSettings.Difficulty.NORMAL) {
            iconDifficultyNormal.setColorFilter(ThemeColors.getHighlightColor())
        } else if (difficulty === QuizSettings.Difficulty.HARD) {
            iconDifficultyHard.setColorFilter(ThemeColors.getHighlightColor())
        }
    }

    /**
     * Does nothing when the fragment has no current item. The toggle result is passed on as
     * whether the item is now bookmarked.
     */
    internal fun toggleBookmark() {
        val item = mBaseFragment.getCurrentItem() ?: return
        val inserted = BookmarkRepository.toggle(item)
        applyBookmarkState(inserted)
    }

    /**
     * Stores the flag first, then marks the button selected when simple mode is off, so the
     * selected state is the inverse of the stored flag.
     */
    fun setSimpleMode(isActive: Boolean) {
        GameModePrefs.setSimpleMode(isActive)
        buttonSimpleActionbar.isSelected = !isActive
    }

    /**
     * Animates the button, sets its selected state and shows a saved or deleted toast; only an
     * insert goes on to the rating check.
     */
    fun applyBookmarkState(inserted: Boolean) {
        ViewUtils.animateClick(buttonFavorite)
        setFavoriteSelected(inserted)

        if (inserted) {
            ToastHelper.show(R.string.bookmark_saved, Toast.LENGTH_SHORT)
            maybeShowRatingDialog()
        } else {
            ToastHelper.show(R.string.bookmark_delete, Toast.LENGTH_SHORT)
        }
    }

    /**
     * NORMAL and SWITCH share switching_icon, with SWITCH tinted in the highlight color; RANDOM
     * uses random_icon. The tint is never cleared here, so a caller moving away from SWITCH must
     * clear it first, as animateSwitchButton does.
     */
    fun updateSwitchIcon(mode: QuizSettings.ReviewMode) {
        if (mode === QuizSettings.ReviewMode.NORMAL) {
            buttonSwitch.setImageResource(R.drawable.switching_icon)
        } else if (mode === QuizSettings.ReviewMode.SWITCH) {
            buttonSwitch.setImageResource(R.drawable.switching_icon)
            buttonSwitch.setColorFilter(ThemeColors.getHighlightColor())
        } else if (mode === QuizSettings.ReviewMode.RANDOM) {
            buttonSwitch.setImageResource(R.drawable.random_icon)
        }
    }

}
