package unnamed

import android.view.View

object ViewUtils {
    /**
     * Shrinks the view and lets it spring back, the feedback of a toggled button.
     */
    @JvmStatic
    fun animateClick(view: View) {
        view.animate().cancel()
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        view.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }
}
