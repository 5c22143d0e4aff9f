/*
 * Reads and writes key-value settings in the SharedPreferences file app_prefs. Each typed put goes
 * through set, which picks the editor call from the value's runtime type and applies the change
 * asynchronously, while remove clears several keys in one edit.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The one preferences store of the app. */
object PrefsKt {
    /**
     * This is a getter, so each access asks the app context for the store again.
     */
    private val prefs: SharedPreferences
        get() = getAppContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** Stores a Boolean, Int, Long or String; null removes the key. */
    operator fun set(key: String, value: Any?) {
        val editor = prefs.edit()
        // Anything other than a Boolean, Int or Long is stored as its toString text, so 2.5f
        // becomes the string 2.5.
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** The stored value, or [default] when the key is missing. */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, default: T): T =
        if (prefs.contains(key)) prefs.all[key] as T else default

    /**
     * The typed reads use the SharedPreferences getters, which throw ClassCastException when the
     * key holds another type.
     */
    @JvmStatic fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)
    @JvmStatic fun putInt(key: String, value: Int) = set(key, value)
    @JvmStatic fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)
    @JvmStatic fun putLong(key: String, value: Long) = set(key, value)
    @JvmStatic fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)
    @JvmStatic fun putBoolean(key: String, value: Boolean) = set(key, value)
    @JvmStatic fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default
    @JvmStatic fun putString(key: String, value: String) = set(key, value)

    fun remove(vararg keys: String) {
        val editor = prefs.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }
}
