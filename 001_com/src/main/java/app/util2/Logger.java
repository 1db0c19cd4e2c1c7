package app.util2;

import android.util.Log;

/**
 * Debug log lines under one tag.
 */
public class Logger {

    private static final String TAG = "MobileAnJian";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
