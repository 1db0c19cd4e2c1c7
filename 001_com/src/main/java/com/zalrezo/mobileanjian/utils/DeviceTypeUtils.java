/*
 * Static device checks: ROM vendor detection (MIUI from system properties, Flyme from a Build
 * method, vivo from the manufacturer), API level, the emulator flag, the script run mode, and
 * whether the overlay (floating window) permission is granted. isFloatWindowOpAllowed combines
 * these. From API 23 on it uses Settings.canDrawOverlays plus an Android 8 first-open rule. Below
 * that, only on MIUI or Flyme, it asks AppOpsManager through reflection or reads a stored or
 * flag-based answer.
 */
package com.zalrezo.mobileanjian.utils;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.util.RootUtil;
import com.zalrezo.mobileanjian.vip.utils.BuildProperties;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 设备型号工具类
 */
public class DeviceTypeUtils {

    /**
     * Log tag used by commonROMPermissionCheck.
     */
    public static final String TAG = "AlterWindowUtil";

    /**
     * Threshold used by isSDKMore21.
     */
    public static final int ANDROID_SDK_VERSION = 21;

    /**
     * isMIUI treats the presence of any one of these three properties as MIUI.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * 判断在Android 6.0以上的版本中
     * 是否开启悬浮窗口的权限的手机品牌只做小米，魅族的判断
     *
     * @param context 上下文
     * @return true代表可以使用 false代表不可以使用
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isFloatWindowOpAllowed(Context context) {
        // Starts as true, so a device below API 23 that is neither Flyme nor MIUI is reported as
        // allowed.
        boolean isCanUseFloatWindow = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                isCanUseFloatWindow = Settings.canDrawOverlays(context);
                // From API 26 on, a still-true "first_open_float_permission" preference forces
                // false. Once that preference is false, API 26 exactly reports true and later
                // levels query canDrawOverlays again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    /**判断是否第一次打开过，*/
                    boolean isFirstOpen = SharepreferenceUtil.getSharePreBoolean(context,
                            "share_file_name",
                            "first_open_float_permission", true);
                    if (isFirstOpen) {
                        isCanUseFloatWindow=false;
                    }else {
                        // Android 8.0 may report a just-granted overlay permission as denied.
                        isCanUseFloatWindow=Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Settings.canDrawOverlays(context);
                    }
                }
                // API 23 and later return here, so the vendor checks below run only on older
                // devices or after an exception.
                return isCanUseFloatWindow;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isFlyme() || isMIUI()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Op code 24 is passed to checkOp, which gives false if the reflective call fails.
                isCanUseFloatWindow = checkOp(context, 24);
            } else {
                if (isMIUI()) {

                    /**判断小米4.x系统下是否给与弹窗权限*/
                    if (isMIUIv4()) {
                        // isMIUIv4 is true when the version name is "V5". That case relies on a
                        // saved preference that defaults to false.
                        isCanUseFloatWindow = SharepreferenceUtil.getSharePreBoolean(context, "share_file_name",
                                "is_show_miui_dialog", false);
                    } else {
                        // Otherwise the bit 0x8000000 of the application flags decides.
                        isCanUseFloatWindow = (context.getApplicationInfo().flags & 0x8000000) == 0x8000000;
                    }
                }
            }
        }
        return isCanUseFloatWindow;
    }

    /**
     * Calls the hidden AppOpsManager.checkOp(int, int, String) through reflection with the calling
     * uid and this package. It is true only for MODE_ALLOWED, and any reflection failure or an API
     * below 19 gives false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class cls = manager.getClass();
                Method method = cls.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int isAllowNum = (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                return isAllowNum == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 判断是否为魅族的手机
     */
    private static boolean isFlyme() {
        try {
            // getMethod throws when the method does not exist, so reaching the return means it
            // exists and the result is always true.
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * 判断MIUI的方法
     */
    public static boolean isMIUI() {
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            // Any one property being present is enough. A property read failure counts as not
            // MIUI.
            return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * 根据MUI版本名称的方法V8
     */
    public static boolean isMIUIv8() {
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            // A missing property yields "not_miui", so only the exact name "V8" matches.
            String value = prop.getProperty(KEY_MIUI_VERSION_NAME, "not_miui");
            if (value.equals("V8")) {
                return true;
            } else {
                return false;
            }
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * 根据MUI版本名称的方法V5
     */
    public static boolean isMIUIv4() {
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            // The name is compared with "V5", so this reports MIUI V5 despite the method name.
            String value = prop.getProperty(KEY_MIUI_VERSION_NAME, "not_miui");
            if (value.equals("V5")) {
                return true;
            } else {
                return false;
            }
        } catch (final IOException e) {
            return false;
        }
    }

    /** 判断是否为VIVO的手机*/
    public static boolean isVIVO(){
        try {
            // The comparison ignores case, so "VIVO" and "vivo" both match.
            if (Build.MANUFACTURER.equalsIgnoreCase("vivo")){
                return true;
            }else {
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }



    public static boolean isSDKMore21() {
        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion >= ANDROID_SDK_VERSION) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否以免Root模式运行
     */
    public static boolean isEntranceVa(Context mContext) {
        // The run environment defaults to "免Root". The result is true only on a non-emulator at
        // API 21 or later whose setting is "免Root", or "自动" on an unrooted device. For example,
        // "自动" on a rooted phone gives false.
        String currentValue = SharepreferenceUtil.getSharePreString(BaseApplication.getInstance(), "share_file_name",
                "script_run_environment", "免Root");
        boolean isSimulator = isEmulator(mContext);
        return !isSimulator && DeviceTypeUtils.isSDKMore21() &&
                ("免Root".equals(currentValue) ||
                        ("自动".equals(currentValue)
                                && !RootUtil.isRoot()));
    }

    /**
     * 判断当前设备是否为虚拟设备,这里就自己继承了BaseApplication，然后直接返还值
     */
    public static boolean isEmulator(Context context) {
        // Reads the flag held by the application singleton.
        return BaseApplication.getInstance().isEmulator;
    }



    /**
     * android6.0以上权限检测
     */
    public static boolean commonROMPermissionCheck(Context context) {
        // Stays true below API 23, and also when the reflective call fails, since that failure is
        // only logged.
        Boolean result = true;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                // Settings.canDrawOverlays is a static method, so it is invoked with a null
                // receiver.
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return result;
    }
}
