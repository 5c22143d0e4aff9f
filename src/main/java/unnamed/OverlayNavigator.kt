package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import lib.wordbit.DrawOverlayPermissionActivity
import lib.wordbit.R
import lib.wordbit.editedlist.EditedListActivity
import lib.wordbit.setting.SettingActivity2
import java.lang.ref.WeakReference

/**
 * Knows the screen in front (each screen reports itself on resume), the entry the overlay shows
 * and the app config, and opens the screens that other screens ask for.
 */
object OverlayNavigator {
    private var current: WeakReference<Activity>? = null
    private val config = AppConfig()
    private val appInfo by lazy { AppInfo(getAppContext().packageName.substringAfterLast('.')) }

    fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    fun getCurrentActivity(): Activity? = current?.get()?.takeUnless { it.isFinishing }

    fun getConfig() = config

    fun getDisplayedEntry() = appInfo

    /** Goes on to the main screen, e.g. after a popup opened from a notification. */
    fun launch(activity: Activity) {
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let { activity.startActivity(it) }
    }

    /** Starts from the screen in front, or from the app context as a new task. */
    private fun start(intent: Intent) {
        val activity = getCurrentActivity()
        if (activity != null) {
            activity.startActivity(intent)
        } else {
            getAppContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private fun context(): Context = getCurrentActivity() ?: getAppContext()

    object OverlayActions {
        @JvmStatic fun getAppInfo() = appInfo

        @JvmStatic fun getAppConfig() = config

        @JvmStatic
        fun openUrl(url: String) = start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

        @JvmStatic
        fun openOverlayPermission(requestCode: Int) =
            start(Intent(context(), DrawOverlayPermissionActivity::class.java).putExtra("request_code", requestCode))

        @JvmStatic
        fun openEditLevel(args: Bundle) = start(Intent(context(), EditedListActivity::class.java).putExtras(args))

        /** Asks for a pincode over the screen in front and turns the pincode on. */
        @JvmStatic
        fun openPincodeSetting() {
            val activity = getCurrentActivity() ?: return
            val input = EditText(activity)
            input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            AlertDialog.Builder(activity)
                .setTitle(R.string.title_set_pincode)
                .setView(input)
                .setPositiveButton(R.string.done) { _, _ ->
                    val pincode = input.text.toString()
                    if (pincode.isNotEmpty()) {
                        AppSettings.setPincode(pincode)
                        AppSettings.setPincodeEnabled(true)
                        (activity as? SettingActivity2)?.resetUi()
                    }
                }
                .show()
        }

        /** The overlay permission was asked for the pincode (request 10001): go on to set it. */
        @JvmStatic
        fun onOverlayGranted() = openPincodeSetting()

        @JvmStatic
        fun onOverlayDenied(message: String) {
            val text = message.ifEmpty { getAppContext().getString(R.string.overlay_permission_denied) }
            Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT).show()
        }

        /** The lock-screen button asked for the overlay (request 10002): the lock screen is used once granted. */
        @JvmStatic
        fun onPermissionResult(activity: Activity) {
            config.setUseLockScreen(Settings.canDrawOverlays(activity))
        }
    }
}
