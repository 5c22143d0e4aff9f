/*
 * Asks the user for the permission to draw over other apps and reports the outcome to
 * OverlayNavigator, then finishes itself. onCreate passes the "request_code" extra to
 * requestOverlayPermission, which either opens the system overlay settings for this package or
 * finishes at once. onActivityResult then handles the code that comes back.
 */
package lib.wordbit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;

import unnamed.AppContextKt;
import unnamed.AppSettings;
import unnamed.OverlayNavigator;

public class DrawOverlayPermissionActivity extends Activity {
    /**
     * A code of 0 or less finishes without opening settings, which includes the default of 0 when
     * the extra is missing.
     */
    public final void requestOverlayPermission(int requestCode) {
        if (requestCode > 0) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, requestCode);
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only codes 10001 and 10002 get handling here, and any other code just finishes.
        switch (requestCode) {
            case 10001:
                // The permission is read back from the system here rather than taken from
                // resultCode.
                if (Settings.canDrawOverlays(AppContextKt.getAppContext())) {
                    OverlayNavigator.OverlayActions.onOverlayGranted();
                } else {
                    // Overlay permission was refused: reset the overlay settings
                    AppSettings.INSTANCE.setOverlayEnabled(false);

                    AppSettings.INSTANCE.setOverlayOption("");
                    OverlayNavigator.OverlayActions.onOverlayDenied("");
                }
                break;
            case 10002:
                OverlayNavigator.OverlayActions.onPermissionResult(this);
                break;
        }

        // Runs for every request code, after either branch or none.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestOverlayPermission(getIntent().getIntExtra("request_code", 0));
    }
}
