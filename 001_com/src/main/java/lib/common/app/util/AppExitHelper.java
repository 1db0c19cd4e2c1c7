package lib.common.app.util;

import android.os.Process;

/**
 * Ends the app's process.
 */
public class AppExitHelper {

    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
