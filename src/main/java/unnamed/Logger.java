/*
 * Three static methods send a message to android.util.Log at debug, info or error level, and no
 * instance is ever made.
 */
package unnamed;

import android.util.Log;

/**
 * The Admixer views' log, under the tag AdMixer.
 */
public final class Logger {

    private static final String TAG = "AdMixer";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
