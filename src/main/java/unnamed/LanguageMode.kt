package unnamed

import lib.wordbit.R

/**
 * The language of the content, from the string resource learning_language (a language code).
 * Chinese content carries pinyin fields in its example rows.
 */
object LanguageMode {
    @JvmStatic
    fun isChinese(): Boolean = getAppContext().getString(R.string.learning_language).startsWith("zh")
}

object ListUtils {
    @JvmStatic
    fun <T> getOrNull(list: List<T>, index: Int): T? = if (index in list.indices) list[index] else null
}
