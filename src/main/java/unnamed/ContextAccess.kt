package unnamed

import android.content.Context

/** The application context, for Kotlin callers without a Context. */
fun getAppContext(): Context = AppContextKt.getAppContext()
