package unnamed

import android.util.Log

/**
 * The app's analytics-event sink. No analytics service is connected, so each event is written to
 * the log under the tag "EventLogger". log, logEvent and send are the names its callers use.
 */
object EventLogger {
    const val TAG = "EventLogger"

    @JvmStatic
    fun logEvent(name: String) {
        Log.i(TAG, name)
    }

    @JvmStatic
    fun log(name: String) = logEvent(name)

    @JvmStatic
    fun send(name: String) = logEvent(name)
}
