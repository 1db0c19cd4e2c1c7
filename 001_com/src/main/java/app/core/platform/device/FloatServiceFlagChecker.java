package app.core.platform.device;

import android.os.Build;

/**
 * Whether the float service has to be started as a foreground service (Android 8 and later).
 */
public class FloatServiceFlagChecker {

    public static boolean check() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
