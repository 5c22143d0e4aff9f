/*
 * Each class builds its dialog only inside show and sends the result to a listener field that is
 * read when the user taps, so a listener set after show but before the tap still gets the result.
 * With no listener set, ExpireTimeDialog's choice is lost, while TurnOffAlarmDialog still writes
 * its preference. LoadingDialog keeps the dialog it showed so that dismiss can close it later.
 */
package unnamed

import android.app.Dialog
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import lib.wordbit.R

/*
 * The small dialogs of the settings screen. They take no context: each shows over the screen in
 * front (OverlayNavigator.getCurrentActivity) and does nothing when there is none.
 */

/** Picks when the app closes itself; the first entry means never (0). */
class ExpireTimeDialog {
    interface OnExpireTimeSelectedListener {
        fun onExpireTimeSelected(expireTime: Long?, formattedExpireTime: String?)
    }

    private var listener: OnExpireTimeSelectedListener? = null

    fun setOnExpireTimeSelectedListener(l: OnExpireTimeSelectedListener) {
        listener = l
    }

    fun show() {
        val activity = OverlayNavigator.getCurrentActivity() ?: return
        val titles = activity.resources.getStringArray(R.array.setting_onscreen_expire_time_titles)
        val minutes = activity.resources.getIntArray(R.array.setting_onscreen_expire_time_minutes)
        // Both arrays are indexed by the same row, so titles and minutes must have the same order
        // and length. A positive minute count becomes an absolute deadline in epoch millis: 30
        // minutes chosen at time T gives T + 1,800,000. Zero or less gives 0.
        AlertDialog.Builder(activity)
            .setTitle(R.string.setting_onscreen_expire_time_title)
            .setItems(titles) { _, which ->
                val expireTime = if (minutes[which] > 0) System.currentTimeMillis() + minutes[which] * 60_000L else 0L
                // The chosen row's title goes along as the display text; expireTime is never null
                // here, although the listener's type allows null.
                listener?.onExpireTimeSelected(expireTime, titles[which])
            }
            .show()
    }
}

/** Turns the screen off or keeps it on while an alarm rings. */
class TurnOffAlarmDialog {
    interface OnChangedListener {
        fun onChanged()
    }

    private var listener: OnChangedListener? = null

    fun setOnChangedListener(l: OnChangedListener) {
        listener = l
    }

    fun show() {
        val activity = OverlayNavigator.getCurrentActivity() ?: return
        // Option 0 means turn off, so a stored true maps to 0 and false to 1. An unset flag counts
        // as true and preselects the first option.
        val checked = if (PrefsKt.getBoolean(KEY_TURN_OFF_FOR_ALARM, true)) 0 else 1
        AlertDialog.Builder(activity)
            .setTitle(R.string.setting_turn_off_alarm_title)
            .setSingleChoiceItems(R.array.setting_turn_off_alarm_options, checked) { dialog, which ->
                PrefsKt.putBoolean(KEY_TURN_OFF_FOR_ALARM, which == 0)
                // The preference is saved before the listener runs, so onChanged can read the new
                // value.
                listener?.onChanged()
                dialog.dismiss()
            }
            .show()
    }

    companion object {
        const val KEY_TURN_OFF_FOR_ALARM = "turn_off_for_alarm"
    }
}

/**
 * OK calls onConfirm and Cancel only closes the dialog. With no activity in front, the listener is
 * never called.
 */
object ConfirmDialogHelper {
    interface OnConfirmListener {
        fun onConfirm()
    }

    fun show(iconRes: Int, titleRes: Int, messageRes: Int, listener: OnConfirmListener) {
        val activity = OverlayNavigator.getCurrentActivity() ?: return
        AlertDialog.Builder(activity)
            .setIcon(iconRes)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/** A modal spinner while the backup runs. */
class LoadingDialog {
    /**
     * Only the dialog from the latest show is kept for dismiss.
     */
    private var dialog: Dialog? = null

    fun show() {
        val activity = OverlayNavigator.getCurrentActivity() ?: return
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            // The dialog can't be cancelled, so back presses and outside taps don't close it; only
            // dismiss does.
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        // This does nothing when nothing is showing. Clearing the field lets the next show start
        // fresh.
        dialog?.dismiss()
        dialog = null
    }
}

/**
 * Tells the user that the backup can't be used; OK only closes the dialog.
 */
class BackupUnavailableDialog {
    fun show() {
        val activity = OverlayNavigator.getCurrentActivity() ?: return
        AlertDialog.Builder(activity)
            .setTitle(R.string.title_google_backup)
            .setMessage(R.string.backup_unavailable)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
