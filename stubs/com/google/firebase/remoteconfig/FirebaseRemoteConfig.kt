/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry here
 * serves: a small replacement of the config server. fetchAndActivate reads a local JSON object file
 * named by the system property "remoteconfig.file" (default: remote_config.json in the working
 * directory) and activates its entries when the returned task completes, on the main looper.
 * getString reads the active values: a string entry as it is, any other JSON value as its JSON
 * text, and a key that is not there (or a missing file) as "".
 */
package com.google.firebase.remoteconfig

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.JsonParser
import java.io.File

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}

class FirebaseRemoteConfig private constructor() {
    @Volatile
    private var active: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {}

    /** Completes with true when the fetched values differ from the active ones. */
    fun fetchAndActivate(): Task<Boolean> {
        val task = TaskCompletionSource<Boolean>()
        Handler(Looper.getMainLooper()).post {
            val fetched = try {
                fetch()
            } catch (e: Exception) {
                Log.w("FirebaseRemoteConfig", "fetch failed", e)
                task.setException(e)
                return@post
            }
            val changed = fetched != active
            active = fetched
            task.setResult(changed)
        }
        return task.task
    }

    fun getString(key: String): String = active[key] ?: ""

    private fun fetch(): Map<String, String> {
        val file = File(System.getProperty(FILE_PROPERTY, "remote_config.json"))
        if (!file.exists()) return emptyMap()
        return JsonParser.parseString(file.readText()).asJsonObject.entrySet().associate { (k, v) ->
            k to if (v.isJsonPrimitive && v.asJsonPrimitive.isString) v.asString else v.toString()
        }
    }

    companion object {
        const val FILE_PROPERTY = "remoteconfig.file"
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
