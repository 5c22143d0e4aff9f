package unnamed

import android.util.Log

/**
 * The app's analytics-event sink. No analytics service is connected, so each event is written to
 * the log under the tag "EventLogger".
 */
object EventLogger {
    const val TAG = "EventLogger"

    @JvmStatic
    fun logEvent(name: String) {
        Log.i(TAG, name)
    }
}
