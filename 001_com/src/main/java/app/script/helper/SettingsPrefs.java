/*
 * Reads feature switches from the app's default SharedPreferences, each keyed by a string
 * resource. Every switch defaults to true when it was never set, except remote debugging, which
 * defaults to false. vibrateIfEnabled checks the same key and default as isVibrateEnabled and then
 * calls vibrate.
 */
package app.script.helper;

import android.content.Context;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.zalrezo.mobileanjian.R;

/**
 * <p>获取系统配置项</p>
 */

public class SettingsPrefs {


    //调用退出有效
    public static boolean isCallerStopEnabled(Context context) {
        // Defaults to true, so before any setting is saved the caller stop is treated as on.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                context.getString(R.string.preference_caller_stop), true
        );
    }
    //热键
    public static boolean isHotkeyEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                context.getString(R.string.preference_hotkey), true
        );

    }
    //悬浮窗
    public static boolean isFloatingWindowEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                context.getString(R.string.preference_floating_window), true
        );

    }

    /**
     * 文字识别
     */
    public static boolean isWordRecognitionEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                context.getString(R.string.preference_word_recognition_library), true);
    }

    /*
    * 震动
    * */
    public static boolean isVibrateEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                context.getString(R.string.preference_vibrate), true);
    }

    /*
    * 远程调试
    * */
    public static boolean isRemoteDebuggingEnabled(Context context) {
        // The only switch that is off until it is set.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                context.getString(R.string.preference_remote_debugging), false);

    }
    /*
    * 震动
    * */
    public static void vibrateIfEnabled(Context context) {
        // Same key and default as isVibrateEnabled, so the two always agree.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                context.getString(R.string.preference_vibrate), true)) {
            vibrate(context);
        }
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A 500 ms one-shot vibration; Android requires the VIBRATE permission for this call.
        vibrator.vibrate(500);
    }
}
