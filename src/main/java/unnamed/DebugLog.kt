package unnamed

import android.util.Log

/** Debug log lines. */
object DebugLog {
    private const val TAG = "DebugLog"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun logd(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun logWithTag(tag: String, msg: String) = logd(tag, msg)

    fun logException(e: Exception) {
        Log.e(TAG, e.toString(), e)
    }
}
