package common.system;

import android.os.Build;

/**
 * Tells FloatService which kind of foreground notification the system needs.
 */
public class FloatServiceFlagChecker {

    /** Android 8.0 and later post notifications through a channel. */
    public static boolean useNotificationChannel() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
