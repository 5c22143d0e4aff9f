package lib.wordbit

import android.view.View
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.CategoryDialog
import unnamed.ItemStore
import unnamed.StudyDataManager

@RunWith(RobolectricTestRunner::class)
class CategoryDialogTest {
    private lateinit var main: ActivityController<MainActivity2>

    @Before
    fun start() {
        main = startMain()
    }

    private fun open(): CategoryDialog {
        main.get().view<View>(R.id.button_category).performClick()
        idle()
        return (ShadowDialog.getLatestDialog() as CategoryDialog).also { assertTrue(it.isShowing) }
    }

    private fun toast(id: Int) = assertEquals(main.get().getString(id), ShadowToast.getTextOfLatestToast())

    @After
    fun tearDown() {
        main.pause().stop().destroy()
        StudyDataManager.saveCategoryIds(listOf(1)) // back to studying by categories
    }

    @Test
    fun switchesPanelsRefusesEmptySelectionsAndSavesTheCategories() {
        val dialog = open()
        assertEquals(View.VISIBLE, dialog.expandable_list_category.visibility)
        assertEquals(View.GONE, dialog.expandable_list_learnlevel.visibility)
        assertEquals(ItemStore.getCategories().size, dialog.list_category.adapter!!.itemCount)

        dialog.header_learnlevel.performClick()
        assertEquals(View.VISIBLE, dialog.expandable_list_learnlevel.visibility)
        assertEquals(View.GONE, dialog.expandable_list_category.visibility)
        assertEquals(dialog.dpToPx(417), dialog.bg_dialog_category.layoutParams.height)
        dialog.button_ok.performClick()
        toast(R.string.dialog_category_learnlevel_count_0_cannot_be_selected)

        dialog.header_category.performClick()
        assertEquals(View.VISIBLE, dialog.expandable_list_category.visibility)
        dialog.check_category.performClick()
        dialog.button_ok.performClick()
        toast(R.string.select_one_more_category)
        assertTrue(dialog.isShowing)

        dialog.check_category.performClick()
        dialog.button_ok.performClick()
        idle()
        assertEquals(ItemStore.getCategories().joinToString(",") { it.id.toString() }, StudyDataManager.getCategoryIds())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aLevelWithItemsIsHandedOnAndCancelCloses() {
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
        again.button_cancel.performClick()
        idle()
        assertFalse(again.isShowing)
    }
}
