/*
 * getInstance returns one shared object, which opens user.db lazily through a SQLiteOpenHelper
 * that is rebuilt whenever getAppContext returns a different context. Every inner table group goes
 * through query, count and exec: query binds its arguments as strings, while exec keeps their
 * types. A new database gets the schema plus seeded setting, category and delivery rows, and the
 * reset methods restore those same seeds on a database the caller passes in. Many writes pair an
 * INSERT OR IGNORE with a following UPDATE or SELECT, so the row exists before it is changed or
 * read. The caller owns every returned Cursor and must close it.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.ReviewItem
import unnamed.UserDbContract.InfoKeys

/**
 * The user's study database (history, search words, item marks, reviews, deliveries, counters and
 * settings), with one helper per table group. The file follows the application context.
 */
class UserDbHelper private constructor() {

    /**
     * Version 1 with an empty onUpgrade, so raising the version would run no migration and keep
     * the existing tables as they are.
     */
    private class OpenHelper(val context: Context) : SQLiteOpenHelper(context, "user.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // SCHEMA runs in list order, so each table exists before its index. The seeds run
            // inside the transaction that SQLiteOpenHelper wraps around onCreate, so a failed seed
            // leaves no half-built file.
            SCHEMA.forEach { db.execSQL(it) }
            seedSettings(db)
            seedCategories(db)
            seedDeliveries(db)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * The cached helper. It is replaced when the application context changes.
     */
    private var openHelper: OpenHelper? = null

    /** Under a lock, so parallel first uses share one helper and only one creates the tables. */
    @Synchronized
    private fun helper(): OpenHelper {
        val context = getAppContext()
        // Compares the contexts by identity: a different context object gives a new OpenHelper,
        // while the same one reuses the cached helper.
        return openHelper?.takeIf { it.context === context } ?: OpenHelper(context).also { openHelper = it }
    }

    /**
     * Each access goes through helper() and so takes the lock. Once the database is open,
     * SQLiteOpenHelper hands back the same connection.
     */
    val readableDatabase: SQLiteDatabase get() = helper().readableDatabase
    val writableDatabase: SQLiteDatabase get() = helper().writableDatabase

    /** Closes the file (for a backup or restore); the next access opens it again. */
    fun close() = openHelper?.close()

    val history = History()
    val search = Search()
    val itemStatus = ItemStatus()
    val bookmarks = Bookmarks()
    val reviews = Reviews()
    val reviewDates = ReviewDateTable()
    val deliveries = Deliveries()
    val userInfo = UserInfo()

    /**
     * Every argument is turned into a string. Comparisons against INTEGER columns still match
     * because SQLite applies the column's numeric affinity, but LIMIT and OFFSET take no affinity,
     * which is why queryByWatchCount CASTs them.
     */
    private fun query(sql: String, vararg args: Any): Cursor =
        readableDatabase.rawQuery(sql, args.map { it.toString() }.toTypedArray())

    /**
     * Reads the first column of the first row, and gives 0 for an empty result; use closes the
     * cursor.
     */
    private fun count(sql: String, vararg args: Any): Int = query(sql, *args).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /**
     * Passes the Any values through unchanged, so they are bound with their own types, unlike in
     * query.
     */
    private fun exec(sql: String, vararg args: Any) = writableDatabase.execSQL(sql, args)

    inner class History {
        fun add(source: String, sourceCode: String, item: Item3) {
            // A null content is stored as an empty string, and time is the moment of insertion.
            exec("INSERT INTO history (item_id, category_id, content, source, source_code, time) VALUES (?, ?, ?, ?, ?, ?)",
                item.itemId, item.categoryId, item.content ?: "", source, sourceCode, System.currentTimeMillis())
        }

        /** The last time the item was studied, 0 if never. */
        fun getTime(id: Int): Long = query("SELECT MAX(time) FROM history WHERE item_id = ?", id).use {
            // MAX over no rows still gives one row holding NULL, so the isNull check is needed to
            // return 0 for an item never studied.
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L
        }

        // Oldest first; a row at exactly fromMillis is included.
        fun querySince(fromMillis: Long): Cursor =
            query("SELECT category_id, item_id FROM history WHERE time >= ? ORDER BY time", fromMillis)

        /** One page of the items watched on the main screen, latest first. */
        fun queryByWatchCount(offset: Int, limit: Int): Cursor = query(
            "SELECT item_id, MAX(time) AS last_time FROM history WHERE source = ? GROUP BY item_id " +
                "ORDER BY last_time DESC LIMIT CAST(? AS INTEGER) OFFSET CAST(? AS INTEGER)", "main", limit, offset)

        // The range is half-open, with start included and end excluded, so back-to-back ranges
        // never count a row twice.
        fun queryItemsBetween(start: Long, end: Long): Cursor =
            query("SELECT item_id FROM history WHERE time >= ? AND time < ? ORDER BY time", start, end)

        fun clear() = exec("DELETE FROM history")
    }

    inner class Search {
        /**
         * word is UNIQUE, so adding an existing word replaces its row with a new time, which moves
         * it to the top of queryHistory.
         */
        fun add(word: String) = exec("INSERT OR REPLACE INTO search (word, time) VALUES (?, ?)", word, System.currentTimeMillis())
        fun delete(word: String) = exec("DELETE FROM search WHERE word = ?", word)
        fun clear() = exec("DELETE FROM search")
        /**
         * Latest first.
         */
        fun queryHistory(): Cursor = query("SELECT word, time FROM search ORDER BY time DESC")
    }

    /** One learn level per item: 1 unknown, 2 confusing, 3 known, 4 excluded. */
    inner class ItemStatus {
        /**
         * True only when the item's single status row has the excluded type.
         */
        fun isExcluded(itemId: Int) = count("SELECT COUNT(*) FROM item_status WHERE item_id = ? AND type = ?",
            itemId, BookmarkRepository.EXCLUDED) > 0

        /**
         * Rows with equal times are ordered by _id, that is, by insertion order.
         */
        fun queryByType(type: Int): Cursor = query("SELECT item_id FROM item_status WHERE type = ? ORDER BY time, _id", type)

        /**
         * item_id is UNIQUE, so this replaces any earlier level of the item. The replaced row gets
         * a new _id and time, which moves it to the end of queryByType.
         */
        fun set(itemId: Int, categoryId: Int, type: Int) = exec(
            "INSERT OR REPLACE INTO item_status (item_id, category_id, type, time) VALUES (?, ?, ?, ?)",
            itemId, categoryId, type, System.currentTimeMillis())

        fun clear() = exec("DELETE FROM item_status")
    }

    /** The user's lists of items: 5 favorites, 6 wrong answers. */
    inner class Bookmarks {
        /**
         * Oldest first, with ties ordered by _id.
         */
        fun queryByType(type: Int): Cursor = query("SELECT item_id FROM bookmark WHERE type = ? ORDER BY time, _id", type)

        fun contains(userId: Int, itemId: Int, type: Int) =
            count("SELECT COUNT(*) FROM bookmark WHERE user_id = ? AND item_id = ? AND type = ?", userId, itemId, type) > 0

        /**
         * Unique on (user_id, item_id, type), so one item can be in both lists, and adding it
         * again refreshes its time and moves it to the end.
         */
        fun add(userId: Int, itemId: Int, categoryId: Int, type: Int) = exec(
            "INSERT OR REPLACE INTO bookmark (user_id, item_id, category_id, type, time) VALUES (?, ?, ?, ?, ?)",
            userId, itemId, categoryId, type, System.currentTimeMillis())

        /**
         * Removing an entry that isn't there changes nothing.
         */
        fun remove(userId: Int, itemId: Int, type: Int) =
            exec("DELETE FROM bookmark WHERE user_id = ? AND item_id = ? AND type = ?", userId, itemId, type)

        /**
         * Counts entries of the type across all user ids.
         */
        fun countByType(type: Int) = count("SELECT COUNT(*) FROM bookmark WHERE type = ?", type)

        fun clear() = exec("DELETE FROM bookmark")
    }

    inner class Reviews {
        /** The items already reviewed for the date. */
        fun getItemIds(dateId: Int): List<Int> = query("SELECT item_id FROM review WHERE date_id = ? AND reviewed = 1", dateId)
            .use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }

        /** The date's review row of the item, created when missing. */
        fun create(dateId: Int, itemId: Int): ReviewItem.Item {
            // IGNORE keeps an existing row with its reviewed flag and score. The SELECT below then
            // returns either that row or a new one with both values at their default of 0.
            exec("INSERT OR IGNORE INTO review (date_id, item_id) VALUES (?, ?)", dateId, itemId)
            return query("SELECT _id, reviewed, score FROM review WHERE date_id = ? AND item_id = ?", dateId, itemId).use {
                // The insert above guarantees a row, so the result of moveToFirst needs no check.
                it.moveToFirst()
                ReviewItem.Item(it.getLong(0), itemId, it.getInt(1), it.getInt(2))
            }
        }

        /** Saves the score; a saved item counts as reviewed. */
        fun update(item: ReviewItem.Item) {
            // The flag is also set on the passed object, so the caller's copy matches the saved
            // row.
            item.reviewed = 1
            // An item whose id matches no row changes nothing.
            exec("UPDATE review SET reviewed = ?, score = ? WHERE _id = ?", item.reviewed, item.score, item.id)
        }

        /**
         * Removes every review row of one date.
         */
        fun clear(dateId: Int) = exec("DELETE FROM review WHERE date_id = ?", dateId)

        /**
         * Null when no row has that _id.
         */
        fun getItemId(reviewId: Int): Int? = query("SELECT item_id FROM review WHERE _id = ?", reviewId)
            .use { if (it.moveToFirst()) it.getInt(0) else null }

        /**
         * Removes the review rows of every date; the review_dates rows stay.
         */
        fun clearAll() = exec("DELETE FROM review")
    }

    inner class ReviewDateTable {
        /** The row of the date and type, created when missing. */
        fun get(date: String, dateType: Int): ReviewDates.DateItem {
            // Unique on (date, type), so repeated calls reuse one row. A new row starts with
            // completed and study_count at 0.
            exec("INSERT OR IGNORE INTO review_dates (date, type) VALUES (?, ?)", date, dateType)
            return query("SELECT _id, completed, study_count FROM review_dates WHERE date = ? AND type = ?", date, dateType).use {
                it.moveToFirst()
                ReviewDates.DateItem(it.getLong(0), date, dateType, it.getInt(1), it.getInt(2))
            }
        }

        /**
         * An item with no id uses -1, which no AUTOINCREMENT _id matches, so nothing is written.
         */
        fun update(item: ReviewDates.DateItem) = exec("UPDATE review_dates SET completed = ?, study_count = ? WHERE _id = ?",
            item.completed, item.studyCount, item.id ?: -1)

        /**
         * Clears every date row; the review rows that point to them are left alone.
         */
        fun clear() = exec("DELETE FROM review_dates")
    }

    inner class Deliveries {
        /**
         * Each row becomes a map from column name to its text value: getString gives integers as
         * decimal strings and NULL as null. Ordering by _id puts the seeded rows first.
         */
        fun getAll(): List<Map<String, String?>> = query(
            "SELECT category_code, type, enable, default_time, user_setting, read_date, count FROM delivery ORDER BY _id").use { c ->
            generateSequence { if (c.moveToNext()) c.columnNames.associateWith { c.getString(c.getColumnIndexOrThrow(it)) } else null }.toList()
        }

        /**
         * code and type arrive as strings but still match the INTEGER columns through column
         * affinity.
         */
        fun updateRead(code: String, type: String, time: Long) =
            exec("UPDATE delivery SET read_date = ? WHERE category_code = ? AND type = ?", time, code, type)

        /**
         * Only rows with a non-null count qualify. Seeding leaves count NULL, so right after
         * seeding this returns null.
         */
        fun getCount(catId: Int): String? = query("SELECT count FROM delivery WHERE category_code = ? AND count IS NOT NULL", catId)
            .use { if (it.moveToFirst()) it.getString(0) else null }

        /**
         * Uses the caller's database handle instead of helper(), so the caller chooses the
         * connection and any transaction. Deleting first is needed because seeding again would
         * break UNIQUE(category_code, type).
         */
        fun resetTable(db: SQLiteDatabase) {
            db.execSQL("DELETE FROM delivery")
            seedDeliveries(db)
        }
    }

    /** Counters (user_today, user_total) and the keyed settings rows (user_setting, user_category). */
    inner class UserInfo {
        /**
         * SELECT * returns key and data1 to data6 for settings, and key and data1 to data4 for
         * categories.
         */
        private fun setting(key: String) = query("SELECT * FROM user_setting WHERE key = ?", key)
        private fun category(key: String) = query("SELECT * FROM user_category WHERE key = ?", key)
        /**
         * column is pasted into the SQL text, so only the fixed data column names used in this
         * class are passed.
         */
        private fun updateSetting(key: String, column: String, value: Any) =
            exec("UPDATE user_setting SET $column = ? WHERE key = ?", value, key)
        private fun updateCategory(key: String, column: String, value: Any) =
            exec("UPDATE user_category SET $column = ? WHERE key = ?", value, key)

        fun queryStudyInfo() = setting(InfoKeys.studyInfo)
        fun querySwitchInfo() = setting(InfoKeys.switchInfo)
        fun queryCategoryInfo() = category(InfoKeys.categoryInfo)
        fun queryEditedLevelInfo() = category(InfoKeys.editedLevels)

        /**
         * Today's row for the key, looked up by DateUtils.today(); the cursor stays empty until
         * something is added today.
         */
        private fun today(key: String) = query("SELECT data1 FROM user_today WHERE key = ? AND day = ?", key, DateUtils.today())
        fun queryTodayStudyCount() = today(STUDY)
        fun queryTodayCount() = today(LEARNED)
        fun queryTodayPickCount() = today(PICK)
        /**
         * Works like queryTodayStudyCount, but for any day string.
         */
        fun queryWatchCount(day: String) = query("SELECT data1 FROM user_today WHERE key = ? AND day = ?", STUDY, day)
        /**
         * Matches on the row's time, which addToday sets to the start of its day, so a range
         * selects the days whose start falls inside it.
         */
        fun queryCountBetween(start: Long, end: Long) =
            query("SELECT data1 FROM user_today WHERE key = ? AND time >= ? AND time < ?", STUDY, start, end)
        /**
         * Reads the study total; the cursor is empty before the first increase.
         */
        fun queryTotalCount() = query("SELECT data1 FROM user_total WHERE key = ?", STUDY)

        private fun addToday(key: String, n: Int) {
            // Creates today's row at 0 when it is missing, then adds n. For example, two calls
            // with n = 3 on a new day leave data1 at 6.
            exec("INSERT OR IGNORE INTO user_today (key, day, time, data1) VALUES (?, ?, ?, 0)", key, DateUtils.today(), DateUtils.startOfToday())
            exec("UPDATE user_today SET data1 = data1 + ? WHERE key = ? AND day = ?", n, key, DateUtils.today())
        }

        private fun addTotal(key: String, n: Int) {
            // Same pattern as addToday, with one row per key that never resets.
            exec("INSERT OR IGNORE INTO user_total (key, data1) VALUES (?, 0)", key)
            exec("UPDATE user_total SET data1 = data1 + ? WHERE key = ?", n, key)
        }

        fun increaseTodayStudy() = addToday(STUDY, 1)
        fun increaseTotalStudy() = addTotal(STUDY, 1)
        fun addTodayLearned(n: Int) = addToday(LEARNED, n)
        fun addTotalLearned(n: Int) = addTotal(LEARNED, n)

        /**
         * Overwrites data1 and data2 of study_info rather than adding to them.
         */
        fun updateCounters(study: Int, review: Int) {
            updateSetting(InfoKeys.studyInfo, "data1", study)
            updateSetting(InfoKeys.studyInfo, "data2", review)
        }
        /**
         * Only data1 is reset; the value in data2 stays.
         */
        fun resetStudyCount() = updateSetting(InfoKeys.studyInfo, "data1", 0)
        /**
         * data3 to data6 of study_info follow the seed order NORMAL, NORMAL, 0, 0.
         */
        fun updateDifficulty(value: String) = updateSetting(InfoKeys.studyInfo, "data3", value)
        fun updateReviewMode(value: String) = updateSetting(InfoKeys.studyInfo, "data4", value)
        fun updateBonus(value: Int) = updateSetting(InfoKeys.studyInfo, "data5", value)
        fun updateStudyRound(value: Int) = updateSetting(InfoKeys.studyInfo, "data6", value)

        /**
         * The five switch_info setters write data1 to data5 in that order, matching the seed
         * values 0, 1, 1, 0, 900.
         */
        fun updateOverlay(value: Int) = updateSetting(InfoKeys.switchInfo, "data1", value)
        fun updateAutoPlay(value: Int) = updateSetting(InfoKeys.switchInfo, "data2", value)
        fun updateShuffle(value: Int) = updateSetting(InfoKeys.switchInfo, "data3", value)
        fun updateVibrate(value: Int) = updateSetting(InfoKeys.switchInfo, "data4", value)
        fun updateWeeklyGoal(value: Int) = updateSetting(InfoKeys.switchInfo, "data5", value)

        /**
         * Writes under any key and leaves data1 unchanged, unlike updateCategoryIds.
         */
        fun updateCategoryInfo(key: String, ids: String, catId: Int, itemId: Int) =
            exec("UPDATE user_category SET data2 = ?, data3 = ?, data4 = ? WHERE key = ?", ids, catId, itemId, key)

        /** Selecting categories switches the study mode to categories. */
        fun updateCategoryIds(ids: String) =
            exec("UPDATE user_category SET data1 = ?, data2 = ? WHERE key = ?", AccountManager.Type.CATEGORY.value(), ids, InfoKeys.categoryInfo)

        /**
         * Changes only the current category and item; the chosen ids and the mode stay.
         */
        fun updateCurrentItem(catId: Int, itemId: Int) =
            exec("UPDATE user_category SET data3 = ?, data4 = ? WHERE key = ?", catId, itemId, InfoKeys.categoryInfo)

        /**
         * Works like updateCategoryInfo, but data2 holds the level list, and data3 and data4 hold
         * the index and id.
         */
        fun updateEditedLevelInfo(key: String, levels: String, index: Int, id: Int) =
            exec("UPDATE user_category SET data2 = ?, data3 = ?, data4 = ? WHERE key = ?", levels, index, id, key)

        /**
         * Fixed to the edited_levels row, with the level list left unchanged.
         */
        fun updateEditedLevel(index: Int, id: Int) =
            exec("UPDATE user_category SET data3 = ?, data4 = ? WHERE key = ?", index, id, InfoKeys.editedLevels)

        /** Selecting a learn level switches the study mode to that level. */
        fun updateLevel(level: String) {
            // Changes two rows: the mode in category_info and the chosen level in edited_levels.
            updateCategory(InfoKeys.categoryInfo, "data1", AccountManager.Type.LEVEL.value())
            updateCategory(InfoKeys.editedLevels, "data2", level)
        }

        /** name is one of the user tables, never user input. */
        fun clearTable(name: String) = exec("DELETE FROM $name")

        /**
         * Acts on the caller's database handle. Nothing seeds today or total, so both stay empty
         * until the next increase.
         */
        fun resetTodayTable(db: SQLiteDatabase) = db.execSQL("DELETE FROM user_today")
        fun resetTotalTable(db: SQLiteDatabase) = db.execSQL("DELETE FROM user_total")
        /**
         * Deleting and then seeding again restores the first-install category rows.
         */
        fun resetCategoryTable(db: SQLiteDatabase) {
            db.execSQL("DELETE FROM user_category")
            seedCategories(db)
        }
        /**
         * Deleting and then seeding again restores the first-install setting values.
         */
        fun resetSettingTable(db: SQLiteDatabase) {
            db.execSQL("DELETE FROM user_setting")
            seedSettings(db)
        }
    }

    companion object {
        /**
         * Key values of the user_today and user_total rows; addToday uses each one once per day.
         */
        private const val STUDY = "study"
        private const val LEARNED = "learned"
        private const val PICK = "pick"

        /**
         * onCreate runs these in order. The data columns of user_setting and user_category have no
         * declared type, so each keeps whatever type was bound, text or integer.
         */
        private val SCHEMA = listOf(
            "CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, item_id INTEGER NOT NULL, category_id INTEGER NOT NULL, " +
                "content TEXT, source TEXT NOT NULL, source_code TEXT, time INTEGER NOT NULL)",
            "CREATE INDEX history_time ON history(time)",
            "CREATE TABLE search (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT NOT NULL UNIQUE, time INTEGER NOT NULL)",
            "CREATE TABLE item_status (_id INTEGER PRIMARY KEY AUTOINCREMENT, item_id INTEGER NOT NULL UNIQUE, category_id INTEGER, " +
                "type INTEGER NOT NULL, time INTEGER)",
            "CREATE TABLE bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER NOT NULL, item_id INTEGER NOT NULL, " +
                "category_id INTEGER, type INTEGER NOT NULL, time INTEGER, UNIQUE(user_id, item_id, type))",
            "CREATE TABLE review_dates (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT NOT NULL, type INTEGER NOT NULL, " +
                "completed INTEGER NOT NULL DEFAULT 0, study_count INTEGER NOT NULL DEFAULT 0, UNIQUE(date, type))",
            "CREATE TABLE review (_id INTEGER PRIMARY KEY AUTOINCREMENT, date_id INTEGER NOT NULL, item_id INTEGER NOT NULL, " +
                "reviewed INTEGER NOT NULL DEFAULT 0, score INTEGER NOT NULL DEFAULT 0, UNIQUE(date_id, item_id))",
            "CREATE TABLE delivery (_id INTEGER PRIMARY KEY AUTOINCREMENT, category_code INTEGER NOT NULL, type INTEGER NOT NULL, " +
                "enable INTEGER NOT NULL DEFAULT 0, default_time TEXT NOT NULL DEFAULT '09:00', user_setting TEXT NOT NULL DEFAULT '', " +
                "read_date INTEGER NOT NULL DEFAULT 0, count INTEGER, UNIQUE(category_code, type))",
            "CREATE TABLE user_setting (key TEXT PRIMARY KEY, data1, data2, data3, data4, data5, data6)",
            "CREATE TABLE user_category (key TEXT PRIMARY KEY, data1, data2 TEXT NOT NULL DEFAULT '', data3, data4)",
            "CREATE TABLE user_today (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL, day TEXT NOT NULL, " +
                "time INTEGER NOT NULL, data1 INTEGER NOT NULL DEFAULT 0, UNIQUE(key, day))",
            "CREATE TABLE user_total (key TEXT PRIMARY KEY, data1 INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE mime_user_choice (_id INTEGER PRIMARY KEY AUTOINCREMENT, mimetype_id INTEGER, choice INTEGER, time INTEGER)"
        )

        /** study_info: counts 0, NORMAL difficulty and mode; switch_info: auto-play and shuffle on, weekly goal 900. */
        private fun seedSettings(db: SQLiteDatabase) {
            // Seven values in column order: the key, then data1 to data6.
            db.execSQL("INSERT INTO user_setting VALUES (?, ?, ?, ?, ?, ?, ?)", arrayOf(InfoKeys.studyInfo, 0, 0, "NORMAL", "NORMAL", 0, 0))
            db.execSQL("INSERT INTO user_setting VALUES (?, ?, ?, ?, ?, ?, ?)", arrayOf(InfoKeys.switchInfo, 0, 1, 1, 0, 900, 0))
        }

        /** Study by categories, none chosen yet, no current item; no learn level. */
        private fun seedCategories(db: SQLiteDatabase) {
            // editedLevels stores a null mode in data1, which has no NOT NULL rule, and an empty
            // level list in data2.
            db.execSQL("INSERT INTO user_category VALUES (?, ?, ?, ?, ?)", arrayOf(InfoKeys.categoryInfo, AccountManager.Type.CATEGORY.value(), "", 0, 0))
            db.execSQL("INSERT INTO user_category VALUES (?, ?, ?, ?, ?)", arrayOf(InfoKeys.editedLevels, null, "", 0, 0))
        }

        /** One daily delivery of each shipped category, on, each at its own default time. */
        private fun seedDeliveries(db: SQLiteDatabase) {
            // Each pair is a category code and its default time, and every seeded row gets type 1
            // and enable 1. Running this on a table that isn't empty would break
            // UNIQUE(category_code, type).
            listOf(1 to "09:00", 101 to "12:00", 1001 to "18:00", 2001 to "21:00").forEach { (code, time) ->
                db.execSQL("INSERT INTO delivery (category_code, type, enable, default_time) VALUES (?, 1, 1, ?)", arrayOf(code, time))
            }
        }

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls share one instance.
         */
        private val shared by lazy { UserDbHelper() }

        @JvmStatic
        fun getInstance(): UserDbHelper = shared
    }
}
