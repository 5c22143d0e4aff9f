package unnamed

import android.content.Context
import lib.wordbit.MainActivity2

/**
 * Holds the main activity for the learning screens; one instance for the app.
 */
open class LearningManager {
    var mainActivity: MainActivity2? = null

    fun initialize(activity: MainActivity2) {
        mainActivity = activity
    }
}

object LearningManagerFactory {
    private val instance = LearningManager()

    @JvmStatic
    fun getInstance_(context: Context): LearningManager = instance
}
