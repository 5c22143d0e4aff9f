/*
 * Robolectric tests of the settings screen's "others" rows, each started through launchSettings
 * and driven by clicking rows and dialog buttons, then checking AppSettings, PrefsKt, started
 * intents and row summaries. Before each test the LocalDrive folder property is pointed at a new
 * temp directory, and after each test the test account is cleared, so every test starts with an
 * empty backup folder and no signed-in user. Work the screen does off the main thread is awaited
 * with waitUntil, and toasts or dialogs serve as the signals that a backup or restore has
 * finished.
 */
package lib.wordbit.setting

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.services.drive.LocalDrive
import lib.wordbit.DrawOverlayPermissionActivity
import lib.wordbit.R
import lib.wordbit.editedlist.EditedListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import unnamed.AdController
import unnamed.AppSettings
import unnamed.BookmarkRepository
import unnamed.DriveBackupHelper
import unnamed.ItemStore
import unnamed.PreferenceUtils
import unnamed.PrefsKt
import unnamed.StudyDataManager
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class OthersSettingsTest {
    /**
     * One address serves both as the signed-in Google account and as the stored "account_email"
     * that the alarm row must show as its summary.
     */
    private val account = "learner@example.com"

    @Before
    fun driveFolder() {
        System.setProperty(LocalDrive.FOLDER_PROPERTY, Files.createTempDirectory("drive").toString())
    }

    @After
    fun signOut() = GoogleSignIn.setAccountForTest(null)

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * Every setting row reuses the same child ids, so the summary lookup has to be scoped to the
     * row found by id first.
     */
    private fun Activity.summary(id: Int) = findViewById<View>(id).findViewById<TextView>(R.id.text_item_setting_summary)
    /**
     * Throws ClassCastException if the newest dialog is not an AlertDialog, which also works as an
     * assertion on the dialog's type.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun press(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        // Idling the main looper runs whatever the button click posted, such as the dismiss and
        // row refresh, before the caller asserts.
        ShadowLooper.idleMainLooper()
    }
    /**
     * The !! makes this fail unless an account was set with setAccountForTest, so call it only
     * after sign-in; it counts the files named BACKUP_NAME in that account's folder.
     */
    private fun backups() = LocalDrive.forAccount(GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication())!!)
        .findFiles(DriveBackupHelper.BACKUP_NAME)

    @Test
    fun editLevelRowsOpenTheEditScreen() {
        val activity = launchSettings()
        activity.tap(R.id.item_wrong_answers)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(EditedListActivity::class.java.name, intent.component!!.className)
        // The wrong-answers row must open the edit screen with edit level 6.
        assertEquals(6, intent.getIntExtra("edit_level", 0))
    }

    @Test
    fun pincodeAsksForTheOverlayFirstThenForACode() {
        // Without overlay permission the first tap opens DrawOverlayPermissionActivity with
        // request code 10001 instead of the code dialog.
        ShadowSettings.setCanDrawOverlays(false)
        val activity = launchSettings()
        activity.tap(R.id.item_pincode_setting)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DrawOverlayPermissionActivity::class.java.name, intent.component!!.className)
        assertEquals(10001, intent.getIntExtra("request_code", 0))

        ShadowSettings.setCanDrawOverlays(true)
        activity.tap(R.id.item_pincode_setting)
        val dialog = latestDialog()
        editText(dialog.window!!.decorView)!!.setText("1234")
        press(dialog, DialogInterface.BUTTON_POSITIVE)
        assertTrue(AppSettings.isPincodeEnabled())
        val toggle = activity.findViewById<View>(R.id.item_pincode_setting).findViewById<CheckBox>(R.id.check_item_setting_toggle)
        assertTrue(toggle.isChecked)
        // With the pincode on, a tap turns it off at once, with no dialog, and unchecks the
        // toggle.
        activity.tap(R.id.item_pincode_setting)
        assertFalse(AppSettings.isPincodeEnabled())
        assertFalse(toggle.isChecked)
    }

    /**
     * Depth-first search: the view itself if it is an EditText, otherwise the first match among
     * its children in order, and null for any other leaf.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    @Test
    fun exitTimeAndAlarmDialogsRefreshTheirRows() {
        val activity = launchSettings()
        assertEquals("Never", activity.summary(R.id.item_off_app).text)
        activity.tap(R.id.item_off_app)
        val list = latestDialog().listView
        // Clicking adapter position 1 picks the second option; the test expects this to set an
        // expiry time later than now and to change the summary from "Never".
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        assertTrue(AppSettings.getAppExpireTime() > System.currentTimeMillis())
        assertTrue(activity.summary(R.id.item_off_app).text.startsWith("The app closes"))

        // Stored before the dialog opens, so that choosing option 1 can show this address as the
        // row summary and store turn_off_for_alarm as false.
        PrefsKt.putString("account_email", account)
        activity.tap(R.id.item_off_for_alarm)
        val options = latestDialog().listView
        options.performItemClick(options.adapter.getView(1, null, options), 1, 1)
        assertEquals(account, activity.summary(R.id.item_off_for_alarm).text)
        assertFalse(PrefsKt.getBoolean("turn_off_for_alarm", true))
    }

    @Test
    fun resetAsksThenWipesAndRefreshes() {
        // State for the reset to wipe: a pincode, a bookmark on item 101, and four counter
        // increments, which the screen shows as max combo 4.
        AppSettings.setPincode("1234")
        AppSettings.setPincodeEnabled(true)
        BookmarkRepository.toggle(ItemStore.getItem(101)!!)
        StudyDataManager.reload() // as at the app's start: this test's database
        repeat(4) { StudyDataManager.incrementCounters() }
        val activity = launchSettings()
        waitUntil { activity.maxCombo() == "4" }
        activity.tap(R.id.item_delete_history)
        // The negative button must leave everything alone, which the next line checks through the
        // pincode.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE)
        assertTrue(AppSettings.isPincodeEnabled())
        activity.tap(R.id.item_delete_history)
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE)
        assertFalse(AppSettings.isPincodeEnabled())
        assertEquals(0, BookmarkRepository.getBookmarkCount())
        val toggle = activity.findViewById<View>(R.id.item_pincode_setting).findViewById<CheckBox>(R.id.check_item_setting_toggle)
        assertFalse(toggle.isChecked)
        // The max combo reloads asynchronously after the wipe, so it is polled until it reads 0.
        waitUntil { activity.maxCombo() == "0" }
    }

    private fun Activity.maxCombo() = findViewById<TextView>(R.id.text_maxcombo).text.toString()

    @Test
    fun headerLongPressFlipsTheDebugFlag() {
        val activity = launchSettings()
        // The long press must invert the beta key whatever its starting value, so the value is
        // read before the press.
        val before = PrefsKt.getBoolean(AdController.getBetaTestingKey(), false)
        activity.findViewById<View>(R.id.header_others).performLongClick()
        assertEquals(!before, PrefsKt.getBoolean(AdController.getBetaTestingKey(), false))
    }

    @Test
    fun backupSignsInFirstThenUploads() {
        val activity = launchSettings()
        activity.tap(R.id.item_google_backup)
        // Not signed in yet, so the first tap starts sign-in for result with request code 123
        // instead of uploading.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(123, signIn.requestCode)

        GoogleSignIn.setAccountForTest(account)
        // The account is set before the result arrives so that the activity sees a signed-in user
        // and goes on to upload; the "Done" toast marks the end.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Done" }
        assertEquals(1, backups().size)
        assertEquals(View.VISIBLE, activity.summary(R.id.item_google_backup).visibility)
        assertEquals(PreferenceUtils.getLastBackupDate(), activity.summary(R.id.item_google_backup).text)
    }

    @Test
    fun aFailedBackupClosesTheLoadingDialogAndSaysSo() {
        // The Drive's folder can't be made: every upload fails.
        System.setProperty(LocalDrive.FOLDER_PROPERTY, Files.createTempFile("drive", "").toString())
        val activity = launchSettings()
        activity.tap(R.id.item_google_backup)
        val signIn = shadowOf(activity).nextStartedActivityForResult
        GoogleSignIn.setAccountForTest(account)
        // Waits for the error AlertDialog, checks that it is the only dialog still showing, so the
        // loading dialog was closed, checks its message, then dismisses it.
        val failureShown = {
            waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
            assertEquals(listOf(latestDialog()), ShadowDialog.getShownDialogs().filter { it.isShowing })
            assertEquals(activity.getString(R.string.backup_unavailable),
                latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
            press(latestDialog(), DialogInterface.BUTTON_POSITIVE)
        }
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        failureShown()
        // signed in now: the upload runs at once
        activity.tap(R.id.item_google_backup)
        failureShown()
    }

    @Test
    fun signedInSyncCreatesTheBackupThenRestoresIt() {
        // Signed in from the start, so the first sync finds no backup and creates one, which is
        // the first toast.
        GoogleSignIn.setAccountForTest(account)
        StudyDataManager.reload() // as at the app's start: this test's database
        repeat(2) { StudyDataManager.incrementCounters() }
        val activity = launchSettings()
        activity.tap(R.id.item_google_sync)
        waitUntil { ShadowToast.shownToastCount() == 1 }
        assertEquals(1, backups().size)
        val item = ItemStore.getItem(101)!!
        // The backup taken here holds the bookmark on item 101, max combo 2 and auto-play on.
        BookmarkRepository.toggle(item)
        activity.tap(R.id.item_google_backup)
        waitUntil { ShadowToast.shownToastCount() == 2 }
        // Changes made after the backup, which the restore must undo: the bookmark removed, the
        // combo raised to 7 and auto-play off.
        BookmarkRepository.toggle(item)
        repeat(5) { StudyDataManager.incrementCounters() }
        StudyDataManager.setAutoPlay(false)
        activity.tap(R.id.item_google_sync)
        waitUntil { ShadowToast.shownToastCount() == 3 }
        // Restoring must not add a file: still one backup, and the bookmark count goes back from 0
        // to 1.
        assertEquals(1, backups().size)
        assertEquals(1, BookmarkRepository.getBookmarkCount())
        // The backup's values, in this process: max combo 2 on the screen, auto-play on.
        waitUntil { activity.maxCombo() == "2" }
        assertTrue(StudyDataManager.isAutoPlay())
        assertTrue(latestDialogGone())
    }

    private fun latestDialogGone() = !(ShadowDialog.getLatestDialog()?.isShowing ?: false)
}
