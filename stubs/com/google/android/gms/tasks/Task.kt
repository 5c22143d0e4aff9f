/*
 * Stand-in for Google Play services' Task (com.google.android.gms.tasks), as far as the Firebase
 * stand-ins hand it out: a result that is set once; completion listeners run on the main looper.
 */
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> {
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<OnCompleteListener<T>>()
    var isComplete = false
        private set
    var exception: Exception? = null
        private set
    var result: T? = null
        private set
    val isSuccessful get() = isComplete && exception == null

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        synchronized(this) { if (!isComplete) { listeners += listener; return this } }
        handler.post { listener.onComplete(this) }
        return this
    }

    internal fun complete(value: T?, error: Exception? = null) {
        val waiting = synchronized(this) {
            result = value
            exception = error
            isComplete = true
            listeners.toList().also { listeners.clear() }
        }
        waiting.forEach { l -> handler.post { l.onComplete(this) } }
    }
}
