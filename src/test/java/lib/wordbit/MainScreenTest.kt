/*
 * Robolectric tests for MainActivity2 as a whole. They cover which study fragment the stored study
 * mode brings up, the bookmark and the rating prompt, the simple action bar, starting the matching
 * game, EventBus nudge animations, the promo icon and notice set up by Remote Config, and the
 * search drawer. start builds each activity through startMain with an item made current and
 * records it in started. tearDown destroys every recorded activity, restores the study mode to
 * STUDY, resets the overlay's displayed item and clears the Remote Config JSON. Several tests
 * start more than one activity and change the stored state between starts, so each start reads the
 * values set just before it.
 */
package lib.wordbit

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.editedlist.ContentPopupActivity_
import lib.wordbit.learning.LearningFragment
import lib.wordbit.learning.LearningFragment_
import lib.wordbit.learning.cover.CoverLearningFragment_
import lib.wordbit.quiz.QuizFragment_
import lib.wordbit.search.SearchDrawerFragment_
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.BookmarkRepository
import unnamed.EventMessage
import unnamed.GameModePrefs
import unnamed.ItemStore
import unnamed.OverlayNavigator
import unnamed.PreferenceUtils
import unnamed.PrefsKt
import unnamed.StudyDataManager

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Holds every activity started in a test so tearDown can destroy each one; a test that
     * destroys one itself removes it from this list first.
     */
    private val started = mutableListOf<ActivityController<MainActivity2>>()

    private fun start(itemId: Int = 101) = startMain(itemId).also { started += it }.get()

    /**
     * Returns whatever fragment occupies fragment_container, which depends on the study mode
     * stored when the activity starts or reloads.
     */
    private fun MainActivity2.fragment() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() }
        // The study mode and the displayed entry stay set after a test, so they are put back here
        // for the tests that follow.
        OverlayNavigator.getConfig().studyMode = AppConfig.STUDY_MODE_STUDY
        OverlayNavigator.getDisplayedEntry().itemId = -1
        useRemoteConfig(null)
    }

    @Test
    fun startShowsTheStoredModesFragmentTheDrawerAndTheConsentForm() {
        // When consent is required, starting the activity is expected to leave the status
        // OBTAINED; the flag is switched off again right after the check.
        UserMessagingPlatform.setConsentRequiredForTest(true)
        val main = start()
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(main).consentStatus)
        UserMessagingPlatform.setConsentRequiredForTest(false)
        assertTrue(main.fragment() is LearningFragment_)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container_search) is SearchDrawerFragment_)

        // The mode is read at start, so a new activity is needed to get the cover fragment, whose
        // overlay hides on the first tap.
        OverlayNavigator.getConfig().studyMode = AppConfig.STUDY_MODE_COVER
        val cover = start()
        assertTrue(cover.fragment() is CoverLearningFragment_)
        assertEquals(View.VISIBLE, cover.view<View>(R.id.layout_cover).visibility)
        cover.view<View>(R.id.layout_cover).performClick()
        assertEquals(View.GONE, cover.view<View>(R.id.layout_cover).visibility)

        OverlayNavigator.getConfig().studyMode = AppConfig.STUDY_MODE_QUIZ
        assertTrue(start().fragment() is QuizFragment_)
    }

    @Test
    fun learningScreenShowsTheCurrentItemAndTogglesItsBookmark() {
        val main = start(101)
        assertEquals(View.VISIBLE, main.view<View>(R.id.container_word).visibility)
        assertEquals(View.GONE, main.view<View>(R.id.container_sentence).visibility)
        assertEquals("borrow", main.view<TextView>(R.id.text_main_word).text.toString())

        val favorite = main.view<View>(R.id.button_favorite)
        // The first click saves the bookmark and shows the saved toast with no dialog; the second
        // click removes it and shows the delete toast.
        favorite.performClick()
        assertTrue(favorite.isSelected)
        assertEquals(main.getString(R.string.bookmark_saved), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        favorite.performClick()
        assertFalse(favorite.isSelected)
        assertEquals(main.getString(R.string.bookmark_delete), ShadowToast.getTextOfLatestToast())

        // past the rating threshold a save asks for a rating
        listOf(1, 101, 1001, 2001).flatMap { ItemStore.getCategoryItems(it) }.filter { it.itemId != 101 }
            .take(ItemStore.getRatingThreshold()).forEach { BookmarkRepository.setLevel(it, BookmarkRepository.FAVORITE) }
        favorite.performClick()
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun bookmarkOfTheOverlaysOwnItemIsHidden() {
        OverlayNavigator.getDisplayedEntry().itemId = 102
        assertEquals(View.GONE, start(102).view<View>(R.id.button_favorite).visibility)
        assertEquals(View.VISIBLE, start(103).view<View>(R.id.button_favorite).visibility)
    }

    @Test
    fun simpleModeFlipsTheActionBar() {
        val main = start()
        val extra = main.view<View>(R.id.layout_actionbar_extra)
        assertEquals(View.VISIBLE, extra.visibility)
        // The button flips the stored simple-mode flag, and each flip hides or shows the extra
        // action bar.
        main.view<View>(R.id.button_simple_actionbar).performClick()
        assertTrue(GameModePrefs.isSimpleMode())
        assertEquals(View.GONE, extra.visibility)
        main.view<View>(R.id.button_simple_actionbar).performClick()
        assertFalse(GameModePrefs.isSimpleMode())
        assertEquals(View.VISIBLE, extra.visibility)
    }

    @Test
    fun matchGameNeedsStudyHistory() {
        val main = start()
        // With no study history, the game is refused with a toast and no activity is started.
        main.view<View>(R.id.button_game).performClick()
        assertEquals(main.getString(R.string.matching_game_history_empty_msg), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)

        // One history entry is enough to start the matching game, and the start is marked as
        // coming from the icon.
        StudyDataManager.addHistory("main", "study", ItemStore.getItem(101))
        main.view<View>(R.id.button_game).performClick()
        val game = shadowOf(main).nextStartedActivity
        assertEquals(MatchingGameActivity::class.java.name, game.component!!.className)
        assertTrue(game.getBooleanExtra("from_icon", false))
    }

    @Test
    fun nudgesPlayOnMatchEventsStopOnCancelAndEndWithTheScreen() {
        val main = start()
        val nudge = main.view<LottieAnimationView>(R.id.lotti_nudge_start)
        // "match" shows the start nudge, "cancel" stops its animation, and "prev_match" shows the
        // previous-item nudge; idle lets the posted work run first.
        EventBus.getDefault().post(EventMessage("match"))
        idle()
        assertEquals(View.VISIBLE, nudge.visibility)
        EventBus.getDefault().post(EventMessage("cancel"))
        assertFalse(nudge.isAnimating)
        EventBus.getDefault().post(EventMessage("prev_match"))
        idle()
        assertEquals(View.VISIBLE, main.view<View>(R.id.lotti_prev_nudge_start).visibility)

        val bar = (main.fragment() as LearningFragment).container
        // The activity is taken out of started so tearDown does not destroy it twice; after
        // destroy, the learning fragment's container is no longer registered with EventBus.
        started.removeAt(0).pause().stop().destroy()
        assertFalse(EventBus.getDefault().isRegistered(bar))
    }

    @Test
    fun menuAndGameHelpReloadTheStudyFragmentOfTheStoredMode() {
        val main = start()
        // The mode is changed after start, and each click reloads the study fragment from the mode
        // stored at that moment.
        OverlayNavigator.getConfig().studyMode = AppConfig.STUDY_MODE_QUIZ
        main.view<View>(R.id.bubble_game_help).performClick() // the learning screen's menu
        idle()
        assertTrue(main.fragment() is QuizFragment_)
        OverlayNavigator.getConfig().studyMode = AppConfig.STUDY_MODE_COVER
        main.view<View>(R.id.bubble_game_help).performClick() // the quiz bar's game help
        idle()
        assertTrue(main.fragment() is CoverLearningFragment_)
    }

    @Test
    fun promoIconAndNoticeFollowTheirRemoteConfigEntryInBothBars() {
        // The JSON is left open on purpose, so each use appends is_show_icon and the closing
        // braces of both objects.
        val entry = """{"icon_img": "", "icon_url": "https://example.com/a", "icon_txt": "Sale", "txt_want_day": 7, "txt_max_count": 3"""
        useRemoteConfig("""{"wordbit_icon": $entry, "is_show_icon": false}}""")
        val main = start()
        val bar = (main.fragment() as LearningFragment).container
        // With is_show_icon false, the bar still reads txt_max_count and txt_want_day and stores
        // icon_url, but the icon button stays hidden.
        assertEquals(3, bar.maxCount)
        assertEquals(7, bar.wantDay)
        assertEquals("https://example.com/a", PreferenceUtils.getIconUrl())
        assertEquals(View.GONE, main.view<View>(R.id.button_coupang).visibility)

        // a day's first refresh sets the bar's count to txt_max_count: the notice shows that day, in either bar
        useRemoteConfig("""{"wordbit_icon": $entry, "is_show_icon": true}}""")
        OverlayNavigator.getConfig().studyMode = AppConfig.STUDY_MODE_QUIZ
        // A new activity in quiz mode shows the notice too, so the notice does not depend on which
        // bar is active.
        assertEquals(View.VISIBLE, start().view<View>(R.id.noti_coupang).visibility)
        // Refreshing the first activity's bar picks up the new config, and the icon button
        // appears.
        bar.refreshBanner()
        val notice = main.view<TextView>(R.id.noti_coupang)
        assertEquals(View.VISIBLE, main.view<View>(R.id.button_coupang).visibility)
        assertEquals(View.VISIBLE, notice.visibility)
        // The notice text is icon_txt followed by a space.
        assertEquals("Sale ", notice.text.toString())
        // Tapping the icon opens the stored icon_url.
        main.view<View>(R.id.button_coupang).performClick()
        assertEquals("https://example.com/a", shadowOf(main).nextStartedActivity.dataString)

        // a later day, the learn count below txt_want_day: it is raised to it and the notice shows again
        PrefsKt.putString("last_day", "20000101")
        bar.refreshBanner()
        // The learn count, below txt_want_day, is raised to 7, and the notice is shown again.
        assertEquals(7, PreferenceUtils.getShowLearnCount())
        assertEquals(View.VISIBLE, notice.visibility)

        // a later day, the learn count already at txt_want_day: no notice
        PrefsKt.putString("last_day", "20000102")
        bar.refreshBanner()
        assertEquals(View.GONE, notice.visibility)
    }

    @Test
    fun searchDrawerFindsByWordOrMeaningKeepsTheHistoryAndOpensAMatch() {
        val main = start()
        val results = main.view<LinearLayout>(R.id.list_search_result)
        val history = main.view<LinearLayout>(R.id.list_search_history)
        fun search(word: String) {
            main.view<EditText>(R.id.search_field).setText(word)
            main.view<View>(R.id.button_search).performClick()
        }
        // A results row is a TextView. A history row is a LinearLayout whose first child holds the
        // text and whose second child removes the entry.
        fun texts(list: LinearLayout) = (0 until list.childCount).map { list.getChildAt(it) }
            .map { (if (it is TextView) it else (it as LinearLayout).getChildAt(0) as TextView).text.toString() }

        // A blank query adds nothing to either the results or the history.
        search(" ")
        assertEquals(0, results.childCount + history.childCount)
        search("borrow")
        assertEquals(listOf("borrow (v.)"), texts(results))
        // Tapping a result opens the content popup for that item, here item 101.
        results.getChildAt(0).performClick()
        val popup = shadowOf(main).nextStartedActivity
        assertEquals(ContentPopupActivity_::class.java.name, popup.component!!.className)
        assertEquals(101, popup.getIntExtra("item_id", -1))
        search("FRUIT") // a meaning, in any case
        assertEquals(listOf("apple"), texts(results))
        // A query with no match clears the results and shows the empty text; the history keeps all
        // three queries exactly as typed, but not the blank one.
        search("zzz")
        assertEquals(0, results.childCount)
        assertEquals(View.VISIBLE, main.view<View>(R.id.text_search_empty).visibility)
        assertEquals(setOf("borrow", "FRUIT", "zzz"), texts(history).toSet())

        val borrow = (0 until history.childCount).map { history.getChildAt(it) as LinearLayout }.first { texts(it).first() == "borrow" }
        // Tapping a history entry's text runs that search again and hides the empty text.
        borrow.getChildAt(0).performClick() // searched again
        assertEquals(listOf("borrow (v.)"), texts(results))
        assertEquals(View.GONE, main.view<View>(R.id.text_search_empty).visibility)
        (0 until history.childCount).map { history.getChildAt(it) as LinearLayout }.first { texts(it).first() == "zzz" }.getChildAt(1).performClick()
        assertEquals(setOf("borrow", "FRUIT"), texts(history).toSet())
        main.view<View>(R.id.button_clear_search_history).performClick()
        assertEquals(0, history.childCount)
        // Clearing empties both the history view and the stored history; use closes the cursor
        // after its count is read.
        assertEquals(0, StudyDataManager.getSearchHistory().use { it.count })
    }
}
