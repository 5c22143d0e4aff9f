package unnamed;

import android.content.Context;
import android.os.PowerManager;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** true while the screen is off, when ads are neither loaded nor shown. */
    public static boolean isInactive(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && !power.isInteractive();
    }
}
