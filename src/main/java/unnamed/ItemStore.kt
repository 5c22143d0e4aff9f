package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import lib.wordbit.R
import lib.wordbit.data.data3.Item3

/**
 * The study content: categories and their items, in a content database filled on first use from
 * res/raw/content_items.json. A category's id is also its items' mimetype id.
 */
object ItemStore {

    data class Category(val id: Int, val name: String, val selected: Boolean)

    private class ContentDb(val context: Context) : SQLiteOpenHelper(context, "content.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE category (category_id INTEGER PRIMARY KEY, name TEXT NOT NULL)")
            db.execSQL("CREATE TABLE item (item_id INTEGER PRIMARY KEY, category_id INTEGER NOT NULL, pos INTEGER NOT NULL, " +
                "abc_pos INTEGER NOT NULL, mimetype_id INTEGER NOT NULL, content TEXT NOT NULL, data TEXT NOT NULL, skip_flag INTEGER NOT NULL DEFAULT 0)")
            val json = context.resources.openRawResource(R.raw.content_items).bufferedReader().use { it.readText() }
            Gson().fromJson(json, JsonObject::class.java).getAsJsonArray("categories").forEach { element ->
                val category = element.asJsonObject
                val categoryId = category.get("id").asInt
                db.insert("category", null, ContentValues().apply {
                    put("category_id", categoryId)
                    put("name", category.get("name").asString)
                })
                val items = category.getAsJsonArray("items").map { it.asJsonObject }
                val abcOrder = items.sortedBy { it.get("content").asString.lowercase() }
                items.forEachIndexed { pos, item ->
                    db.insert("item", null, ContentValues().apply {
                        put("item_id", item.get("id").asInt)
                        put("category_id", categoryId)
                        put("pos", pos)
                        put("abc_pos", abcOrder.indexOf(item))
                        put("mimetype_id", categoryId)
                        put("content", item.get("content").asString)
                        put("data", item.getAsJsonObject("data").toString())
                    })
                }
            }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private var contentDb: ContentDb? = null

    private fun db(): SQLiteDatabase {
        val context = getAppContext()
        val helper = contentDb?.takeIf { it.context === context } ?: ContentDb(context).also { contentDb = it }
        return helper.writableDatabase
    }

    private fun items(selection: String, vararg args: Any): List<Item3> {
        val order = if (AppSettings.isAbcOrder()) "abc_pos" else "pos"
        return db().query("item", null, selection, args.map { it.toString() }.toTypedArray(), null, null, order).use { c ->
            generateSequence { if (c.moveToNext()) Item3.fromCursor(c) else null }.toList()
        }
    }

    fun getItem(id: Int): Item3? = items("item_id = ?", id).firstOrNull()

    /** The item of a review row, by the row's id. */
    fun getReviewItem(reviewId: Int): Item3? = UserDbHelper.getInstance().reviews.getItemId(reviewId)?.let { getItem(it) }

    /** The category's items in study order (alphabetical when AppSettings.isAbcOrder()). */
    fun getCategoryItems(categoryId: Int): List<Item3> = items("category_id = ?", categoryId)

    /** Every item of the content, in study order. */
    fun getItems(): List<Item3> = items("1")

    /** The categories, selected as StudyDataManager's one stored selection says: all of them while none is chosen. */
    fun getCategories(): List<Category> {
        val chosen = StudyDataManager.getCategoryIds().split(",").mapNotNull { it.trim().toIntOrNull() }
        return db().rawQuery("SELECT category_id, name FROM category ORDER BY category_id", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0).let { Category(it, c.getString(1), chosen.isEmpty() || it in chosen) } else null }.toList()
        }
    }

    /** The items whose word or meaning holds the text, ignoring case. */
    fun search(text: String): List<Item3> = getItems().filter { item ->
        listOfNotNull(item.content, (item.detail as? BaseItemData)?.getMeaning()).any { it.contains(text, ignoreCase = true) }
    }

    /** Favorites beyond this count ask the user for a rating. */
    fun getRatingThreshold() = 10
}
