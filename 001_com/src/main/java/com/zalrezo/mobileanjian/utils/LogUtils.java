/*
 * Thin wrappers over android.util.Log that write under one fixed tag at error, info, warn and
 * verbose levels. Each is gated by isDebug(), which returns false, so as written none of them
 * output anything.
 */
package com.zalrezo.mobileanjian.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "xys";

    private static boolean isDebug() {
        return false;
    }

    public static void logError(String msg) {
        if (isDebug()) {
            Log.e(TAG, msg);
        }
    }

    public static void logInfo(String msg) {
        if (isDebug()) {
            Log.i(TAG, msg);
        }
    }

    public static void logWarn(String msg) {
        if (isDebug()) {
            Log.w(TAG, msg);
        }
    }

    public static void logVerbose(String msg) {
        if (isDebug()) {
            Log.v(TAG, msg);
        }
    }
}
