/*
 * Tests Item3, which builds each study item from a database row, a parcel or plain fields. These
 * tests check four things. The mimetype range picks the detail class and the level. Parcelling
 * keeps the fields. Settings stored through PrefsKt change the position and the cleaned content.
 */
package lib.wordbit.data.data3

import android.database.MatrixCursor
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ElementaryItemData
import unnamed.ItemStore
import unnamed.PatternItemData
import unnamed.PrefsKt
import unnamed.SentenceItemData
import unnamed.WordItemData

@RunWith(RobolectricTestRunner::class)
class Item3Test {
    /**
     * Column order must match the values in cursor(); Item3 reads the row by these names.
     */
    private val columns = arrayOf("category_id", "item_id", "pos", "abc_pos", "mimetype_id", "content", "data", "skip_flag")

    /**
     * The one mimetype value fills both category_id and mimetype_id, so for example 150 yields
     * categoryId 150; item_id is 7, pos 2, abc_pos 5 and skip_flag 1.
     */
    private fun cursor(mimetype: Int, content: String, data: String) = MatrixCursor(columns).apply {
        // moveToFirst puts the cursor on the row; a fresh MatrixCursor sits before the first row.
        addRow(arrayOf<Any>(mimetype, 7, 2, 5, mimetype, content, data, 1)); moveToFirst()
    }

    @Test
    fun builtFromCursorsWithDetailByMimetypeRange() {
        val item = Item3.fromCursor(cursor(150, "run (v.) fast", """{"title":"run","meaning":"move fast","examples":[["I run.","fast","I run."]]}"""))
        // fromCursor is expected to record the item it built as lastInstance.
        assertTrue(Item3.lastInstance === item)
        assertEquals(7, item.itemId); assertEquals(150, item.categoryId); assertEquals(1, item.skipFlag)
        assertEquals(150, item.info.categoryId)
        val word = item.detail as WordItemData
        assertEquals("run", item.displayName)
        assertEquals("move fast", word.getMeaning())
        assertEquals(listOf(listOf("I run.", "fast", "I run.")), word.getExampleRows())

        // Mimetype 5 gives ElementaryItemData, 3500 gives PatternItemData and 1200 gives
        // SentenceItemData.
        assertTrue(Item3(cursor(5, "cat", """{"image":"item_apple"}"""), 1).detail is ElementaryItemData)
        assertTrue(Item3(cursor(3500, "p", "{}"), 1).detail is PatternItemData)
        val sentence = Item3(cursor(1200, "Hello there.", """{"title":"Hello there."}"""), 1).detail as SentenceItemData
        assertEquals("Hello there.", sentence.getTitle())
        // ItemStore item 1 is an elementary item whose image resource resolves to a non-zero id.
        assertTrue((ItemStore.getItem(1)!!.detail as ElementaryItemData).getImageRes() != 0)
    }

    @Test
    fun builtFromFieldsAndLevels() {
        // The third argument, 1500, falls in the sentence range; the display name is the content
        // with its markup tags removed.
        val fields = Item3(3, "{}", 1500, 0, 1, "<b>Good morning</b>", "sub")
        assertTrue(fields.detail is SentenceItemData)
        assertEquals(Item3.Level.SENTENCE, fields.level)
        assertEquals("Good morning", fields.displayName)
        // Each pair brackets a boundary: below 100 is ELEMENTRY, 100–999 WORD, 1000–1999 SENTENCE,
        // 2000–2999 PATTERN, and 3000 is NON.
        val levels = listOf(99, 100, 999, 1000, 1999, 2000, 2999, 3000).map { Item3(1, "{}", it, 0, 0, "x", "").level }
        assertEquals(listOf(Item3.Level.ELEMENTRY, Item3.Level.WORD, Item3.Level.WORD,
            Item3.Level.SENTENCE, Item3.Level.SENTENCE, Item3.Level.PATTERN, Item3.Level.PATTERN, Item3.Level.NON), levels)
    }

    @Test
    fun parcelRoundTrip() {
        val item = ItemStore.getItem(101)!!
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // The parcel must be rewound to position 0 before CREATOR reads it back.
        parcel.setDataPosition(0)
        val copy = Item3.CREATOR.createFromParcel(parcel)
        // For stored item 101, the category, item and mimetype ids are all 101.
        assertEquals(listOf(101, 101, item.pos, item.abcPos, 101, item.content), listOf(copy.categoryId, copy.itemId, copy.pos, copy.abcPos, copy.mimetypeId, copy.content))
        assertEquals(item.info.categoryId, copy.info.categoryId)
        assertEquals(item.displayName, copy.displayName)
        assertEquals((item.detail as WordItemData).getExampleRows(), (copy.detail as WordItemData).getExampleRows())
    }

    @Test
    fun positionAndCleanContentFollowSettings() {
        val item = Item3(1, "{}", 150, 9, 4, "run\u00A0(v.)\u00A0fast", "")
        // With abc_order unset, getPos returns the fifth constructor argument (4); once it is set,
        // it returns the fourth (9).
        assertEquals(4, item.getPos())
        PrefsKt.putBoolean("abc_order", true)
        assertEquals(9, item.getPos())
        // Non-breaking spaces come back as plain spaces.
        assertEquals("run (v.) fast", item.cleanContent)
        PrefsKt.putBoolean("hide_brackets_primary", true)
        // Hiding brackets removes "(v.)" but keeps both spaces around it, hence the double space.
        assertEquals("run  fast", item.cleanContent)
        // Primary hiding is switched off first, so the next check proves that the secondary
        // setting alone strips the brackets.
        PrefsKt.putBoolean("hide_brackets_primary", false)
        PrefsKt.putBoolean("hide_brackets_secondary", true)
        assertEquals("run  fast", item.cleanContent)
    }
}
