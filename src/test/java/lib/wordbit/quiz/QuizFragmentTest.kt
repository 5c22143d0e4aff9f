/*
 * Drives QuizFragment inside MainActivity2 in quiz mode: drawing the card, answering each quiz
 * type, moving to the next item, and the difficulty and mode buttons. Further tests cover
 * bookmarks, the match game, the game-help bubble, the promo icon and the event nudges. setUp and
 * tearDown reset shared state that the tests change: the study mode in OverlayNavigator's config,
 * bookmarks, the help counter in PrefsKt, the quiz type and the saved categories. start() opens
 * the screen on a saved item. The helpers then read the card whose quiz-type layout is visible.
 */
package lib.wordbit.quiz

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.view.animation.RotateAnimation
import android.view.animation.Transformation
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import lib.wordbit.MainActivity2
import lib.wordbit.R
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.idle
import lib.wordbit.startMain
import lib.wordbit.useRemoteConfig
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AccountManager
import unnamed.AppConfig
import unnamed.BookmarkRepository
import unnamed.EventMessage
import unnamed.HistoryStore
import unnamed.ItemStore
import unnamed.OverlayNavigator
import unnamed.PrefsKt
import unnamed.QuizSettings
import unnamed.StudyDataManager

@RunWith(RobolectricTestRunner::class)
class QuizFragmentTest {
    private lateinit var controller: ActivityController<MainActivity2>
    private lateinit var fragment: QuizFragment

    @Before
    fun setUp() {
        // Quiz mode is set before any activity starts, so the main screen shows QuizFragment.
        OverlayNavigator.getConfig().studyMode = AppConfig.STUDY_MODE_QUIZ
        BookmarkRepository.clearAll()
        // 15 is the bubble's cap, so it stays hidden unless a test lowers the count.
        PrefsKt.putInt(GAME_HELP_COUNT, 15)
        QuizSettings.setQuizType(QuizSettings.QuizType.x1CHOICE)
    }

    @After
    fun tearDown() {
        // The controller is set only once start() has run, and some tests destroy the activity
        // themselves.
        if (::controller.isInitialized && !controller.get().isDestroyed) controller.pause().stop().destroy()
        // Saves every category's id again, since level tests reload other selections.
        StudyDataManager.saveCategoryIds(ItemStore.getCategories().map { it.id })
        OverlayNavigator.getConfig().studyMode = AppConfig.STUDY_MODE_STUDY
    }

    /** The main screen in quiz mode, on the given saved item. */
    private fun start(itemId: Int = 101) {
        controller = startMain(itemId)
        // The cast fails if the fragment container holds a different fragment.
        fragment = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as QuizFragment
    }

    private fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    /**
     * Idles after the click so that posted work has run before the test checks the result.
     */
    private fun click(id: Int) = view<View>(id).performClick().also { idle() }

    /** A view of the card of the shown quiz type. */
    private fun <T : View> card(id: Int): T = view<ViewGroup>(R.id.layout_quiz_content).let { content ->
        (0 until content.childCount).map { content.getChildAt(it) }.filter { it.visibility == View.VISIBLE }.firstNotNullOf { it.findViewById<T>(id) }
    }

    private fun question() = card<TextView>(R.id.quiz_question).text.toString()

    private fun choices() = card<ViewGroup>(R.id.quiz_choices).let { group ->
        (0 until group.childCount).map { group.getChildAt(it) as Button }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    private fun tap(vararg texts: String) = texts.forEach { text ->
        card<ViewGroup>(R.id.quiz_choices).let { group -> (0 until group.childCount).map { group.getChildAt(it) } }
            .first { it.visibility == View.VISIBLE && (it as Button).text.toString() == text }.performClick()
    }

    /** The result's text while it shows, else null. */
    private fun result() = view<TextView>(R.id.text_quiz_result).text.toString().takeIf { view<View>(R.id.layout_quiz_result).visibility == View.VISIBLE }

    @Test
    fun startDrawsTheSavedItemAsAQuizAndReleasesOnDestroy() {
        StudyDataManager.setMode(QuizSettings.ReviewMode.NORMAL)
        start(102)
        // The instance in the container is the QuizFragment_ subclass.
        assertTrue(fragment is QuizFragment_)
        // The quiz block shows its result through the fragment's result block.
        assertTrue(fragment.mQuizBlock.getResultView() === fragment.mResultBlock)
        assertEquals(View.VISIBLE, view<View>(R.id.navigator).visibility)
        assertEquals("curious", question())
        assertEquals(4, choices().size)
        assertTrue("wanting to know or learn something" in choices())
        assertNull(result())

        // Paused, the fragment gets no items; destroyed, the result view is released.
        controller.pause()
        // While paused, reloadItem is expected to leave the current item at 102.
        fragment.mItemController.reloadItem(ItemStore.getItem(103))
        assertEquals(102, fragment.getCurrentItem()!!.itemId)
        controller.stop().destroy()
        // The result block's view is null once the activity is destroyed.
        assertNull(fragment.mResultBlock.view)
    }

    @Test
    fun choiceTypesAskTheWordOrTheMeaningAndShowTheFirstAnswersResult() {
        StudyDataManager.setMode(QuizSettings.ReviewMode.NORMAL)
        start(101)
        assertEquals("borrow", question())
        // The 1-choice type asks the word and lists meanings.
        tap(BORROW)
        assertEquals("Right!", result())

        QuizSettings.setQuizType(QuizSettings.QuizType.x1CHOICE_SWITCH)
        // Redraws the card for the new type and hides the previous result.
        fragment.showQuizType()
        assertEquals(BORROW, question())
        assertNull(result())
        assertEquals(listOf("borrow", "curious", "gentle", "journey"), choices().sorted())
        // Only the first tap counts, so the later correct "borrow" still leaves the wrong result.
        tap("gentle", "borrow")
        assertEquals("Wrong. The answer: borrow", result())

        // The review mode SWITCH turns the type round; an item with two others in its category takes the third elsewhere.
        StudyDataManager.setMode(QuizSettings.ReviewMode.SWITCH)
        fragment.mItemController.reloadItem(ItemStore.getItem(1))
        assertEquals("apple", question())
        // Four distinct choices, so the one taken from another category does not repeat one
        // already offered.
        assertEquals(4, choices().toSet().size)
        assertTrue(choices().containsAll(listOf("a round red or green fruit", "the star that gives us light by day", "a flat green part of a plant")))
    }

    @Test
    fun spellingTakesTheTypedWord() {
        QuizSettings.setQuizType(QuizSettings.QuizType.SPELLING)
        // HARD prefills no letters, so setText replaces the whole input.
        StudyDataManager.setLevel(QuizSettings.Difficulty.HARD)
        start(101)
        assertEquals(BORROW, question())
        // Case and the trailing space are ignored, while the misspelling below is rejected.
        card<EditText>(R.id.quiz_input).setText("Borrow ")
        card<View>(R.id.quiz_check).performClick()
        assertEquals("Right!", result())
        fragment.showQuizType()
        card<EditText>(R.id.quiz_input).setText("borow")
        card<View>(R.id.quiz_check).performClick()
        assertEquals("Wrong. The answer: borrow", result())
    }

    @Test
    fun orderingTypesTakeThePiecesInTheTappedOrder() {
        QuizSettings.setQuizType(QuizSettings.QuizType.ORDERING_WORD_SPELLING)
        StudyDataManager.setLevel(QuizSettings.Difficulty.HARD)
        start(101)
        assertEquals(BORROW, question())
        // Compared sorted because the pieces are shuffled; the six letters of "borrow" include two
        // o's and two r's.
        assertEquals(listOf("b", "o", "o", "r", "r", "w"), choices().sorted())
        tap("b", "o", "r", "r", "o", "w")
        // Tapped pieces build up the answer text in tap order.
        assertEquals("borrow", card<TextView>(R.id.quiz_answer).text.toString())
        assertEquals("Right!", result())

        QuizSettings.setQuizType(QuizSettings.QuizType.ORDERING_SENTENCE)
        fragment.showQuizType()
        fragment.mItemController.reloadItem(ItemStore.getItem(1001))
        // The pieces are right but the first two are swapped, so the answer is wrong.
        tap("you", "Could", "say", "that", "again?")
        assertEquals("Wrong. The answer: Could you say that again?", result())

        // EASY gives the first half of the pieces.
        QuizSettings.setQuizType(QuizSettings.QuizType.ORDERING_PATTERN)
        StudyDataManager.setLevel(QuizSettings.Difficulty.EASY)
        fragment.showQuizType()
        // The type and difficulty are set before the item is reloaded, so the item is drawn with
        // both.
        fragment.mItemController.reloadItem(ItemStore.getItem(2001))
        assertEquals("I'm looking", card<TextView>(R.id.quiz_answer).text.toString())
        tap("forward", "to", "~")
        assertEquals("Right!", result())
    }

    @Test
    fun theResultsNextDrawsTheNextItemWhichTheBarReadsAndCloseFinishes() {
        StudyDataManager.setMode(QuizSettings.ReviewMode.NORMAL)
        start(101)
        // Only item 102 is bookmarked, so the favorite button must change state when the next item
        // is drawn.
        BookmarkRepository.toggle(ItemStore.getItem(102)!!)
        assertFalse(view<ImageButton>(R.id.button_favorite_quiz).isSelected)
        tap(BORROW)
        click(R.id.button_quiz_next)
        assertEquals(102, fragment.getCurrentItem()!!.itemId)
        // Next also stores the new item as the saved current item.
        assertEquals(102, StudyDataManager.getCurrentItemId())
        assertEquals("curious", question())
        assertNull(result())
        assertTrue(view<ImageButton>(R.id.button_favorite_quiz).isSelected)

        tap(choices().first())
        click(R.id.button_quiz_close)
        // Close clears the quiz state's item and finishes the activity.
        assertNull(fragment.mQuizBlock.state.item)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun learnLevelModeWalksTheLevelsItemsAndAnEmptyLevelGivesNone() {
        // No item of level 5 is bookmarked yet, so the fragment starts with no current item.
        StudyDataManager.setLevelAndLoad("5")
        start(101)
        assertNull(fragment.getCurrentItem())
        listOf(2001, 2002).forEach { BookmarkRepository.toggle(ItemStore.getItem(it)!!) }
        StudyDataManager.setLevelAndLoad("5")
        // After the reload, subscribeCurrent is what makes the fragment pick up the first item.
        fragment.subscribeCurrent()
        assertEquals(2001, fragment.getCurrentItem()!!.itemId)
        val walk = (1..2).map { fragment.subscribeNext(); fragment.getCurrentItem()!!.itemId }
        // After the last item the walk wraps round to the first.
        assertEquals(listOf(2002, 2001), walk)
    }

    @Test
    fun difficultyCyclesEasyNormalHardAndDrawsTheCardAgain() {
        QuizSettings.setQuizType(QuizSettings.QuizType.SPELLING)
        start(101)
        // The level is set after start, so the first click starts from EASY.
        StudyDataManager.setLevel(QuizSettings.Difficulty.EASY)
        // Each difficulty gives its letters of the word: NORMAL one, HARD none, EASY half.
        val seen = (1..3).map { click(R.id.button_difficulty); StudyDataManager.getLevel() to card<EditText>(R.id.quiz_input).text.toString() }
        // borrow has six letters, so EASY shows three ("bor").
        assertEquals(listOf(QuizSettings.Difficulty.NORMAL to "b", QuizSettings.Difficulty.HARD to "", QuizSettings.Difficulty.EASY to "bor"), seen)
    }

    @Test
    fun modeSwitchRotatesThenCyclesNormalSwitchRandom() {
        start()
        StudyDataManager.setMode(QuizSettings.ReviewMode.NORMAL)
        val button = view<ImageButton>(R.id.button_switch)
        // Robolectric draws no frames, so the rotation is stepped by hand: while it turns, the button is
        // off and the mode unchanged; at its end the mode moves on.
        val seen = (1..3).flatMap {
            button.performClick()
            val rotation = button.animation as RotateAnimation
            // The first call starts the animation's clock at this time, leaving it midway.
            rotation.getTransformation(Long.MAX_VALUE / 2, Transformation())
            idle()
            assertFalse(button.isEnabled)
            val turning = StudyDataManager.getMode()
            // This call is far past the animation's duration, so the animation ends and its end
            // listener runs.
            rotation.getTransformation(Long.MAX_VALUE, Transformation())
            idle()
            listOf(turning, StudyDataManager.getMode())
        }
        val (normal, switch, random) = listOf(QuizSettings.ReviewMode.NORMAL, QuizSettings.ReviewMode.SWITCH, QuizSettings.ReviewMode.RANDOM)
        // Each click adds the mode during the turn and the mode after it: NORMAL to SWITCH, SWITCH
        // to RANDOM, RANDOM to NORMAL.
        assertEquals(listOf(normal, switch, switch, random, random, normal), seen)
        assertTrue(button.isEnabled)
    }

    @Test
    fun favoriteTogglesTheBookmarkWithToastsAndAsksForARatingPastTheThreshold() {
        start(101)
        click(R.id.button_favorite_quiz)
        assertTrue(BookmarkRepository.isBookmarked(AccountManager.UserHolder.getUserId(), 101))
        assertEquals(fragment.getString(R.string.bookmark_saved), ShadowToast.getTextOfLatestToast())
        assertTrue(view<ImageButton>(R.id.button_favorite_quiz).isSelected)
        // No rating dialog appears below the threshold.
        assertNull(ShadowDialog.getLatestDialog())
        click(R.id.button_favorite_quiz)
        assertEquals(fragment.getString(R.string.bookmark_delete), ShadowToast.getTextOfLatestToast())

        // Over ItemStore.getRatingThreshold() bookmarks, saving one more asks for a rating.
        ItemStore.getCategories().flatMap { ItemStore.getCategoryItems(it.id) }.filter { it.itemId != 101 }
            .take(ItemStore.getRatingThreshold()).forEach { BookmarkRepository.toggle(it) }
        click(R.id.button_favorite_quiz)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun matchGameShowsTheEmptyToastOrStartsTheGame() {
        start()
        HistoryStore.getInstance().clearAll()
        click(R.id.button_game)
        assertEquals(fragment.getString(R.string.matching_game_history_empty_msg), ShadowToast.getTextOfLatestToast())
        // With empty history, no activity is started.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        StudyDataManager.addHistory("main", "study", ItemStore.getItem(101))
        click(R.id.button_game)
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(MatchingGameActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("from_icon", false))
        // Starting the game from the icon leaves the help counter unchanged.
        assertEquals(15, PrefsKt.getInt(GAME_HELP_COUNT, 0))
    }

    @Test
    fun gameHelpShowsAtMost15TimesAnd5HoursApart() {
        start()
        // The count starts at the cap of 15, so the bubble stays hidden.
        assertEquals(View.GONE, view<View>(R.id.bubble_game_help).visibility)
        controller.pause().stop().destroy()

        PrefsKt.putInt(GAME_HELP_COUNT, 14)
        // The count is under the cap, but four hours is less than the five-hour gap.
        PrefsKt.putLong(GAME_HELP_TIME, System.currentTimeMillis() - 4 * HOUR)
        start()
        assertEquals(View.GONE, view<View>(R.id.bubble_game_help).visibility)
        controller.pause().stop().destroy()

        PrefsKt.putLong(GAME_HELP_TIME, System.currentTimeMillis() - 6 * HOUR)
        start()
        // At six hours both conditions hold, and showing the bubble raises the count to 15.
        assertEquals(View.VISIBLE, view<View>(R.id.bubble_game_help).visibility)
        assertEquals(15, PrefsKt.getInt(GAME_HELP_COUNT, 0))
    }

    @Test
    fun promoIconFollowsItsRemoteConfigEntry() {
        // The key is prefixed with the app's project name, and the entry turns the icon on.
        useRemoteConfig("""{"${OverlayNavigator.OverlayActions.getAppInfo().projectName}_icon": {"is_show_icon": true,
            "icon_img": "", "icon_url": "", "icon_txt": "Sale", "txt_want_day": 1, "txt_max_count": 5}}""")
        try {
            start()
            assertEquals(View.VISIBLE, view<View>(R.id.coupang_field).visibility)
        } finally {
            // The config is reset even on failure so that later tests see no entry.
            useRemoteConfig(null)
        }
        // The entry is read when the screen starts, so checking its absence needs a fresh start.
        controller.pause().stop().destroy()
        start()
        assertEquals(View.GONE, view<View>(R.id.coupang_field).visibility)
    }

    @Test
    fun modeDialogSetsTheQuizTypeAndTheQuizShowsIt() {
        start()
        assertEquals(View.VISIBLE, view<View>(R.id.layout_quiz_type_4x1).visibility)
        click(R.id.button_quiz_mode)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The test treats the dialog's list position as the enum ordinal of the quiz type.
        dialog.listView.performItemClick(null, QuizSettings.QuizType.SPELLING.ordinal, 0)
        idle()
        assertEquals(QuizSettings.QuizType.SPELLING, QuizSettings.getQuizType())
        assertEquals(View.GONE, view<View>(R.id.layout_quiz_type_4x1).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.layout_quiz_type_spelling).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.layout_button_difficulty).visibility)
        assertEquals(BORROW, question())
    }

    @Test
    fun nudgesPlayOnTheirEvents() {
        start()
        // Both events are posted before idling; after idling, each nudge animation is expected to
        // show.
        EventBus.getDefault().post(EventMessage("match"))
        EventBus.getDefault().post(EventMessage("prev_match"))
        idle()
        assertEquals(View.VISIBLE, view<View>(R.id.lotti_nudge_start).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.lotti_prev_nudge_start).visibility)
    }

    private companion object {
        const val GAME_HELP_COUNT = "SHOW_GAME_DIALOG_POPUP_COUNT"
        const val GAME_HELP_TIME = "SHOW_GAME_DIALOG_POPUP_TIME"
        /**
         * One hour in milliseconds: 3,600,000.
         */
        const val HOUR = 60 * 60 * 1000L
        const val BORROW = "to take something and give it back later"
    }
}
