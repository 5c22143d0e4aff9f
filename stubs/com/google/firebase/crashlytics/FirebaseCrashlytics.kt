/*
 * Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), which no registry here
 * serves: a recorded exception goes to the log instead of a crash-report server.
 */
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.e("FirebaseCrashlytics", "recorded non-fatal exception", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
