/*
 * Logging wrappers under the tag "xys". Each one is gated by isDebug, which returns false, so none
 * of them writes anything.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.util.Log;

public class LogUtils {
    private final static String TAG = "xys";
    /**
     * All four log methods check this value; only a true result lets them print.
     */
    private static boolean isDebug(){
       boolean bugable = false;
        return bugable;
    }
    public static void logError(String msg){
        if(isDebug()){
            Log.e(TAG,msg);
        }
    }
    public static void logInfo(String msg){
        if(isDebug()){
            Log.i(TAG,msg);
        }
    }
    public static void logWarn(String msg){
        if(isDebug()){
            Log.w(TAG,msg);
        }
    }
    public static void logVerbose(String msg){
        if(isDebug()){
            Log.v(TAG,msg);
        }
    }
}
