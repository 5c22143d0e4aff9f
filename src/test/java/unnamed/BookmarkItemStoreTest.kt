/*
 * Robolectric tests of the bookmark and learn-level store and the item catalogue it uses:
 * ItemStore hands out items by id, and BookmarkRepository toggles, levels and counts them for the
 * current user. The first test is one chain of calls, and each count it checks depends on the
 * calls before it. The second test checks every category's items, a sort preference and the
 * study-review lookup.
 */
package unnamed

import lib.wordbit.data.data3.Item3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarkItemStoreTest {
    /**
     * Fetches a catalogue item. An unknown id such as 5, which getItem answers with null, fails
     * the test at once.
     */
    private fun item(id: Int) = ItemStore.getItem(id)!!

    @Test
    fun bookmarksAndLearnLevels() {
        val user = AccountManager.UserHolder.getUserId()
        // toggle returns the new state: true when it adds a bookmark and false when it removes
        // one, as the second toggle of 101 shows.
        assertTrue(BookmarkRepository.toggle(item(101)))
        assertTrue(BookmarkRepository.toggle(item(1001)))
        assertTrue(BookmarkRepository.isBookmarked(user, 101))
        assertEquals(2, BookmarkRepository.getBookmarkCount())
        assertFalse(BookmarkRepository.toggle(item(101)))
        assertFalse(BookmarkRepository.isBookmarked(user, 101))
        // Removing 101 leaves only 1001, so the count falls from 2 to 1.
        assertEquals(1, BookmarkRepository.getBookmarkCount())

        BookmarkRepository.setLevel(item(102), 1)
        BookmarkRepository.setLevel(item(103), 1)
        // Setting 103 a second time moves it from level 1 to level 3 instead of adding a row, so
        // each level counts one item.
        BookmarkRepository.setLevel(item(103), 3)
        assertEquals(1, BookmarkRepository.countByLevel(1))
        assertEquals(1, BookmarkRepository.countByLevel(3))
        // The one bookmark left, 1001, is expected under level "5". An empty level string gives an
        // empty list instead of an error.
        assertEquals(listOf(1001), BookmarkRepository.getIdsByLevel("5"))
        assertEquals(emptyList<Int>(), BookmarkRepository.getIdsByLevel(""))
        StudyDataManager.setLevelAndLoad("1")
        // Only 102 is still at level 1, because 103 moved to 3.
        assertEquals(listOf(102), BookmarkRepository.getEditedLevelIds())
        BookmarkRepository.clearAll()
        assertEquals(0, BookmarkRepository.getBookmarkCount())
    }

    @Test
    fun itemStoreServesEveryLevel() {
        val categories = ItemStore.getCategories()
        assertEquals(listOf(1, 101, 1001, 2001), categories.map { it.id })
        assertTrue(categories.all { it.selected && ItemStore.getCategoryItems(it.id).size >= 3 })
        assertEquals(listOf(Item3.Level.ELEMENTRY, Item3.Level.WORD, Item3.Level.SENTENCE, Item3.Level.PATTERN),
            categories.map { ItemStore.getCategoryItems(it.id).first().level })
        assertEquals(listOf(101, 102, 103, 104), ItemStore.getCategoryItems(101).map { it.itemId })
        PrefsKt.putBoolean("abc_order", true)
        // With abc_order on, category 1 comes back out of id order, unlike the 101 to 104 order
        // read above.
        assertEquals(listOf(1, 3, 2), ItemStore.getCategoryItems(1).map { it.itemId })
        assertNull(ItemStore.getItem(5))

        // Making 2002 a favourite is expected to put exactly one item in the study-review pool,
        // and that item's id then finds the pattern text.
        BookmarkRepository.setLevel(item(2002), BookmarkRepository.FAVORITE)
        val dateItem = StudyDataManager.getDateItem(DateUtils.today(), ReviewDates.DateType.studyReview)
        val review = StudyDataManager.getStudyReviewItems(dateItem).single()
        assertEquals("Would you mind ~ing?", ItemStore.getReviewItem(review.id.toInt())!!.content)
        assertNull(ItemStore.getReviewItem(999))
    }
}
