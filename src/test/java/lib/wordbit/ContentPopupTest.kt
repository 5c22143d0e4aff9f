/*
 * Robolectric tests for ContentPopupActivity_, the popup showing one item. popup() starts it with
 * the stage and item_id extras, an optional list of ids to page through, and any further extras
 * from the more lambda. The tests check the word layout and its examples, that history is written
 * once per item shown, prev/next paging and its end states, lists of review rows, the bookmark
 * hidden for the overlay's displayed item, closing per stage, the preview cover ad set up by
 * Remote Config JSON, and WordSub's cap on example rows. Each controller is kept in started so
 * tearDown can destroy it. tearDown also resets the overlay's displayed item id and the Remote
 * Config JSON, which later popups read.
 */
package lib.wordbit

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.LayoutLearningWordBinding
import lib.wordbit.delivery.review.ReviewActivity
import lib.wordbit.editedlist.ContentPopupActivity_
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.OverlayNavigator
import unnamed.StudyDataManager
import unnamed.UserDbHelper
import unnamed.WordSub

@RunWith(RobolectricTestRunner::class)
class ContentPopupTest {
    /**
     * Collects every controller built by popup(), including several in one test, so each one is
     * destroyed in tearDown.
     */
    private val started = mutableListOf<ActivityController<ContentPopupActivity_>>()

    /**
     * The list extra is only put when a list is given. more runs last, so it can add extras or
     * overwrite the ones set here.
     */
    private fun popup(stage: String, itemId: Int, list: ArrayList<Int>? = null, more: Intent.() -> Unit = {}): ActivityController<ContentPopupActivity_> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContentPopupActivity_::class.java)
            .putExtra("stage", stage).putExtra("item_id", itemId).apply { list?.let { putExtra("list", it) } }.apply(more)
        // setup() runs the lifecycle through resume, and idle then lets posted work finish before
        // the activity is returned.
        return Robolectric.buildActivity(ContentPopupActivity_::class.java, intent).setup().also { started += it; idle() }
    }

    /**
     * Counts the entries returned by getMonthAgoCategoryItems; the !! fails the test if that call
     * returns null.
     */
    private fun history() = StudyDataManager.getMonthAgoCategoryItems()!!.size

    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() }
        // Resets the id to -1 so that no item counts as the overlay's own in the next test.
        OverlayNavigator.getDisplayedEntry().itemId = -1
        useRemoteConfig(null)
    }

    @Test
    fun showsTheWordWithItsExamplesWritesHistoryOnceAndPagesToTheEnds() {
        val controller = popup("main", 101, arrayListOf(101, 102, 103))
        val a = controller.get()
        assertEquals(View.VISIBLE, a.view<View>(R.id.container_word).visibility)
        assertEquals(View.GONE, a.view<View>(R.id.container_pattern).visibility)
        assertEquals("borrow", a.view<TextView>(R.id.text_main_word).text.toString())
        assertEquals(View.VISIBLE, a.view<View>(R.id.header_example).visibility)
        // Item 101 has two examples: row 1 shows the first, row 2 is visible and row 3 is hidden.
        assertEquals("Can I borrow your pen?", a.view<View>(R.id.item_example1).findViewById<TextView>(R.id.text_example).text.toString())
        assertEquals(View.VISIBLE, a.view<View>(R.id.item_example2).visibility)
        assertEquals(View.GONE, a.view<View>(R.id.item_example3).visibility)
        // Opening the popup writes one history entry, and a pause and resume does not add a
        // second.
        assertEquals(1, history())
        controller.pause().resume()
        assertEquals(1, history())

        val prev = a.view<View>(R.id.button_prev)
        val next = a.view<View>(R.id.button_next)
        // At the first item of a longer list, prev is INVISIBLE rather than GONE, so the row keeps
        // its layout; the same holds for next at the last item.
        assertEquals(View.INVISIBLE, prev.visibility)
        assertEquals(View.VISIBLE, next.visibility)
        next.performClick()
        assertEquals(View.VISIBLE, prev.visibility)
        next.performClick()
        assertEquals(103, a.currentItem.itemId)
        assertEquals(View.INVISIBLE, next.visibility)
        // Each page turn writes history for the newly shown item: the 1 from opening plus 2 turns
        // gives 3.
        assertEquals(3, history())

        val single = popup("main", 102, arrayListOf(102)).get()
        // With a single-item list there is nowhere to page, so both buttons are GONE rather than
        // INVISIBLE.
        assertEquals(View.GONE, single.view<View>(R.id.button_prev).visibility)
        assertEquals(View.GONE, single.view<View>(R.id.button_next).visibility)
    }

    @Test
    fun aReviewPopupPagesThroughTheReviewRowsOfItsList() {
        // Creates review rows for items 103 and 101. The ids of these rows, not the item ids, are
        // passed as item_id and list.
        val rows = listOf(103, 101).map { UserDbHelper.getInstance().reviews.create(1, it).id.toInt() }
        // type 2 makes the popup treat the ids as review rows, so the first row resolves to item
        // 103 and next moves to 101.
        val a = popup("main", rows[0], ArrayList(rows)) { putExtra("type", 2) }.get()
        assertEquals(103, a.currentItem.itemId)
        a.view<View>(R.id.button_next).performClick()
        assertEquals(101, a.currentItem.itemId)
        assertEquals(View.VISIBLE, a.view<View>(R.id.button_prev).visibility)
        assertEquals(View.INVISIBLE, a.view<View>(R.id.button_next).visibility)
    }

    @Test
    fun bookmarkTogglesUnlessItIsTheOverlaysOwnItem() {
        val a = popup("main", 102).get()
        val favorite = a.view<View>(R.id.button_favorite)
        assertEquals(View.VISIBLE, favorite.visibility)
        // Clicking the bookmark on another item selects it and shows the saved toast.
        favorite.performClick()
        idle()
        assertTrue(favorite.isSelected)
        assertEquals(a.getString(R.string.bookmark_saved), ShadowToast.getTextOfLatestToast())

        // When the overlay's displayed item is 103, a popup for 103 hides its bookmark button
        // entirely.
        OverlayNavigator.getDisplayedEntry().itemId = 103
        assertEquals(View.GONE, popup("main", 103).get().view<View>(R.id.button_favorite).visibility)
    }

    @Test
    fun closesThroughItsStage() {
        val preview = popup("preview_game_correct", 101).get()
        // In the preview stage, back finishes the popup without starting any other activity.
        preview.onBackPressed()
        assertTrue(preview.isFinishing)
        assertNull(shadowOf(preview).nextStartedActivity)

        val wrong = popup("random_game_wrong", 102).get()
        // The wrong-answer stage takes its title from the string resource and hides button_close,
        // so field_close is the way to close it.
        assertEquals(wrong.getString(R.string.matching_game_popup_wrong_title), wrong.view<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, wrong.view<View>(R.id.button_close).visibility)
        wrong.view<View>(R.id.field_close).performClick()
        idle()
        assertTrue(wrong.isFinishing)
        assertNull(shadowOf(wrong).nextStartedActivity)

        // A popup opened from a notification with noti_type 3 starts ReviewActivity on close,
        // passing 3 on as its type extra.
        val noti = popup("main", 101) { putExtra("is_noti", true); putExtra("noti_type", 3) }.get()
        noti.view<View>(R.id.button_close).performClick()
        idle()
        val review = shadowOf(noti).nextStartedActivity
        assertEquals(ReviewActivity::class.java.name, review.component!!.className)
        assertEquals(3, review.getIntExtra("type", -1))
    }

    @Test
    fun previewStageShowsTheCoverAdWhenAMeaningIsUncovered() {
        // Enables an interstitial model for the show_meaning_by_preview action with time 0;
        // tearDown clears this JSON again.
        useRemoteConfig("""{"wordbit_open_ad": {"interstitial": {"actions": "show_meaning_by_preview", "ad_models":
            {"show_meaning_by_preview": {"network": "admob", "enabled": true, "time": 0, "params": {"ad_unit_id": "unit"}}}}}}""")
        val a = popup("preview_game_correct", 101).get()
        val cover = a.view<View>(R.id.item_example1).findViewById<View>(R.id.text_cover)
        // In the preview stage the meaning of the first example starts covered, and no native ad
        // fragment exists yet.
        assertEquals(View.VISIBLE, cover.visibility)
        assertNull(a.supportFragmentManager.findFragmentByTag("ADMOB_NATIVE"))
        // Uncovering the meaning hides the cover and adds the fragment tagged ADMOB_NATIVE.
        cover.performClick()
        idle()
        assertEquals(View.GONE, cover.visibility)
        assertNotNull(a.supportFragmentManager.findFragmentByTag("ADMOB_NATIVE"))
    }

    @Test
    fun examplesShowAtMostFiveRowsAndNoneWithoutExamples() {
        // Builds six example rows, each an array of three strings, one more than the test name's
        // limit of five rows.
        val rows = (1..6).joinToString(",") { """["example $it", "meaning $it", "say $it"]""" }
        val word = Item3(900, """{"title": "go", "meaning": "to move", "examples": [$rows]}""", 150, 0, 0, "go", "")
        val b = LayoutLearningWordBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        // WordSub is bound straight to an inflated layout, so this check needs no activity.
        val sub = WordSub().apply { containerWord = b.root }
        sub.bind(word, false)
        // Row 5 shows the fifth example, and row 1's meaning comes from the second string of the
        // first array.
        assertEquals(View.VISIBLE, b.itemExample5.root.visibility)
        assertEquals("example 5", b.itemExample5.textExample.text.toString())
        assertEquals("meaning 1", b.itemExample1.textMean.text.toString())

        // The same binding is reused for an item without examples, so the header and the rows
        // filled by the previous bind must be hidden again.
        sub.bind(Item3(901, """{"title": "be", "meaning": "to exist"}""", 150, 0, 0, "be", ""), false)
        assertEquals(View.GONE, b.headerExample.visibility)
        assertEquals(View.GONE, b.itemExample1.root.visibility)
    }
}
