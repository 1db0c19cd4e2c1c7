/*
 * Device and ROM checks used to decide whether the overlay (floating window) permission is granted
 * and whether the no-root run entrance applies. isFloatWindowOpAllowed is the main overlay check:
 * on Android M and later it asks Settings.canDrawOverlays, with a shared-preference adjustment on
 * O and later. Otherwise it falls back to vendor detection (isFlyme, and isMIUI through
 * BuildProperties) and a reflective AppOpsManager.checkOp call. isEntranceVa combines emulator
 * detection, the SDK level, a stored preference and RootUtil's root state. No state is kept
 * between calls; system properties and preferences are read again each time.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zalrezo.mobileanjian.util.RootUtil;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import java.io.IOException;
import java.lang.reflect.Method;

public class DeviceTypeUtils {

    /**
     * Used only for the log line in commonROMPermissionCheck.
     */
    public final static  String TAG = "AlterWindowUtil";
    /**
     * API 21, the threshold isSDKMore21 compares against.
     */
    public static final int ANDROID_SDK_VERSION = Build.VERSION_CODES.LOLLIPOP;


    /**
     * System property keys; isMIUI treats the presence of any one of them as MIUI.
     */
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isFloatWindowOpAllowed(Context context) {
        final int version = Build.VERSION.SDK_INT;
        // This branch returns from inside the try, so the vendor checks below run on M and later
        // only when an exception is thrown.
        if (version >= Build.VERSION_CODES.M) {
            try {
                boolean result = false;
                result = Settings.canDrawOverlays(context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android 8.0+系统兼容
                    // The preference defaults to true, so on O and later the result is false until
                    // false is stored under this key. Once it is false, API 26 returns true
                    // whatever canDrawOverlays says, and API 27 and later return the
                    // canDrawOverlays result.
                    boolean first_open_float = SharepreferenceUtil.getSharePreBoolean(context, "share_file_name", "first_open_float_permission", true);
                    // Android 8.0 may report a just-granted overlay permission as denied.
                    return !first_open_float && (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || result);
                }
                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Reached below Android M, or after an exception above; devices that are neither Flyme nor
        // MIUI are assumed allowed.
        if (isFlyme() || isMIUI()) {
            if (version >= Build.VERSION_CODES.KITKAT) {
                return checkOp(context, 24); // AppOpsManager.OP_SYSTEM_ALERT_WINDOW
            }
            // Only below KitKat, where the app-ops query is unavailable.
            if (isMIUI()) {
                if (isMIUIv4()) {
                    return SharepreferenceUtil.getSharePreBoolean(context, "share_file_name",
                            "is_show_miui_dialog", false);
                } else {
                    // True only when bit 27 of the application flags is set.
                    return (context.getApplicationInfo().flags & (1 << 27)) == (1 << 27);
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 通过反射调用AppOpsManager.checkOp查询指定操作是否被允许
     *
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkOp(Context context, int op) {
        // checkOp with an integer op code is looked up by reflection. Any reflection failure, or a
        // mode other than MODE_ALLOWED, yields false.
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = null;
            try {
                Class clazz = manager.getClass();
                method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                return AppOpsManager.MODE_ALLOWED == (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isFlyme() {
        try {
            // getMethod throws when Build has no public hasSmartBar method, so reaching the return
            // always gives true.
            final Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * 是否是小米
     *
     * @return
     */
    public static boolean isMIUI() {
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * 是否是miui版本8.x
     *
     * @return
     */
    public static boolean isMIUIv8() {
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            // The "not_miui" default avoids a null, so non-MIUI devices compare false; only the
            // exact name "V8" matches.
            final String mVersion = prop.getProperty(KEY_MIUI_VERSION_NAME, "not_miui");
            if (mVersion.equals("V8")) {
                return true;
            }
            return false;
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * 是否是miui版本名为V5
     *
     * @return
     */
    public static boolean isMIUIv4() {
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            final String mVersion = prop.getProperty(KEY_MIUI_VERSION_NAME, "not_miui");
            // Matches only the exact version name "V5".
            if (mVersion.equals("V5")) {
                return true;
            }
            return false;
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * 检测VIVO
     *
     * @return
     */
    public static boolean isVIVO() {
        boolean ret = false;
        try {
            // Case-insensitive, so "VIVO" and "vivo" both match.
            if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean isSDKMore21() {
        return Build.VERSION.SDK_INT >= ANDROID_SDK_VERSION;
    }

    //是否走免root入口
    public static boolean isEntranceVa(final Context context) {
        // Reads the preference through the application instance, not the given context. Its
        // default is the first value tested below, so with nothing stored the result is true once
        // the emulator and SDK checks pass.
        String script_run_environment = SharepreferenceUtil.getSharePreString(BaseApplication.getInstance(), "share_file_name", "script_run_environment", "\u514dRoot");
        // The emulator and SDK checks come first and return false regardless of the stored
        // preference.
        if (isEmulator(context)) {
            return false;
        }

        if (!isSDKMore21()){//判断是否是5.0以上兼容处理
            return false;
        }

        if ("\u514dRoot".equals(script_run_environment)) {
            return true;//只支持免ROOT则免ROOT
        } else if ("\u81ea\u52a8".equals(script_run_environment) && !RootUtil.isRoot()) {
            return true;//支持自动,且未ROOT则免ROOT
        } else {
            return false;
        }
    }

    public static boolean isEmulator(Context context) {
        // Only an exact "x86" ABI, ignoring case, counts; "x86_64" does not. The context argument
        // is not read.
        if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean commonROMPermissionCheck(Context context) {
        // Starts as true, so below M, or when reflection fails, the check reports the permission
        // as granted.
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                // canDrawOverlays is static, so it is invoked with a null receiver.
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return result;
    }

}
