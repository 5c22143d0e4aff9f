/*
 * Robolectric tests for DrawOverlayPermissionActivity. It reads a request_code extra, asks for the
 * overlay permission through Settings.ACTION_MANAGE_OVERLAY_PERMISSION with that code, and acts on
 * the result delivered back to it. start only runs create, so the permission request is already
 * present when it returns, and results are fed in with receiveResult. ShadowSettings sets whether
 * overlays are allowed before each result arrives.
 */
package lib.wordbit

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import lib.wordbit.setting.launchSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppSettings

@RunWith(RobolectricTestRunner::class)
class DrawOverlayPermissionActivityTest {
    private fun start(code: Int?): DrawOverlayPermissionActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DrawOverlayPermissionActivity::class.java)
        // Without a code, no extra is put at all, which is the case the first test checks.
        code?.let { intent.putExtra("request_code", it) }
        return Robolectric.buildActivity(DrawOverlayPermissionActivity::class.java, intent).create().get()
    }

    @Test
    fun withoutARequestCodeItClosesAtOnce() {
        // With no request code the activity finishes during create, without asking for anything.
        assertTrue(start(null).isFinishing)
    }

    @Test
    fun grantedGoesOnToThePincode() {
        launchSettings()
        val activity = start(10001)
        // The settings request carries the same code it was given, and the activity stays open
        // while it waits.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertEquals(10001, request.requestCode)
        assertFalse(activity.isFinishing)

        ShadowSettings.setCanDrawOverlays(true)
        // Once overlays are allowed and the result comes back, the activity finishes and an
        // AlertDialog is left showing.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
    }

    @Test
    fun deniedResetsTheOverlaySettings() {
        AppSettings.overlayEnabled = true
        AppSettings.overlayOption = "lock"
        ShadowSettings.setCanDrawOverlays(false)
        val activity = start(10001)
        // A cancelled result with overlays not allowed turns the overlay off, empties its option
        // and shows the denied toast.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
        assertFalse(AppSettings.overlayEnabled)
        assertEquals("", AppSettings.overlayOption)
        assertEquals(activity.getString(R.string.overlay_permission_denied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun lockScreenRequestUsesTheLockScreenOnceGranted() {
        AppConfig.AppSession.getSetting().setUseLockScreen(false)
        ShadowSettings.setCanDrawOverlays(true)
        // Code 10002 is the lock-screen request: granting it switches the lock-screen setting on,
        // after it was set off beforehand.
        val activity = start(10002)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertTrue(AppConfig.AppSession.getSetting().isUseLockScreen)
    }
}
