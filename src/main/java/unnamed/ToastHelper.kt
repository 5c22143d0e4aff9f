/*
 * Shows a toast from the application context, so no activity is needed.
 */
package unnamed

import android.widget.Toast

object ToastHelper {
    @JvmStatic
    fun show(resId: Int, duration: Int) {
        Toast.makeText(getAppContext(), resId, duration).show()
    }
}
