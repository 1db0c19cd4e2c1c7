package com.zalrezo.mq.utils;

import android.util.Log;

/** Log of the engine connection, under one tag. */
public class CLog {

    private static final String TAG = "MqEngine";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(TAG, tag + msg);
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    /** True when debug logging is switched on for the engine tag (setprop log.tag.MqEngine DEBUG). */
    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }
}
