/*
 * Reads user settings from the default shared preferences, each keyed by a string resource, and
 * returns them as booleans. One method also vibrates the device when vibration is enabled. Each
 * getter reads the preference again on every call, so a changed setting takes effect at once.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.help;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.zalrezo.mobileanjian.vip.R;

/**
 * 设置帮助类
 */

public class PreferenceHelp {

    /**
     * 开启震动设置时震动手机
     */
    public static void isVibrator(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Defaults to true, so a user who never touched the setting still gets vibration.
        // isOpenVibrator reads the same key with the same default.
        boolean vibrator = sharedPreferences.getBoolean(
                context.getString(R.string.preference_vibrate), true);
        if (vibrator) {
            msgVibrator(context);
        }
    }

    /**
     * Hot keys are on unless the user has turned them off.
     */
    public static boolean isHotKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.preference_hotkey), true);
    }

    /**
     * 震动500ms
     */
    private static void msgVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Needs the VIBRATE permission. The duration is given in milliseconds.
        vibrator.vibrate(500);
    }

    /**
     * 是否开启远程调试
     */
    public static boolean isRemoteDebugging(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // This is the only setting here that defaults to false, so remote debugging stays off
        // until it is enabled.
        return sharedPreferences.getBoolean(
                context.getString(R.string.preference_remote_debugging), false);
    }

    /**
     * 是否开启悬浮窗
     */
    public static boolean isOpenFloat(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // When this returns false, ScripDateManager shows no points, both for new click scripts
        // and when editing.
        boolean floatWindow = sharedPreferences.getBoolean(
                context.getString(R.string.preference_floating_window), true);
        return floatWindow;
    }

    /**
     * 来电时是否停止脚本
     */
    public static boolean isCallCloseScript(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Defaults to true, so scripts stop on an incoming call unless the user has disabled that.
        return sharedPreferences.getBoolean(
                context.getString(R.string.preference_caller_stop), true);
    }

    /**
     * 是否开启震动
     */
    public static boolean isOpenVibrator(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        boolean preferenceVibrate = sharedPreferences.getBoolean(
                context.getString(R.string.preference_vibrate), true);
        return preferenceVibrate;
    }

    /**
     * 是否开启文字识别库
     */
    public static boolean isOpenRecognitionLibrary(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        boolean openRecognitionLibrary = sharedPreferences.getBoolean(
                context.getString(R.string.preference_word_recognition_library),
                true);
        return openRecognitionLibrary;
    }
}
