/*
 * Holds five item values and registers itself during construction when its inherited dataType is
 * "data_sentence". Equality and hashing use only the constructor values and ignore source.
 */
package unnamed

class SentenceItemData (
    val mimetypeId: Int,
    val content: String,
    val searchConcise: String,
    val rawData: String,
    var searchType: Int
) : BaseItemData(mimetypeId, content, searchConcise, rawData, searchType) {
    var source: String = ""
        private set

    /**
     * This runs after source is set to the empty string, so the item handed to register still has
     * an empty source until updateSource is called.
     */
    init {
        registerIfSentence()
    }

    fun registerIfSentence() {
        val registry = SentenceRegistry(dataSource)
        if (dataType == "data_sentence") {
            registry.register(this)
        }
    }

    fun updateSource(src: String) {
        source = src
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SentenceItemData) return false

        if (mimetypeId != other.mimetypeId) return false
        if (content != other.content) return false
        if (searchConcise != other.searchConcise) return false
        if (rawData != other.rawData) return false
        if (searchType != other.searchType) return false

        return true
    }

    /**
     * searchType is a var, so changing it after the item is placed in a hash-based collection
     * changes its hash code.
     */
    override fun hashCode(): Int {
        var result = mimetypeId
        result = 31 * result + content.hashCode()
        result = 31 * result + searchConcise.hashCode()
        result = 31 * result + rawData.hashCode()
        result = 31 * result + searchType
        return result
    }

    override fun toString(): String {
        return "ItemDataSentence(mimetypeId=$mimetypeId, content=$content, SearchConcise=$searchConcise, rawData=$rawData, searchType=$searchType)"
    }


}
