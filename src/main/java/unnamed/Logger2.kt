/*
 * Static wrappers over android.util.Log, several of which behave the same. The one-argument debug,
 * log and print write at debug level under the fixed tag, and the two-argument debug, tagDebug,
 * log and logWithTag write under the given tag.
 */
package unnamed

import android.util.Log

/** Debug log of the app, on android.util.Log under the tag "Logger2" unless a tag is given. */
object Logger2 {
    private const val TAG = "Logger2"

    @JvmStatic fun debug(msg: String) { Log.d(TAG, msg) }
    @JvmStatic fun debug(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun tagDebug(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun log(msg: String) { Log.d(TAG, msg) }
    @JvmStatic fun log(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun logWithTag(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun print(msg: String) { Log.d(TAG, msg) }
    @JvmStatic fun verbose(msg: String) { Log.v(TAG, msg) }
    @JvmStatic fun info(msg: String) { Log.i(TAG, msg) }
    @JvmStatic fun tagInfo(tag: String, msg: String) { Log.i(tag, msg) }
    @JvmStatic fun warn(msg: String) { Log.w(TAG, msg) }
    /**
     * The exception is passed as the throwable as well, so its stack trace follows the message.
     */
    @JvmStatic fun logException(e: Exception) { Log.e(TAG, e.toString(), e) }
}
