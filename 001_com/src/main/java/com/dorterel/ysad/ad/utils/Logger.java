package com.dorterel.ysad.ad.utils;

import android.util.Log;

/**
 * Static logging switch: each *_dev method writes to android.util.Log only while debugMode is
 * true. setDebug turns it on or off for the whole process.
 */
public class Logger {

    /**
     * Off by default, so nothing is logged until setDebug(true) is called; YsNative also reads it
     * to decide whether to send a debug report.
     */
    private static boolean debugMode = false;

    public static void d_dev(String Tag, String Message) {
        if (debugMode) {
            Log.d(Tag, Message);
        }
    }

    public static void e_dev(String Tag, String Message) {
        if (debugMode) {
            Log.e(Tag, Message);
        }
    }


    public static void i_dev(String Tag, String Message) {
        if (debugMode) {
            Log.i(Tag, Message);
        }
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void setDebug(boolean debug) {
        Logger.debugMode = debug;
    }

    public static void w_dev(String Tag, String Message) {
        if (debugMode) {
            Log.w(Tag, Message);
        }
    }
}
