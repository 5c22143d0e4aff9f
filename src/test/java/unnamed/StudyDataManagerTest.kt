/*
 * Robolectric tests of StudyDataManager against the app's user database: history, counters, search
 * words, review windows, daily deliveries, category and level choice, and settings. Helpers write
 * rows straight into the history and delivery tables and read stored setting columns back.
 * restarted loads the manager's class again in a separate class loader, so its initialisation
 * reads the database as a new app start would. Values seen through that reloaded object must
 * therefore have been written to the database, not only held in memory. call reaches the reloaded
 * object by reflection, because its class is not the one this file compiles against.
 */
package unnamed

import android.content.ContentValues
import android.content.ContextWrapper
import java.util.Calendar
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.Executors
import lib.wordbit.data.data3.Item3
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** StudyDataManager's jobs against the real user database. */
@RunWith(RobolectricTestRunner::class)
class StudyDataManagerTest {
    /**
     * A getter, so each use asks UserDbHelper anew; the parallel test depends on this after it
     * deletes the database.
     */
    private val db get() = UserDbHelper.getInstance()
    private val sdm = StudyDataManager
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L

    private fun item(id: Int) = ItemStore.getItem(id)!!

    /**
     * Inserts a history row directly instead of through addHistory, so the time can be any moment.
     * Category 101 and source main are used unless other values are given.
     */
    private fun history(itemId: Int, time: Long, source: String = "main") {
        db.writableDatabase.insert("history", null, ContentValues().apply {
            put("item_id", itemId); put("category_id", 101); put("source", source); put("time", time)
        })
    }

    /**
     * The row must exist: on an empty cursor, getString throws.
     */
    private fun column(table: String, key: String, column: String): String? =
        db.readableDatabase.rawQuery("SELECT $column FROM $table WHERE key = ?", arrayOf(key)).use { it.moveToFirst(); it.getString(0) }

    /** StudyDataManager as the app's next start gets it: the class loaded anew, its init reading the database. */
    private fun restarted(): Any {
        // Reads StudyDataManager's class-file bytes as a resource, so they can be defined again in
        // a new loader.
        val name = StudyDataManager::class.java.name
        val bytes = javaClass.classLoader!!.getResourceAsStream(name.replace('.', '/') + ".class")!!.readBytes()
        val loader = object : ClassLoader(javaClass.classLoader) {
            // Only this one class name is defined here; every other class comes from the parent.
            // The copy therefore shares the database helper but none of the first copy's fields.
            // findLoadedClass goes first because defineClass throws if one loader defines the same
            // name twice.
            override fun loadClass(n: String, resolve: Boolean): Class<*> =
                if (n == name) findLoadedClass(n) ?: defineClass(n, bytes, 0, bytes.size) else super.loadClass(n, resolve)
        }
        // A Kotlin object keeps its instance in the static INSTANCE field, and forName with
        // initialize set to true runs the init that reads the database.
        return Class.forName(name, true, loader).getField("INSTANCE").get(null)
    }

    /**
     * Picks the first public method with that name and argument count, so overloads of equal arity
     * are not told apart. Primitive arguments arrive boxed, and invoke unwraps them.
     */
    private fun Any.call(method: String, vararg args: Any): Any? =
        javaClass.methods.first { it.name == method && it.parameterCount == args.size }.invoke(this, *args)

    /**
     * Counts StudyCountEvent posts while it is registered on the default EventBus.
     */
    class Counter { var count = 0; @Subscribe fun on(e: StudyCountEvent) { count++ } }

    @Test
    fun addHistoryCountsAndRecords() {
        val counter = Counter().also { EventBus.getDefault().register(it) }
        val interval = PreferenceUtils.getIntervalCount()
        // Three items and a null: the test expects three events, a total of 3 and an interval
        // count only 2 higher. So the null call records nothing, and one of the three item calls
        // does not raise the interval count.
        sdm.addHistory("main", "study", item(101))
        sdm.addHistory("preview_game_correct", "game", item(102))
        sdm.addHistory("random_game_wrong", "study", item(103))
        sdm.addHistory("main", "study", null)
        EventBus.getDefault().unregister(counter)

        assertEquals(3, counter.count)
        assertEquals("3", sdm.getTotalCount())
        assertEquals("3", sdm.getCountSummary())
        assertEquals(interval + 2, PreferenceUtils.getIntervalCount())
        // preview_game_correct is stored as main, so it is in the watch history; the other source is not.
        val watched = sdm.queryWatchHistory(0, 10).use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }
        assertEquals(setOf(101, 102), watched.toSet())
        assertEquals(2, sdm.countWatched())
        // A recorded item has a positive history value, while an unknown id gives 0L instead of
        // failing.
        assertTrue(sdm.getHistoryValue(101) > 0)
        assertEquals(0L, sdm.getHistoryValue(999))
        // All three rows are new, so each falls within the month query; with no history it gives
        // null, as the next test checks.
        assertEquals(3, sdm.getMonthAgoCategoryItems()!!.size)
    }

    @Test
    fun emptyHistoryAndCountersGiveNullAndZero() {
        assertNull(sdm.getMonthAgoCategoryItems())
        assertEquals("0", sdm.getTotalCount())
        assertEquals("0", sdm.getCountSummary())
        assertEquals("0", sdm.getTodayCount())
        assertEquals("0", sdm.getTodayPickCount())
        assertEquals("0", sdm.getWatchCountOn(DateUtils.today()))
        assertEquals(0, sdm.sumCountBetween(0, Long.MAX_VALUE))
        assertEquals(0, sdm.getDeliveryCount(101))
    }

    /** Fresh installs whose first uses come from parallel tasks, as the settings screen's counts do: one database each. */
    @Test
    fun parallelFirstUsesShareOneDatabase() {
        val app = RuntimeEnvironment.getApplication()
        // The context lives in a private static field of AppContextKt. Each round sets a new
        // ContextWrapper there and deletes user.db, so every round begins with no database file.
        val appContext = AppContextKt::class.java.getDeclaredField("context").apply { isAccessible = true }
        val pool = Executors.newFixedThreadPool(8)
        // Fifty rounds, because a single round may not interleave the first uses.
        repeat(50) {
            appContext.set(null, ContextWrapper(app))
            app.deleteDatabase("user.db")
            // The barrier releases all eight tasks together, so their first calls to
            // writableDatabase overlap. A result set of size 1 means every task got the same
            // object.
            val start = CyclicBarrier(8)
            assertEquals(1, (1..8).map { pool.submit<Any> { start.await(); db.writableDatabase } }.map { it.get() }.toSet().size)
        }
        pool.shutdown()
    }

    @Test
    fun searchWords() {
        sdm.addSearchWord("apple"); sdm.addSearchWord("leaf"); sdm.addSearchWord("sun")
        sdm.deleteSearchWord("leaf")
        // Three words minus the deleted leaf leave 2 rows.
        assertEquals(2, sdm.getSearchHistory().use { it.count })
        sdm.clearSearchWords()
        assertEquals(0, sdm.getSearchHistory().use { it.count })
    }

    @Test
    fun countersAndLearnedTotal() {
        // The learned total is read first, so the check holds whatever total was stored before.
        val learned = PrefsKt.getInt("KEY_LEAREND_UNTILL", 0)
        // The study count feeds the watch count and the time-window sums, while the studied count
        // feeds today's count and the learned total.
        sdm.addStudyCount(2)
        sdm.addStudiedCount(3)
        assertEquals("2", sdm.getWatchCountOn(DateUtils.today()))
        // Today's 2 falls in the window from midnight to a day later, and nothing falls in the
        // window from 0 up to midnight.
        assertEquals(2, sdm.sumCountBetween(DateUtils.startOfToday(), DateUtils.startOfToday() + day))
        assertEquals(0, sdm.sumCountBetween(0, DateUtils.startOfToday()))
        assertEquals("3", sdm.getTodayCount())
        assertEquals(learned + 3, PrefsKt.getInt("KEY_LEAREND_UNTILL", 0))

        // Two increments, a reset, then one more: the reloaded manager reads "1", so the reset and
        // the later increment both reached the database.
        sdm.incrementCounters(); sdm.incrementCounters(); sdm.resetCounter(); sdm.incrementCounters()
        val next = restarted()
        assertEquals("1", next.call("getStudyCountText"))
        assertEquals(sdm.getReviewCountText(false), next.call("getReviewCountText", false))
        // The study round is high above 10.
        repeat(10) { next.call("incrementStudyRound") }
        // Ten increments reach 10, which is not above it; the eleventh makes the round high. Each
        // check loads the class again, so the value comes from the database.
        assertFalse(restarted().call("isHighStudyRound") as Boolean)
        next.call("incrementStudyRound")
        assertTrue(restarted().call("isHighStudyRound") as Boolean)
    }

    @Test
    fun reviewWindowsExcludedItemsAndLimit() {
        val today = DateUtils.startOfToday()
        history(101, today + 1000); history(101, today + 2000); history(102, today + 3000)
        history(103, today - day + 1000)                 // yesterday
        history(104, today - 7 * day + 1000)             // a week ago
        history(1001, today - 3 * day)                   // in no window
        // Excluding 102 leaves 101 alone in today's window, so that count is 1 although three rows
        // fall in it.
        BookmarkRepository.setLevel(item(102), BookmarkRepository.EXCLUDED)
        val date = DateUtils.today()
        val type = ReviewDates.DateType
        assertEquals(1, sdm.countReviewsForDate(date, type.today))
        assertEquals(1, sdm.countReviewsForDate(date, type.yesterday))
        assertEquals(1, sdm.countReviewsForDate(date, type.week))
        // The month window is expected to count neither the week-old 104 nor 1001.
        assertEquals(0, sdm.countReviewsForDate(date, type.month))

        history(1002, today + 4000); history(1003, today + 5000)
        // Today now has 101, 1002 and 1003 to offer. The limit of 2 caps the list, and 102 stays
        // out because it is excluded.
        PreferenceUtils.setReviewLimit(2)
        val dateItem = sdm.getDateItem(date, type.today)
        val items = sdm.getItemsForPeriod(dateItem)
        assertEquals(2, items.size)
        assertFalse(items.any { it.itemId == 102 })
        // Scoring an item counts it as reviewed for this date row; the row id is passed as Int.
        sdm.updateItemScore(items[0], 80)
        assertEquals(1, sdm.countReviewedItems(dateItem.id!!.toInt()))
        // A reviewed item is not picked again.
        assertFalse(sdm.getItemsForPeriod(dateItem).any { it.itemId == items[0].itemId })

        // Only one date row is offered, beginning with today. Once today is marked reviewed, the
        // next row offered is yesterday.
        val first = sdm.getReviewDateItems()
        assertEquals(1, first.size)
        assertEquals(type.today, first[0].item.type)
        sdm.markDateReviewedIfNeeded(first[0].item)
        assertEquals(type.yesterday, sdm.getReviewDateItems()[0].item.type)

        // Marking the date studied takes its reviewed count back from 1 to 0 and raises its study
        // count to 1.
        sdm.markDateStudied(dateItem)
        assertEquals(0, sdm.countReviewedItems(dateItem.id!!.toInt()))
        // Five stats entries, looked up by date type.
        val stats = sdm.getDateReviewStats(date)
        assertEquals(5, stats.size)
        assertEquals(1, stats[type.today].studyCount)
        assertEquals(1, sdm.getTodayDateItem(type.today).studyCount)
    }

    @Test
    fun studyReviewPoolTakesLevelsOneTwoFiveSix() {
        BookmarkRepository.setLevel(item(101), 1)
        BookmarkRepository.setLevel(item(102), 2)
        BookmarkRepository.setLevel(item(103), 3)
        BookmarkRepository.setLevel(item(104), BookmarkRepository.FAVORITE)
        BookmarkRepository.setLevel(item(1001), BookmarkRepository.WRONG_ANSWER)
        // Of the five levelled items, only 103 at level 3 falls outside the pool, so the pool
        // counts 4.
        assertEquals(4, sdm.countStudyReviewItems())
        // A limit of 10 is above the 4 items, so all of them come back.
        PreferenceUtils.setReviewLimit(10)
        val items = sdm.getStudyReviewItems(sdm.getDateItem(DateUtils.today(), ReviewDates.DateType.studyReview))
        assertEquals(setOf(101, 102, 104, 1001), items.map { it.itemId }.toSet())
    }

    @Test
    fun watchedReviewItems() {
        history(101, 1000); history(102, 2000); history(103, 3000, "quiz")
        val dateItem = sdm.getDateItem(DateUtils.today(), ReviewDates.DateType.all)
        PreferenceUtils.setReviewLimit(1)
        // The quiz row is left out. With a limit of 1, argument 0 gives the newest watched item,
        // 102 at time 2000, and argument 1 gives the next, 101.
        assertEquals(listOf(102), sdm.getWatchedReviewItems(dateItem, 0).map { it.itemId })
        assertEquals(listOf(101), sdm.getWatchedReviewItems(dateItem, 1).map { it.itemId })
    }

    /**
     * Inserts a delivery row; the count column is set only when count is given.
     */
    private fun delivery(code: Int, time: String, readDate: Long, enable: Int = 1, count: Int? = null) {
        db.writableDatabase.insert("delivery", null, ContentValues().apply {
            put("category_code", code); put("type", 1); put("enable", enable); put("default_time", time)
            put("read_date", readDate); if (count != null) put("count", count)
        })
    }

    @Test
    fun freshDatabaseDeliversItsStartingRowsInTurn() {
        // A fresh database offers category 1 first. Recording it moves the offer on to 101, and
        // resetAllData puts the starting rows back, so 1 is offered again.
        assertEquals(listOf(DailyDelivery(1, 1)), sdm.getDailyDeliveries())
        sdm.recordDelivery("1", "1")
        assertEquals(listOf(DailyDelivery(101, 1)), sdm.getDailyDeliveries())
        sdm.resetAllData()
        assertEquals(listOf(DailyDelivery(1, 1)), sdm.getDailyDeliveries())
    }

    @Test
    fun deliverySlotTiming() {
        // With the table emptied, only the rows this test writes can be offered.
        db.writableDatabase.delete("delivery", null, null)
        // A 23:59 slot is only ahead before 23:59: in that last minute, wait for the new day.
        while (Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) == 23 && it.get(Calendar.MINUTE) == 59 }) Thread.sleep(1000)
        val todayAtMidnight = DateUtils.startOfToday()
        // The disabled row is not offered.
        delivery(1, "00:00", 0, enable = 0)
        delivery(101, "00:00", todayAtMidnight + 1, count = 7)   // read after today's slot: skipped
        delivery(1001, "23:59", todayAtMidnight - 60_000 + 1)    // slot still ahead, read after yesterday's: skipped
        // None of the three rows is due, so nothing is offered.
        assertTrue(sdm.getDailyDeliveries().isEmpty())
        delivery(2001, "23:59", 0)                                // slot ahead, yesterday's unread
        assertEquals(listOf(DailyDelivery(2001, 1)), sdm.getDailyDeliveries())
        // Recording 2001's delivery marks it read, so nothing is left to offer today.
        sdm.recordDelivery("2001", "1")
        assertTrue(sdm.getDailyDeliveries().isEmpty())
        // The stored count of 7 is read back even though that row was never offered.
        assertEquals(7, sdm.getDeliveryCount(101))
    }

    @Test
    fun categoryAndLearnLevelSelection() {
        // Saving ids is enough to change which categories ItemStore reports as selected.
        sdm.saveCategoryIds(listOf(101, 1001))
        assertEquals(setOf(101, 1001), ItemStore.getCategories().filter { it.selected }.map { it.id }.toSet())
        // After a reload, the saved ids read "101,1001", the mode is CATEGORY with the default
        // learn level, and 1002 is the current item.
        sdm.saveCategories(null, 1001, 1002)
        val byCategory = listOf("getCategoryIds", "getStudyMode", "getSavedLearnLevel", "getCurrentItemId")
        assertEquals(listOf("101,1001", AccountManager.Type.CATEGORY.value(), AccountManager.Model.defaultValue(), 1002),
            restarted().let { next -> byCategory.map { next.call(it) } })
        // A later setCurrentItem replaces that stored current item.
        sdm.setCurrentItem(item(104))
        assertEquals(104, restarted().call("getCurrentItemId"))

        BookmarkRepository.setLevel(item(103), BookmarkRepository.FAVORITE)
        BookmarkRepository.setLevel(item(1002), BookmarkRepository.FAVORITE)
        // With favourites 103 and 1002, loading level "5" gives 103 at index 0.
        sdm.setLevelAndLoad("5")
        assertEquals(103, sdm.getSavedValue4())
        // Index 1 selects 1002, and the reload shows LEVEL mode, level 5, index 1 and item 1002.
        assertTrue(sdm.selectLevelIndex(1))
        val byLevel = listOf("getStudyMode", "getSavedLearnLevel", "getEditLevels", "getSavedValue3", "getSavedValue4")
        assertEquals(listOf(AccountManager.Type.LEVEL.value(), 5, "5", 1, 1002), restarted().let { next -> byLevel.map { next.call(it) } })
        // Going back to index 0 stores 103 again.
        sdm.saveEditLevels("5", 0)
        assertEquals(103, restarted().call("getSavedValue4"))
    }

    @Test
    fun quizSettingsAndSwitchesPersist() {
        sdm.setLevel(QuizSettings.Difficulty.HARD)
        sdm.setMode(QuizSettings.ReviewMode.RANDOM)
        sdm.setAutoPlay(false); sdm.setShuffle(false); sdm.setVibrate(true); sdm.setWeeklyGoal(120)
        sdm.setHasBonus(true); sdm.setOverlayPermitted(true)
        // The reloaded manager reads every value back, so each setter wrote to the database.
        val next = restarted()
        assertEquals(listOf(QuizSettings.Difficulty.HARD, QuizSettings.ReviewMode.RANDOM, false, false, true, 120, true),
            listOf("getLevel", "getMode", "isAutoPlay", "isShuffle", "isVibrate", "getWeeklyGoal", "hasBonusFlag").map { next.call(it) })
        // The system answers for the overlay: its flag shows in the stored row.
        assertEquals("1", column("user_setting", UserDbContract.InfoKeys.switchInfo, "data1"))
    }

    @Test
    fun resetAllDataEmptiesCountersAndReseeds() {
        sdm.addStudyCount(1)
        sdm.saveCategoryIds(listOf(101))
        sdm.setLevel(QuizSettings.Difficulty.HARD); sdm.setMode(QuizSettings.ReviewMode.SWITCH)
        sdm.setAutoPlay(false); sdm.setShuffle(false); sdm.setVibrate(true); sdm.setWeeklyGoal(120); sdm.setHasBonus(true)
        repeat(3) { sdm.incrementCounters() }; sdm.resetCounter(); sdm.incrementCounters()
        sdm.setLevelAndLoad("1")
        // Every value changed above, and the counters, are expected back at their starting values.
        sdm.resetAllData()
        assertEquals("0", sdm.getTotalCount())
        assertEquals("0", sdm.getCountSummary())
        // The starting rows again, in this process: NORMAL difficulty and mode, auto-play and shuffle on, counts 0,
        // study by categories with none chosen.
        assertEquals(listOf(QuizSettings.Difficulty.NORMAL, QuizSettings.ReviewMode.NORMAL, true, true, false, 900, false),
            listOf(sdm.getLevel(), sdm.getMode(), sdm.isAutoPlay(), sdm.isShuffle(), sdm.isVibrate(), sdm.getWeeklyGoal(), sdm.hasBonusFlag()))
        // The study and review counters read "0", and the level and category texts are empty.
        assertEquals(listOf("0", "0", AccountManager.Type.CATEGORY.value(), "", ""),
            listOf(sdm.getStudyCountText(), sdm.getReviewCountText(false), sdm.getStudyMode(), sdm.getEditLevels(), sdm.getCategoryIds()))
    }
}
