package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import lib.wordbit.R

/**
 * Asks the user to rate the app on the current activity; the positive button opens the app's store page.
 */
class RatingDialog {
    fun show() {
        val activity = OverlayNavigator.getCurrentActivity() ?: return
        AlertDialog.Builder(activity)
            .setTitle(R.string.rating_title)
            .setMessage(R.string.rating_message)
            .setPositiveButton(R.string.rating_ok) { _, _ ->
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            .setNegativeButton(R.string.rating_later, null)
            .show()
    }
}
