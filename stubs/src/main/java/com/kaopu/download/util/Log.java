/*
 * Replacement for the download library's log helper (no registry serves it): hands on to
 * android.util.Log.
 */
package com.kaopu.download.util;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
