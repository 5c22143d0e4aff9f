/*
 * Robolectric tests for the category dialog that opens from the main screen's category button.
 * They cover switching between the category and learn-level panels, refusing empty selections,
 * saving the chosen categories, and how the learning screen's current item follows the choice.
 * Each test gets a fresh MainActivity2 from startMain. tearDown destroys it and saves category 1
 * again. The helpers open the dialog and check that it shows, lay out the category list so its
 * check boxes exist as children, and pick rows by name before pressing OK. Later steps in a test
 * read what earlier steps stored, so the order of steps matters.
 */
package lib.wordbit

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import lib.wordbit.learning.LearningFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.BookmarkRepository
import unnamed.CategoryDialog
import unnamed.ItemStore
import unnamed.StudyDataManager

@RunWith(RobolectricTestRunner::class)
class CategoryDialogTest {
    /**
     * Reassigned in start before each test and driven down to destroy in tearDown; every helper
     * reads the activity through it.
     */
    private lateinit var main: ActivityController<MainActivity2>

    @Before
    fun start() {
        main = startMain()
    }

    private fun open(): CategoryDialog {
        // The dialog only exists after this click, and idle lets posted work run before the latest
        // dialog is read; a dialog of another type would make the cast throw.
        main.get().view<View>(R.id.button_category).performClick()
        idle()
        return (ShadowDialog.getLatestDialog() as CategoryDialog).also { assertTrue(it.isShowing) }
    }

    /** The category rows' check boxes, laid out. */
    private fun CategoryDialog.rows() = list_category.run {
        // A MeasureSpec of 0 is UNSPECIFIED, so the list can grow to fit its rows and lay each one
        // out as a child; without measure and layout, childCount would be 0 and rows() would
        // return an empty list.
        measure(0, 0)
        layout(0, 0, measuredWidth, measuredHeight)
        (0 until childCount).map { getChildAt(it) as CheckBox }
    }

    private fun CategoryDialog.choose(vararg names: String) {
        check_category.performClick() // none
        // Row names that match no check box are ignored, so a misspelt name leaves that category
        // unselected.
        rows().filter { it.text.toString() in names }.forEach { it.performClick() }
        // Pressing OK saves the selection and idle lets the learning screen reload, so the
        // assertions that follow see the new item.
        button_ok.performClick()
        idle()
    }

    /**
     * Defaults to the main controller's activity, but any MainActivity2 can be passed, as the
     * restarted one is later; the !! throws if the LearningFragment has no current item.
     */
    private fun shown(screen: MainActivity2 = main.get()) =
        (screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as LearningFragment).currentItem!!.itemId

    /**
     * Compares the resource string with the text of the most recent toast, so an older toast with
     * the same text would also pass.
     */
    private fun toast(id: Int) = assertEquals(main.get().getString(id), ShadowToast.getTextOfLatestToast())

    @After
    fun tearDown() {
        // Runs the full lifecycle down to destroy, so the next test's activity starts without this
        // one still attached.
        main.pause().stop().destroy()
        StudyDataManager.saveCategoryIds(listOf(1)) // back to studying by categories
    }

    @Test
    fun switchesPanelsRefusesEmptySelectionsAndSavesTheCategories() {
        val dialog = open()
        // The category panel starts expanded and the level panel collapsed, and the adapter shows
        // one row per category in ItemStore.
        assertEquals(View.VISIBLE, dialog.expandable_list_category.visibility)
        assertEquals(View.GONE, dialog.expandable_list_learnlevel.visibility)
        assertEquals(ItemStore.getCategories().size, dialog.list_category.adapter!!.itemCount)

        dialog.header_learnlevel.performClick()
        assertEquals(View.VISIBLE, dialog.expandable_list_learnlevel.visibility)
        assertEquals(View.GONE, dialog.expandable_list_category.visibility)
        // Expanding the level panel also resizes the dialog background to 417 dp, converted to
        // pixels by the dialog's own dpToPx.
        assertEquals(dialog.dpToPx(417), dialog.bg_dialog_category.layoutParams.height)
        // The level selected at first has no items here, so OK is refused with the count-0 toast.
        dialog.button_ok.performClick()
        toast(R.string.dialog_category_learnlevel_count_0_cannot_be_selected)

        dialog.header_category.performClick()
        assertEquals(View.VISIBLE, dialog.expandable_list_category.visibility)
        // Unchecking every category and pressing OK gives the "select one more" toast, and the
        // dialog stays open.
        dialog.check_category.performClick()
        dialog.button_ok.performClick()
        toast(R.string.select_one_more_category)
        assertTrue(dialog.isShowing)

        dialog.check_category.performClick()
        dialog.button_ok.performClick()
        idle()
        // The saved value joins the category ids in ItemStore order with commas, for example
        // "1,101" for ids 1 and 101.
        assertEquals(ItemStore.getCategories().joinToString(",") { it.id.toString() }, StudyDataManager.getCategoryIds())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aLevelWithItemsIsHandedOnAndCancelCloses() {
        // Selecting the "unknown" level on the main screen first makes it the level preselected in
        // the dialog, so OK on the level panel saves level 1.
        val unknown = main.get().view<View>(R.id.button_learnlevel_unknown)
        unknown.performClick()
        assertTrue(unknown.isSelected)
        val dialog = open()
        dialog.header_learnlevel.performClick()
        dialog.button_ok.performClick()
        idle()
        assertEquals(1, StudyDataManager.savedLearnLevel)
        assertFalse(dialog.isShowing)

        val again = open()
        // A second dialog is opened and cancelled; it closes without the OK path running.
        again.button_cancel.performClick()
        idle()
        assertFalse(again.isShowing)
    }

    @Test
    fun theLearningScreenFollowsTheChosenCategoriesThenTheLevel() {
        // startMain makes item 101 current by default.
        assertEquals(101, shown())
        // Neither chosen category holds item 101, so the screen must move to the first item of the
        // selection.
        open().choose("Useful sentences", "Sentence patterns")
        // 101 is not in the selection: the selection's first item, also after pause and resume
        assertEquals(1001, shown())
        assertEquals("Could you say that again?", main.get().view<TextView>(R.id.text_main_sentence).text.toString())
        // The item has to survive a pause and resume, which shows that the choice is stored and
        // not only held in the view.
        main.pause().resume()
        assertEquals(1001, shown())

        // Putting item 2002 at level 1 gives the preselected "Don't know" level an item, so OK on
        // the level panel moves the screen to 2002.
        BookmarkRepository.setLevel(ItemStore.getItem(2002)!!, 1)
        val level = open()
        level.header_learnlevel.performClick()
        level.button_ok.performClick() // "Don't know", the level selected at first
        idle()
        assertEquals(2002, shown())
        // A separately built activity reads only the stored state. It is destroyed here because
        // tearDown only handles the main controller.
        val restarted = Robolectric.buildActivity(MainActivity2::class.java).setup().also { idle() }
        assertEquals(2002, shown(restarted.get()))
        restarted.pause().stop().destroy()
    }

    @Test
    fun theDialogShowsTheOneStoredSelectionWhichTheResetClears() {
        // After choosing one category, only that category is marked selected in ItemStore, and
        // reopening the dialog checks only its row.
        open().choose("Everyday words")
        assertEquals(listOf(101), ItemStore.getCategories().filter { it.selected }.map { it.id })
        open().apply { assertEquals(listOf("Everyday words"), rows().filter { it.isChecked }.map { it.text.toString() }); dismiss() }

        // resetAllData marks every category as selected again; the reopened dialog is expected to
        // show four rows, all checked.
        StudyDataManager.resetAllData()
        assertTrue(ItemStore.getCategories().all { it.selected })
        open().apply { assertTrue(rows().size == 4 && rows().all { it.isChecked }); dismiss() }
    }
}
