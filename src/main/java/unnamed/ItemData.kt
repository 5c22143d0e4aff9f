package unnamed

import android.database.Cursor
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.Serializable

/** The detail of an item's content, kept in an Item3 and parcelled with it. */
interface ItemDetail : Serializable {
    fun getTitle(): String
}

/** The item's category. */
class ItemInfo(val categoryId: Int) : Serializable {
    constructor(cursor: Cursor) : this(cursor.getInt(cursor.getColumnIndexOrThrow("category_id")))
}

/**
 * A detail read from the item's data, a JSON object: "title", "meaning", "examples" (rows of
 * [example, meaning, text to speak]) and, for elementary items, "image" (a drawable name).
 * dataType names the kind of item by its mimetype range; dataSource is the mimetype.
 */
open class BaseItemData(mimetypeId: Int, content: String, searchConcise: String, rawData: String?, searchType: Int) : ItemDetail {
    protected val dataSource: Int = mimetypeId
    protected val dataType: String = when {
        mimetypeId < 100 -> "data_elementary"
        mimetypeId < 1000 -> "data_word"
        mimetypeId < 2000 -> "data_sentence"
        else -> "data_pattern"
    }
    private val title: String
    private val meaning: String
    private val examples = ArrayList<List<String>>()
    protected val image: String

    init {
        val data = rawData?.takeIf { it.isNotBlank() }?.let { Gson().fromJson(it, JsonObject::class.java) } ?: JsonObject()
        title = data.get("title")?.asString ?: ""
        meaning = data.get("meaning")?.asString ?: searchConcise
        data.getAsJsonArray("examples")?.forEach { row -> examples.add(row.asJsonArray.map { it.asString }) }
        image = data.get("image")?.asString ?: ""
    }

    override fun getTitle() = title
    fun getMeaning() = meaning
    fun getExampleRows(): List<List<String>> = examples
}

class ElementaryItemData(mimetypeId: Int, content: String, searchConcise: String, rawData: String?, searchType: Int) :
    BaseItemData(mimetypeId, content, searchConcise, rawData, searchType) {
    /** The picture of the item, 0 when it has none. */
    fun getImageRes(): Int = if (image.isEmpty()) 0 else
        getAppContext().resources.getIdentifier(image, "drawable", getAppContext().packageName)
}

class WordItemData(mimetypeId: Int, content: String, searchConcise: String, rawData: String?, searchType: Int) :
    BaseItemData(mimetypeId, content, searchConcise, rawData, searchType)

class PatternItemData(mimetypeId: Int, content: String, searchConcise: String, rawData: String?, searchType: Int) :
    BaseItemData(mimetypeId, content, searchConcise, rawData, searchType)

/** The sentence items built so far, per data source. */
class SentenceRegistry(private val source: Int) {
    fun register(item: SentenceItemData) {
        synchronized(registered) { registered.getOrPut(source) { LinkedHashSet() }.add(item) }
    }

    companion object {
        private val registered = HashMap<Int, MutableSet<SentenceItemData>>()
    }
}

/** Formats content text for display: markup tags dropped, surrounding blanks trimmed. */
object TextFormatter {
    private val TAG = Regex("<[^>]+>")

    fun format(s: String): String = s.replace(TAG, "").trim()
}

/** Display options of the content. */
object ContentOptions {
    fun hideBracketsPrimary() = PrefsKt.getBoolean("hide_brackets_primary", false)
    fun hideBracketsSecondary() = PrefsKt.getBoolean("hide_brackets_secondary", false)
}
