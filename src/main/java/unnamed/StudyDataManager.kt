/*
 * Keeps the user's study settings and counters in memory and builds the item lists for review
 * sessions. On first access, init copies three groups of user-info rows into private fields.
 * Getters reload a field while it still holds its "not loaded" value (-1, NON or empty). Setters
 * change the field and then write the matching column through userDbHelper. Review items come from
 * history, item-status or bookmark cursors: ids already recorded for a review date are dropped,
 * the rest are capped at PreferenceUtils.getReviewLimit(), and each is passed to
 * userDbHelper.reviews.create. After bulk row changes the mirrors must be re-read with reload(),
 * as resetAllData does.
 */
package unnamed

import android.app.AlarmManager
import android.database.Cursor
import android.os.Build
import android.provider.Settings
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.ReviewItem
import org.greenrobot.eventbus.EventBus

/**
 * Being a Kotlin object, init runs once on first access and the state below is shared by the whole
 * process.
 */
object StudyDataManager {

    // Dependency
    private val userDbHelper: UserDbHelper = UserDbHelper.getInstance()

    // State — local mirrors of what gets persisted to DB
    private var studyCount = -1
    /**
     * studyCount and reviewCount start at -1, meaning not loaded yet; getStudyCountText and
     * getReviewCountText call loadReviewSettings while the value is still negative.
     */
    private var reviewCount = -1
    /**
     * loadReviewSettings only ever raises this flag to true, which is why reload() sets it back to
     * false before reading.
     */
    private var hasBonus = false
    private var overlayPermitted = false
    private var autoPlay = false
    private var vibrate = false
    /**
     * NON marks difficulty as not loaded; getLevel reloads while it stays NON, and
     * loadReviewSettings never maps a stored string back to NON.
     */
    private var difficulty = QuizSettings.Difficulty.NON
    /**
     * NON here works the same way for getMode.
     */
    private var reviewMode = QuizSettings.ReviewMode.NON
    /**
     * -1 until loadReviewSettings reads data6; isHighStudyRound reloads while it stays negative.
     */
    private var studyRound = -1
    private var shuffle = false
    /**
     * Default of 900 kept until loadStudySwitches finds a switch row and overwrites it with data5.
     */
    private var weeklyGoal = 900

    // Category/level selection
    private var dataValue1 = -1
    /**
     * Loaded from data2 of the category info row; saveCategories writes it back together with
     * currentCategoryId and currentItemId.
     */
    private var categoryIds = ""
    private var currentCategoryId = -1
    private var currentItemId = -1
    /**
     * An empty string means not loaded yet; getEditLevels reloads while it is empty.
     */
    private var editLevelsValue = ""
    /**
     * dataValue3 is an index into BookmarkRepository.getEditedLevelIds() and dataValue4 is the id
     * at that index; saveEditLevels and selectLevelIndex always set the two together, and -1 means
     * not loaded.
     */
    private var dataValue3 = -1
    private var dataValue4 = -1

    /**
     * The three loaders set disjoint fields, so calling them in a different order would not change
     * the result.
     */
    init {
        loadReviewSettings()
        loadStudySwitches()
        loadSettings()
    }

    /**
     * A null item does nothing. Each call adds one study count, which also posts a
     * StudyCountEvent. The interval count rises only for "main" and "preview_game_correct". The
     * latter is stored in history as "main", so a correct answer in the preview game looks like
     * ordinary study there.
     */
    fun addHistory(source: String, sourceCode: String, item: Item3?) {
        item?.let {
            Logger2.tagDebug("JHCHOI_HISTORY", "ADD HISTORY :: ${it.content}::$source, $sourceCode")
            addStudyCount()
            if (source == "main" || source == "preview_game_correct") {
                PreferenceUtils.setIntervalCount(PreferenceUtils.getIntervalCount() + 1)
            }
            Logger2.warn("IntervalCount : ${PreferenceUtils.getIntervalCount()}")
            val effectiveSource = if (source == "preview_game_correct") "main" else source
            userDbHelper.history.add(effectiveSource, sourceCode, it)
        }
    }

    fun addSearchWord(word: String) {
        userDbHelper.search.add(word)
    }

    fun deleteSearchWord(word: String) {
        userDbHelper.search.delete(word)
    }

    /**
     * Counts the review rows for the date whose reviewed flag is 1, using the cursor's row count;
     * returns 0 when there are none. dateId is an Int, so putting it into the SQL text cannot
     * change the query's shape.
     */
    fun countReviewedItems(dateId: Int): Int {
        val table = "review"
        val itemIdCol = ReviewItem.Columns.itemId
        val dateIdCol = ReviewItem.Columns.dateId
        val completedCol = ReviewItem.Columns.reviewed
        return userDbHelper.readableDatabase.rawQuery(
            "select $itemIdCol from $table where $dateIdCol = $dateId and $completedCol = 1",
            null
        ).let { cursor -> cursor.count.also { cursor.close() } }
    }

    /**
     * Counts distinct items studied in one day-long window whose start depends on the review type.
     * parseDate is called with an offset of 0, -1, -7 or -30, and any unknown type falls back to
     * 0. An item seen several times in that window is counted once, and items marked excluded are
     * left out.
     */
    fun countReviewsForDate(date: String, reviewType: Int): Int {
        Logger2.verbose("getReview :: date : $date, revieType : $reviewType")
        val startTime = run {
            val type = ReviewDates.DateType
            when (reviewType) {
                type.today -> DateUtils.parseDate(date, 0).time
                type.yesterday -> DateUtils.parseDate(date, -1).time
                type.week -> DateUtils.parseDate(date, -7).time
                type.month -> DateUtils.parseDate(date, -30).time
                else -> DateUtils.parseDate(date, 0).time
            }
        }
        // The window is one AlarmManager.INTERVAL_DAY, 86,400,000 ms, long, counted from whatever
        // startTime parseDate produced.
        val endTime = startTime + AlarmManager.INTERVAL_DAY
        val cursor = queryHistoryBetween(startTime, endTime)
        // Using a set removes duplicate history rows for the same item.
        val itemIds = mutableSetOf<Int>()
        while (cursor.moveToNext()) {
            val itemId = cursor.getInt(cursor.getColumnIndexOrThrow("item_id"))
            if (!userDbHelper.itemStatus.isExcluded(itemId)) {
                itemIds.add(itemId)
            }
        }
        cursor.close()
        return itemIds.size
    }

    /** Returns the first pending review date that still has items to review */
    fun getReviewDateItems(): ArrayList<ReviewDates.DateReviewList> {
        val result = ArrayList<ReviewDates.DateReviewList>()

        // Review settings are tried in the order today, yesterday, week, month. The first date that is
        // not completed and still has pending items is returned alone, so the list holds at most
        // one element.
        val todayReview = AppSettings.getTodayReview()
        val yesterdayReview = AppSettings.getYesterdayReview()
        val weekReview = AppSettings.getWeekReview()
        val monthReview = AppSettings.getMonthReview()
        val studyReview = AppSettings.getStudyReview()

        // For each enabled setting, getItemsForPeriod builds its items through reviews.create, so
        // the first date that returns items also gets review rows created for those items.
        if (todayReview != null && todayReview.enabled) {
            val item = getDateItem(todayReview.date, ReviewDates.DateType.today)
            Logger2.debug("[uit] WTFWTF dateitem : $item")
            // markDateReviewedIfNeeded sets completed to 1, which makes this branch skip the date.
            if (item.completed == 0) {
                val items = getItemsForPeriod(item)
                if (items.isNotEmpty()) {
                    result.add(ReviewDates.DateReviewList(item, items))
                    return result
                }
            }
        }
        if (yesterdayReview != null && yesterdayReview.enabled) {
            val item = getDateItem(yesterdayReview.date, ReviewDates.DateType.yesterday)
            Logger2.debug("[uit] WTFWTF YESTERDAY dateitem : $item")
            if (item.completed == 0) {
                val items = getItemsForPeriod(item)
                if (items.isNotEmpty()) {
                    result.add(ReviewDates.DateReviewList(item, items))
                    return result
                }
            }
        }
        if (weekReview != null && weekReview.enabled) {
            val item = getDateItem(weekReview.date, ReviewDates.DateType.week)
            if (item.completed == 0) {
                val items = getItemsForPeriod(item)
                if (items.isNotEmpty()) {
                    result.add(ReviewDates.DateReviewList(item, items))
                    return result
                }
            }
        }
        if (monthReview != null && monthReview.enabled) {
            val item = getDateItem(monthReview.date, ReviewDates.DateType.month)
            if (item.completed == 0) {
                val items = getItemsForPeriod(item)
                if (items.isNotEmpty()) {
                    result.add(ReviewDates.DateReviewList(item, items))
                    return result
                }
            }
        }
        if (studyReview != null && studyReview.enabled) {
            val item = getDateItem(studyReview.date, ReviewDates.DateType.studyReview)
            Logger2.debug("[uit] WTFWTF STUDYREVIEW dateitem : $item")
            if (item.completed == 0) {
            }
        }

        // Reached only when none of today, yesterday, week or month returned, so the list is empty
        // at this point.
        return result
    }

    /**
     * Reads data2 straight from the database instead of the categoryIds mirror; returns an empty
     * string when there is no category info row.
     */
    fun getCategoryIds() = userDbHelper.userInfo.queryCategoryInfo().let { cursor ->
        val ids: String
        if (cursor.count > 0) {
            cursor.moveToFirst()
            ids = cursor.getString(cursor.getColumnIndex("data2"))
        } else {
            ids = ""
        }
        cursor.close(); ids
    }

    /**
     * With several rows, the last row's data1 is used. Today's pick count is then added to it:
     * "12" and "3" give "15". If either value is not numeric, toInt throws and the raw study value
     * is returned, so "12" and "" give "12".
     */
    fun getCountSummary(): String {
        val cursor = userDbHelper.userInfo.queryTodayStudyCount()
        var value = "0"
        if (cursor.count > 0) {
            while (cursor.moveToNext()) value = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
        }
        cursor.close()
        return try {
            (value.toInt() + getTodayPickCount().toInt()).toString()
        } catch (e: Exception) { value }
    }

    /**
     * Synchronized on the object, like getStudyReviewItems and getTodayDateItem, so these lookups do not
     * interleave.
     */
    @Synchronized
    fun getDateItem(date: String, dateType: Int): ReviewDates.DateItem =
        userDbHelper.reviewDates.get(date, dateType)

    /**
     * Walks every integer from DateType.today up to DateType.studyReview, adding one DateStat per
     * type in that order. completed is 0 when the date item has no id yet.
     */
    fun getDateReviewStats(selectedDate: String): ArrayList<DateStat> {
        val stats = ArrayList<DateStat>()
        val types = ReviewDates.DateType
        var index = types.today
        val last = types.studyReview
        while (index <= last) {
            val dateItem = getDateItem(selectedDate, index)
            val completed = dateItem.id?.let { countReviewedItems(it.toInt()) } ?: 0
            val remaining: Int
            val dateStudyCount: Int
            if (index != ReviewDates.DateType.studyReview) {
                // Non-study types count the items in that day's history window. The study-review
                // type instead counts the bookmark and item-status candidates through
                // countStudyReviewItems.
                remaining = countReviewsForDate(dateItem.date, dateItem.type)
                dateStudyCount = dateItem.studyCount
            } else {
                remaining = countStudyReviewItems()
                dateStudyCount = dateItem.studyCount
            }
            stats.add(DateStat(index, completed, remaining, dateStudyCount))
            index++
        }
        return stats
    }

    /**
     * Returns at most one delivery: hasDelivery stops any later row from being used once a row
     * qualifies. return@forEach skips to the next row. This happens when enable is missing or not
     * above zero, when the time was already read, or when category_code or type does not parse as
     * an Int. A parse or format exception is printed and that row is skipped too.
     */
    fun getDailyDeliveries(): List<DailyDelivery> {
        val deliveries = mutableListOf<DailyDelivery>()
        var hasDelivery = false
        userDbHelper.deliveries.getAll().forEach { alarmData ->
            if (!hasDelivery) {
                try {
                    Logger2.tagInfo("JDI_0330", "Check Daily Delivery 0000 : $alarmData")
                    val enable = alarmData.get("enable")?.toInt() ?: return@forEach
                    if (enable > 0) {
                        val timeFmt = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                        val defaultTime = alarmData["default_time"]
                        val userSetting = alarmData["user_setting"]
                        val readDate = alarmData["read_date"]?.toLong() ?: 0L

                        val targetCal = Calendar.getInstance()
                        // The Elvis operator binds tighter than ==, so a null or empty
                        // user_setting falls back to default_time.
                        val parsed = if (userSetting?.length ?: 0 == 0) {
                            timeFmt.parse(defaultTime)
                        } else {
                            timeFmt.parse(userSetting)
                        }

                        // Parsing "HH:mm" gives that time on 1 January 1970; the following lines
                        // move it to today's date. If parse returns null, the current time is
                        // kept.
                        targetCal.timeInMillis = parsed?.time ?: targetCal.timeInMillis
                        targetCal.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR))
                        targetCal.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH))
                        targetCal.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                        var targetTs = targetCal.timeInMillis

                        val now = Calendar.getInstance()
                        Logger2.tagInfo("JDI_0330", "Check Daily Delivery 1111")

                        // If today's target time has passed, the row is due unless it was read at
                        // or after that time. If the target is still ahead, the check uses
                        // yesterday's target instead. Example: target 09:00, now 08:00, read
                        // yesterday at 10:00 is skipped, while read yesterday at 08:00 is
                        // delivered. Note that >= here and > below treat a read at exactly the
                        // target time differently.
                        if (now.timeInMillis > targetTs) {
                            if (readDate >= targetTs) return@forEach
                        } else {
                            targetCal.add(Calendar.DATE, -1)
                            targetTs = targetCal.timeInMillis
                            if (readDate > targetTs) return@forEach
                            now.add(Calendar.DATE, -1)
                        }

                        Logger2.tagInfo("JDI_0330", "Check Daily Delivery 222 : $alarmData")
                        // If either key is absent, nothing is added and hasDelivery stays false,
                        // so the next row still gets a chance.
                        alarmData["category_code"]?.let { catCode ->
                            val catId = catCode.toIntOrNull() ?: return@forEach
                            alarmData["type"]?.let { typeStr ->
                                val type = typeStr.toIntOrNull() ?: return@forEach
                                deliveries.add(DailyDelivery(catId, type))
                                hasDelivery = true
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        return deliveries
    }

    /**
     * Still empty after reloading when there is no edited-level row, so callers must handle "".
     */
    fun getEditLevels() = if (editLevelsValue.isEmpty()) loadSettings().let { editLevelsValue } else editLevelsValue
    fun getHistoryValue(id: Int) = userDbHelper.history.getTime(id)


    /**
     * Stays NON when there is no study row or data3 is null, and then each call queries again.
     */
    fun getLevel() = if (difficulty == QuizSettings.Difficulty.NON) loadReviewSettings().let { difficulty } else difficulty

    fun getMode(): QuizSettings.ReviewMode {
        if (reviewMode == QuizSettings.ReviewMode.NON) loadReviewSettings()
        return reviewMode
    }

    /**
     * Candidates come from a page of watch history starting at offset, with getPickCount() as the
     * page size. Unlike getItemsForPeriod, excluded items are not filtered out here. Returns an
     * empty list when the date item has no id, when every watched item is already reviewed, or
     * when an exception is caught.
     */
    fun getWatchedReviewItems(dateItem: ReviewDates.DateItem, offset: Int): List<ReviewItem.Item> {
        var result: List<ReviewItem.Item> = ArrayList()
        dateItem.id?.let { dateId ->
            val dateIdInt = dateId.toInt()
            val completedArray = userDbHelper.reviews.getItemIds(dateIdInt)
            // mutableSetOf keeps insertion order, so items are taken in the cursor's order.
            val watchedItems = mutableSetOf<Int>()
            try {
                // The watch history is read from offset, a page of getPickCount() rows.
                val cursor = queryWatchHistory(offset, PreferenceUtils.getPickCount())
                while (cursor.moveToNext()) {
                    watchedItems.add(cursor.getInt(cursor.getColumnIndexOrThrow("item_id")))
                }
                cursor.close()

                // Keep only items with no review flag
                val pendingItems = mutableListOf<Int>().apply {
                    for (itemId in watchedItems) {
                        if (completedArray.isEmpty() || !completedArray.contains(itemId)) {
                            add(itemId)
                        }
                    }
                }
                if (pendingItems.isEmpty()) return emptyList()

                val limit = PreferenceUtils.getReviewLimit()
                // maxPick is the smaller of the limit and the pending count: with limit 20 and 7
                // pending, all 7 are created; with 8 pending and limit 5, only the first 5 are. A
                // negative limit makes subList throw, and the catch then leaves the result empty.
                val maxPick = if (limit > pendingItems.size) pendingItems.size else limit
                result = pendingItems.toList().subList(0, maxPick).map { itemId ->
                    userDbHelper.reviews.create(dateIdInt, itemId)
                }.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Returns (category_id, item_id) pairs from history since this moment minus 30 days, keeping
     * the time of day. It returns null, not an empty list, when there are no rows.
     */
    fun getMonthAgoCategoryItems(): List<Pair<Int, Int>>? {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -30)
        val results = mutableListOf<Pair<Int, Int>>()
        Logger2.tagDebug("GHLEE", "aMonthago ${cal.timeInMillis}")
        val cursor = userDbHelper.history.querySince(cal.timeInMillis)
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                val catId = cursor.getInt(cursor.getColumnIndexOrThrow("category_id"))
                val itmId = cursor.getInt(cursor.getColumnIndexOrThrow("item_id"))
                results.add(Pair(catId, itmId))
            }
            cursor.close()
            return results
        }
        cursor.close()
        return null
    }

    /**
     * Returns an open cursor; the caller must close it.
     */
    fun queryWatchHistory(offset: Int, limit: Int): Cursor =
        userDbHelper.history.queryByWatchCount(offset, limit)

    /**
     * Also returns an open cursor for the caller to close; callers here pass a one-day window.
     */
    fun queryHistoryBetween(start: Long, end: Long): Cursor =
        userDbHelper.history.queryItemsBetween(start, end)

    /**
     * Adds up data1 over all rows in the range; 0 when there are none.
     */
    fun sumCountBetween(start: Long, end: Long): Int {
        val cursor = userDbHelper.userInfo.queryCountBetween(start, end)
        var total = 0
        if (cursor.count > 0) {
            while (cursor.moveToNext()) total += cursor.getInt(cursor.getColumnIndexOrThrow("data1"))
        }
        cursor.close()
        return total
    }

    /**
     * These reload only while the value is negative. If the source row is missing they stay -1,
     * and each call queries again.
     */
    fun getSavedValue1() = if (dataValue1 < 0) { loadSettings(); dataValue1 } else dataValue1
    fun getSavedValue3() = if (dataValue3 < 0) { loadSettings(); dataValue3 } else dataValue3
    fun getSavedValue4() = if (dataValue4 < 0) { loadSettings(); dataValue4 } else dataValue4

    /** The study mode (AccountManager.Type value) kept in the category info's data1. */
    fun getStudyMode() = getSavedValue1()

    /** The learn level chosen for study, or the model default when studying by categories. */
    val savedLearnLevel: Int
        get() = if (getStudyMode() == AccountManager.Type.CATEGORY.value()) AccountManager.Model.defaultValue()
        else getEditLevels().toIntOrNull() ?: AccountManager.Model.defaultValue()

    /**
     * Returns the in-memory mirror without reloading; it is -1 if no category info row existed at
     * load time.
     */
    fun getCurrentItemId() = currentItemId

    fun getSearchHistory(): Cursor = userDbHelper.search.queryHistory()

    /**
     * Returns the row count of the page requested with getPickCount() as its limit, not the full
     * history size.
     */
    fun countWatched(offset: Int = 0): Int {
        val cursor = queryWatchHistory(offset, PreferenceUtils.getPickCount())
        val total = cursor.count
        cursor.close()
        return total
    }

    /**
     * The last row's data1 wins, and "0" is returned when there are no rows.
     */
    fun getTodayCount(): String = userDbHelper.userInfo.queryTodayCount().let { cursor ->
        var value = "0"
        if (cursor.count > 0) {
            while (cursor.moveToNext()) value = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
        }
        cursor.close()
        value
    }

    /**
     * Reads data4 directly from the database and defaults to 0 when there is no row, whereas the
     * mirror used by getCurrentItemId defaults to -1.
     */
    fun getStoredCurrentItemId() = userDbHelper.userInfo.queryCategoryInfo().let { cursor ->
        var itemId = 0
        if (cursor.count > 0) { cursor.moveToFirst(); itemId = cursor.getInt(cursor.getColumnIndex("data4")) }
        cursor.close(); itemId
    }

    fun getTodayPickCount(): String = userDbHelper.userInfo.queryTodayPickCount().let { cursor ->
        var value = "0"
        if (cursor.count > 0) {
            while (cursor.moveToNext()) value = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
        }
        cursor.close()
        value
    }

    /**
     * Same pattern as getStoredCurrentItemId, but for data3, the category id.
     */
    fun getStoredCurrentCategoryId() = userDbHelper.userInfo.queryCategoryInfo().let { cursor ->
        var categoryId = 0
        if (cursor.count > 0) { cursor.moveToFirst(); categoryId = cursor.getInt(cursor.getColumnIndex("data3")) }
        cursor.close(); categoryId
    }

    /**
     * Returns the last matching row's data1 for the given day, or "0" when there is none.
     */
    fun getWatchCountOn(day: String): String = userDbHelper.userInfo.queryWatchCount(day).let { cursor ->
        var value = "0"
        if (cursor.count > 0) {
            while (cursor.moveToNext()) value = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
        }
        cursor.close()
        value
    }

    fun getWeeklyGoal() = weeklyGoal
    fun hasBonusFlag() = hasBonus

    /**
     * True only for a round of 11 or more. If no study row exists the round stays -1, so the
     * result is false and each call reloads.
     */
    fun isHighStudyRound(): Boolean {
        if (studyRound < 0) loadReviewSettings()
        return studyRound > 10
    }
    /**
     * Works on the cached round. If no study row was found it is still -1, so the first call
     * stores 0.
     */
    fun incrementStudyRound() { studyRound++; userDbHelper.userInfo.updateStudyRound(studyRound) }

    fun isAutoPlay() = autoPlay
    fun isShuffle() = shuffle
    fun isVibrate() = vibrate

    fun markDateReviewedIfNeeded(dateItem: ReviewDates.DateItem) {
        val reviewSetting = AppSettings.getReview(dateItem.type)
        if (reviewSetting != null && reviewSetting.enabled) {
            // completed = 1 makes getReviewDateItems skip this date. This happens only while its
            // review setting is enabled.
            dateItem.completed = 1
            userDbHelper.reviewDates.update(dateItem)
            // Records in preferences, per date type, when that review was finished.
            PreferenceUtils.setReviewTime(dateItem.type, System.currentTimeMillis())
        }
    }

    /**
     * Clearing the date's review rows lets getItemsForPeriod treat all its items as pending again.
     * Without an id, nothing is cleared, but studyCount is still incremented and the date item is
     * saved.
     */
    fun markDateStudied(dateItem: ReviewDates.DateItem) {
        dateItem.id?.let { userDbHelper.reviews.clear(it.toInt()) }
        dateItem.studyCount = dateItem.studyCount + 1
        userDbHelper.reviewDates.update(dateItem)
    }

    /**
     * Uses the same date offsets as countReviewsForDate and also leaves out excluded items. A date
     * of type all takes the first watch-history page instead of a time window. Results are capped
     * by getReviewLimit() and created through reviews.create. Returns empty when there is no id,
     * nothing is pending, or an exception is caught.
     */
    fun getItemsForPeriod(dateItem: ReviewDates.DateItem): List<ReviewItem.Item> {
        var result: List<ReviewItem.Item> = ArrayList()
        dateItem.id?.let { dateId ->
            val dateIdInt = dateId.toInt()

            val time = run {
                val type = dateItem.type; val types = ReviewDates.DateType
                when (type) {
                    types.today -> DateUtils.parseDate(dateItem.date, 0).time
                    types.yesterday -> DateUtils.parseDate(dateItem.date, -1).time
                    types.week -> DateUtils.parseDate(dateItem.date, -7).time
                    types.month -> DateUtils.parseDate(dateItem.date, -30).time
                    else -> DateUtils.parseDate(dateItem.date, 0).time
                }
            }
            // For type all, the computed time is never used; only the watch-history page is read.
            val cursor =
                if (dateItem.type != ReviewDates.DateType.all) {
                    queryHistoryBetween(time, time + AlarmManager.INTERVAL_DAY)
                } else {
                    queryWatchHistory(0, PreferenceUtils.getPickCount())
                }
            val completedArray = userDbHelper.reviews.getItemIds(dateIdInt)
            val pickedItems = mutableSetOf<Int>()
            try {
                while (cursor.moveToNext()) {
                    val itemId = cursor.getInt(cursor.getColumnIndexOrThrow("item_id"))
                    if (!userDbHelper.itemStatus.isExcluded(itemId)) {
                        pickedItems.add(itemId)
                    }
                }
                cursor.close()

                // Keep only items with no review flag
                val pendingItems = mutableListOf<Int>().apply {
                    for (itemId in pickedItems) {
                        if (completedArray.isEmpty() || !completedArray.contains(itemId)) {
                            add(itemId)
                        }
                    }
                }
                if (pendingItems.isEmpty()) return emptyList()

                val limit = PreferenceUtils.getReviewLimit()
                val maxPick = if (limit > pendingItems.size) pendingItems.size else limit
                result = pendingItems.toList().subList(0, maxPick).map { itemId ->
                    userDbHelper.reviews.create(dateIdInt, itemId)
                }.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Candidates are item ids of types 1 to 6, skipping 3 and BookmarkRepository.EXCLUDED. Types 1
     * and 2 are read from itemStatus and the rest from bookmarks. There is no try/catch here, so
     * cursor errors reach the caller. The returned list is a fresh copy.
     */
    @Synchronized
    fun getStudyReviewItems(dateReview: ReviewDates.DateItem): List<ReviewItem.Item> {
        var result: List<ReviewItem.Item> = ArrayList()
        dateReview.id?.let { dateId ->
            val dateIdInt = dateId.toInt()
            Logger2.debug("[UIT] Start StudyReview 111")
            val studyItems = mutableSetOf<Int>()
            for (type in 1 until 7) {
                if (type == 3 || type == BookmarkRepository.EXCLUDED) continue
                if (type != 1 && type != 2) {
                    userDbHelper.bookmarks.queryByType(type).apply {
                        while (moveToNext()) studyItems.add(getInt(getColumnIndexOrThrow(UserDbContract.BookmarkColumns.itemId)))
                        close()
                    }
                } else {
                    userDbHelper.itemStatus.queryByType(type).apply {
                        while (moveToNext()) studyItems.add(getInt(getColumnIndexOrThrow("item_id")))
                        close()
                    }
                }
            }
            val completedArray = userDbHelper.reviews.getItemIds(dateIdInt)
            Logger2.debug("[UIT] Start StudyReview 222 : ${completedArray.size}")
            Logger2.debug("[UIT] Start StudyReview 2323 : ${studyItems.size}, studyCnt : ${completedArray.size}")

            // Keep only items with no review flag
            val pendingItems = mutableListOf<Int>().apply {
                for (itemId in studyItems) {
                    if (completedArray.isEmpty() || !completedArray.contains(itemId)) {
                        add(itemId)
                    }
                }
            }
            Logger2.debug("[UIT] Start StudyReview 333 : ${pendingItems.size}")

            val limit = PreferenceUtils.getReviewLimit()
            val maxPick = if (limit > pendingItems.size) pendingItems.size else limit
            result = pendingItems.toList().subList(0, maxPick).map { itemId ->
                Logger2.debug("[UIT] Start StudyReview 444 : $itemId")
                userDbHelper.reviews.create(dateIdInt, itemId)
            }.toMutableList()
            Logger2.debug("[UIT] End StudyReview")
        }
        Logger2.info("getStudyReview :: dateId : ${dateReview.id}, reviewCnt : ${result.size}")
        return result.toList()
    }

    /**
     * Passing refresh = true forces a re-read, even when a count is already cached.
     */
    fun getReviewCountText(refresh: Boolean): String {
        if (reviewCount < 0 || refresh) loadReviewSettings()
        return reviewCount.toString()
    }

    /**
     * Reloads only while the count is still negative.
     */
    fun getStudyCountText(): String {
        if (studyCount < 0) loadReviewSettings()
        return studyCount.toString()
    }

    /**
     * Loads counters, difficulty, mode, bonus flag and study round.
     * Signature: (studyCount | reviewCount | difficulty | mode | bonusFlag | studyRound)
     */
    private fun loadReviewSettings() {
        // Only the first row is read. Matching of difficulty and mode strings is case-sensitive:
        // "hard" maps to NORMAL. A null column leaves the previous value unchanged. With no row at
        // all, every field keeps its current value.
        val cursor = userDbHelper.userInfo.queryStudyInfo()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            studyCount = cursor.getInt(cursor.getColumnIndexOrThrow("data1"))
            reviewCount = cursor.getInt(cursor.getColumnIndexOrThrow("data2"))

            cursor.getString(cursor.getColumnIndexOrThrow("data3"))?.let {
                difficulty = when (it) {
                    "HARD" -> QuizSettings.Difficulty.HARD
                    "EASY" -> QuizSettings.Difficulty.EASY
                    else -> QuizSettings.Difficulty.NORMAL
                }
            }
            cursor.getString(cursor.getColumnIndexOrThrow("data4"))?.let {
                reviewMode = when (it) {
                    "SWITCH" -> QuizSettings.ReviewMode.SWITCH
                    "RANDOM" -> QuizSettings.ReviewMode.RANDOM
                    else -> QuizSettings.ReviewMode.NORMAL
                }
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("data5")) > 0) hasBonus = true
            studyRound = cursor.getInt(cursor.getColumnIndexOrThrow("data6"))
        }
        cursor.close()
    }

    /**
     * Reads the category selection and the edited levels.
     */
    private fun loadSettings() {
        // Each field is overwritten only when its row exists; otherwise the previous values stay.
        userDbHelper.userInfo.queryCategoryInfo().let { cursor ->
            if (cursor.count > 0) {
                cursor.moveToFirst()
                dataValue1 = cursor.getInt(cursor.getColumnIndex("data1"))
                categoryIds = cursor.getString(cursor.getColumnIndex("data2"))
                currentCategoryId = cursor.getInt(cursor.getColumnIndex("data3"))
                currentItemId = cursor.getInt(cursor.getColumnIndex("data4"))
            }
            cursor.close()
        }

        userDbHelper.userInfo.queryEditedLevelInfo().let { cursor ->
            if (cursor.count > 0) {
                cursor.moveToFirst()
                editLevelsValue = cursor.getString(cursor.getColumnIndex("data2"))
                dataValue3 = cursor.getInt(cursor.getColumnIndex("data3"))
                dataValue4 = cursor.getInt(cursor.getColumnIndex("data4"))
            }
            cursor.close()
        }
    }

    /**
     * Loads switches and related settings.
     * Signature: (overlayPermission | autoPlay | shuffle | vibrate | weeklyGoal)
     */
    private fun loadStudySwitches() {
        userDbHelper.userInfo.querySwitchInfo().let { cursor ->
            if (cursor.count > 0) {
                cursor.moveToFirst()
                // As in loadReviewSettings, switches start off and are only set to true here, so
                // reload turns them off first. weeklyGoal is overwritten whenever a row exists.
                if (cursor.getInt(cursor.getColumnIndex("data1")) > 0) overlayPermitted = true
                if (cursor.getInt(cursor.getColumnIndex("data2")) > 0) autoPlay = true
                if (cursor.getInt(cursor.getColumnIndex("data3")) > 0) shuffle = true
                if (cursor.getInt(cursor.getColumnIndex("data4")) > 0) vibrate = true
                weeklyGoal = cursor.getInt(cursor.getColumnIndex("data5"))
            }
            cursor.close()
        }
    }

    /** Increments the study and review counters and saves them */
    fun incrementCounters() {
        // Increments the cached values before saving them. If they were never loaded, -1 becomes
        // 0.
        studyCount++
        reviewCount++
        userDbHelper.userInfo.updateCounters(studyCount, reviewCount)
    }

    // ====== Daily counters ======
    fun addStudyCount(times: Int = 1) {
        // Each repetition increments today's and the total study count and posts one
        // StudyCountEvent; a times value of 0 or less does nothing.
        repeat(times) {
            Logger2.tagDebug("JHCHOI_ITEM", "ADD STUDY COUNT!!!")
            userDbHelper.userInfo.increaseTodayStudy()
            userDbHelper.userInfo.increaseTotalStudy()
            EventBus.getDefault().post(StudyCountEvent())
        }
    }
    /**
     * Adds the whole count in one call, unlike addStudyCount, and posts no event.
     */
    fun addStudiedCount(count: Int = 1) {
        userDbHelper.userInfo.addTodayLearned(count)
        userDbHelper.userInfo.addTotalLearned(count)
        // The running total is also kept in PrefsKt, alongside the database counters.
        PrefsKt.putInt("KEY_LEAREND_UNTILL", PrefsKt.getInt("KEY_LEAREND_UNTILL", 0) + count)
    }

    fun checkOverlayPermission(): Boolean {
        // On API levels above 28 the system is asked on every call and the answer is cached. On 28
        // and below, the flag last loaded or set is returned.
        if (Build.VERSION.SDK_INT > 28) {
            overlayPermitted = Settings.canDrawOverlays(getAppContext())
        }
        return overlayPermitted
    }
    fun clearSearchWords() {
        userDbHelper.search.clear()
    }
    /**
     * Counts the candidate set without removing reviewed ids or applying the review limit, so it
     * can be larger than what getStudyReviewItems returns. The choice between itemStatus and
     * bookmarks here depends on BookmarkRepository.FAVORITE.
     */
    fun countStudyReviewItems(): Int {
        val ids = mutableSetOf<Int>()
        for (type in 1 until 7) {
            if (type == 3 || type == BookmarkRepository.EXCLUDED) continue
            if (type < BookmarkRepository.FAVORITE) {
                userDbHelper.itemStatus.queryByType(type).apply {
                    while (moveToNext()) ids.add(getInt(getColumnIndexOrThrow("item_id")))
                    close()
                }
            } else {
                userDbHelper.bookmarks.queryByType(type).apply {
                    while (moveToNext()) ids.add(getInt(getColumnIndexOrThrow("item_id")))
                    close()
                }
            }
        }
        return ids.size
    }

    /**
     * reload() brings the mirrors back in line with the cleared tables. Fields whose rows are now
     * gone keep their old values, except the five switches that reload sets to false.
     */
    fun resetAllData() {
        userDbHelper.userInfo.clearTable("mime_user_choice")
        userDbHelper.writableDatabase.let { db ->
            userDbHelper.userInfo.resetTodayTable(db)
            userDbHelper.userInfo.resetTotalTable(db)
            userDbHelper.userInfo.resetCategoryTable(db)
            userDbHelper.userInfo.resetSettingTable(db)
            userDbHelper.deliveries.resetTable(db)
        }
        reload()
    }

    /** Reads every stored value again, after a reset or a restored backup replaced the rows. */
    fun reload() {
        // The loaders only ever set these flags to true, so they are cleared first; otherwise a
        // flag that is off in the database would stay on in memory.
        hasBonus = false; overlayPermitted = false; autoPlay = false; shuffle = false; vibrate = false
        loadReviewSettings()
        loadStudySwitches()
        loadSettings()
    }
    /**
     * Resets only the study count; reviewCount is left as it is.
     */
    fun resetCounter() { studyCount = 0; userDbHelper.userInfo.resetStudyCount() }

    fun setAutoPlay(value: Boolean) { autoPlay = value; userDbHelper.userInfo.updateAutoPlay(if (value) 1 else 0) }

    /** Local state update + DB write */
    fun setCurrentItem(item: Item3?) {
        item?.let { saved ->
            currentCategoryId = saved.categoryId; currentItemId = saved.itemId
            userDbHelper.userInfo.updateCurrentItem(currentCategoryId, currentItemId)
        }
    }

    fun setHasBonus(value: Boolean) { hasBonus = value; userDbHelper.userInfo.updateBonus(if (value) 1 else 0) }

    /**
     * Writes the level both to DB and in-memory
     */
    fun setLevel(level: QuizSettings.Difficulty) {
        difficulty = level; userDbHelper.userInfo.updateDifficulty(level.toString())
    }

    /**
     * Also selects index 0 with the first id returned for the new level when that list is not
     * empty. loadSettings then refreshes every mirror from the rows just written.
     */
    fun setLevelAndLoad(levelStr: String) {
        userDbHelper.userInfo.updateLevel(levelStr)
        BookmarkRepository.getIdsByLevel(levelStr).let { list ->
            if (list.size > 0) { userDbHelper.userInfo.updateEditedLevel(0, list[0]) }
        }
        loadSettings()
    }

    fun setMode(mode: QuizSettings.ReviewMode) { reviewMode = mode; userDbHelper.userInfo.updateReviewMode(mode.toString()) }

    fun setOverlayPermitted(value: Boolean) {
        overlayPermitted = value; userDbHelper.userInfo.updateOverlay(if (value) 1 else 0)
    }

    /**
     * Null or empty ids, and catId or itmId of 0 or less, keep the current values. Example:
     * saveCategories(null, 5, 0) changes only the category to 5. All three values are written
     * together.
     */
    fun saveCategories(ids: String?, catId: Int, itmId: Int) {
        ids?.takeIf { it.isNotEmpty() }?.let { categoryIds = it }
        if (catId > 0) currentCategoryId = catId
        if (itmId > 0) currentItemId = itmId
        userDbHelper.userInfo.updateCategoryInfo(UserDbContract.InfoKeys.categoryInfo, categoryIds, currentCategoryId, currentItemId)
    }

    /**
     * An empty list writes nothing. [3, 7, 9] is stored as "3,7,9", with no trailing comma.
     */
    fun saveCategoryIds(list: List<Int>) {
        if (list.size > 0) {
            StringBuffer().apply {
                for (i in list.indices) {
                    append(list[i])
                    if (i < list.size - 1) append(",")
                }
                userDbHelper.userInfo.updateCategoryIds(toString())
                // The one stored selection, which ItemStore's categories read; then the mirrors are
                // reloaded from the database.
            }.also { loadSettings() }
        }
    }

    /**
     * An empty levels string keeps the previous value, and a negative index keeps dataValue3 and
     * dataValue4 unchanged; the row is written either way.
     */
    fun saveEditLevels(levels: String, index: Int) {
        if (levels.isNotEmpty()) editLevelsValue = levels
        // index points into the edited level id list, so an out-of-range value
        // throws.
        if (index >= 0) { dataValue3 = index; dataValue4 = BookmarkRepository.getEditedLevelIds()[index] }
        userDbHelper.userInfo.updateEditedLevelInfo(UserDbContract.InfoKeys.editedLevels, editLevelsValue, dataValue3, dataValue4)
    }

    fun saveItem(item: ReviewItem.Item) {
        userDbHelper.reviews.update(item)
    }

    fun getTotalCount(): String = userDbHelper.userInfo.queryTotalCount().let { cursor ->
        var value = "0"
        if (cursor.count > 0) {
            while (cursor.moveToNext()) value = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
        }
        cursor.close()
        value
    }

    /**
     * Returns false for a negative index or an empty id list. An index at or beyond the list size
     * throws, because it is not checked against ids.size.
     */
    fun selectLevelIndex(index: Int): Boolean {
        if (index >= 0) {
            BookmarkRepository.getEditedLevelIds().let { ids ->
                if (ids.size > 0) {
                    dataValue3 = index; dataValue4 = ids[dataValue3]
                    userDbHelper.userInfo.updateEditedLevel(dataValue3, dataValue4); return true
                }
            }
        }
        return false
    }

    /**
     * Stamps the current time through deliveries.updateRead; nothing happens when either argument
     * is null.
     */
    fun recordDelivery(text: String?, type: String?) {
        if (type != null && text != null) {
            userDbHelper.deliveries.updateRead(text, type, System.currentTimeMillis())
        }
    }

    fun setShuffle(value: Boolean) { shuffle = value; userDbHelper.userInfo.updateShuffle(if (value) 1 else 0) }

    fun setVibrate(value: Boolean) { vibrate = value; userDbHelper.userInfo.updateVibrate(if (value) 1 else 0) }

    fun setWeeklyGoal(goal: Int) { weeklyGoal = goal; userDbHelper.userInfo.updateWeeklyGoal(weeklyGoal) }

    /**
     * A null count from the delivery table is returned as 0.
     */
    fun getDeliveryCount(categoryCode: Int): Int = userDbHelper.deliveries.getCount(categoryCode)?.toInt() ?: 0

    /**
     * Formats today as yyyyMMdd. Locale.ENGLISH keeps the digits ASCII. The nested call to
     * getDateItem takes the same monitor again, which Java allows.
     */
    @Synchronized
    fun getTodayDateItem(dateType: Int): ReviewDates.DateItem {
        val fmt = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        return getDateItem(fmt.format(DateUtils.getDateFromToday(0)), dateType)
    }

    /**
     * Changes the score on the item passed in, then saves that item through saveItem.
     */
    fun updateItemScore(item: ReviewItem.Item, score: Int) {
        item.score = score; saveItem(item)
    }
}
