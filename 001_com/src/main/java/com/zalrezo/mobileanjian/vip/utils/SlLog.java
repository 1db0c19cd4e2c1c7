package com.zalrezo.mobileanjian.vip.utils;

import android.util.Log;

/**
 * App log: writes to logcat under the caller's tag.
 */
public class SlLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
