/*
 * Answers device questions used to decide on overlay windows: whether overlays may be drawn,
 * whether certain system properties or a manufacturer string match, Android level checks, and
 * whether the stored script run environment is "免Root". canShowAlertWindow combines the others,
 * trying the platform overlay check first, then a reflective app-op check, then preference or
 * application-flag fallbacks on older levels. The property checks reload BuildProp on every call,
 * with nothing cached, and every failure they meet turns into false.
 */
package app.util2;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import java.io.IOException;
import java.lang.reflect.Method;

public class AlertWindowUtil {
    public static final String TAG = "AlterWindowUtil";

    public static final int SDK_LOLLIPOP = 21;


    public static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
    public static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
    public static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkAppOp(Context context, int appOp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                int mode = (Integer) appOpsMgr.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class)
                        .invoke(appOpsMgr, appOp, Binder.getCallingUid(), context.getPackageName());
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Only checks that Build has a public method with this name; the method is never invoked.
     * getMethod throws when the method is absent, so the null test cannot be reached with null.
     */
    public static boolean hasSmartBar() {
        try {
            // 反射检查Build.hasSmartBar()是否存在
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Any one of the three properties being present is enough; an IOException while loading them
     * counts as false.
     */
    public static boolean isMiuiRom() {
        try {
            final BuildProp buildProp = BuildProp.loadBuildProp();
            return buildProp.getPropertyOrDefault(MIUI_VERSION_CODE_PROP, null) != null ||
                    buildProp.getPropertyOrDefault(MIUI_VERSION_NAME_PROP, null) != null ||
                    buildProp.getPropertyOrDefault(MIUI_STORAGE_PROP, null) != null;
        } catch (IOException e) {

        }
        return false;
    }

    /**
     * 检查当前系统版本是否允许显示alert层
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean canShowAlertWindow(Context context) {
        // 6.0以上使用Settings.canDrawOverlays(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and above the platform answer is returned directly; the older checks below run
            // only if this call throws.
            try {
                return Settings.canDrawOverlays(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When neither probe matches, overlays are assumed allowed without asking the system.
        if (!hasSmartBar() && !isMiuiRom()) {
            return true;
        }
        // 4.4以上检测 AppOpsManager (24 = OP_SYSTEM_ALERT_WINDOW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkAppOp(context, 24);
        }
        // 4.4以下的MIUI
        else if (isMiuiRom()) {
            // Below KitKat: V5 relies on a stored preference that defaults to false, and other
            // versions test bit 27 of ApplicationInfo.flags.
            if (isMiuiV5()) {
                return PrefsUtil.getBoolean(context, "share_file_name", "is_show_miui_dialog", false);
            } else {
                return (((context.getApplicationInfo().flags & (1 << 27)) == (1 << 27)));
            }
        }
        // Reached only below KitKat when hasSmartBar is true and isMiuiRom is false.
        return true;
    }

    /**
     * Exact match only, so "V8" matches but "V8.1" does not; the "not_miui" default keeps a
     * missing property from matching.
     */
    public static boolean isMiuiV8() {
        try {
            return BuildProp.loadBuildProp()
                    .getPropertyOrDefault(MIUI_VERSION_NAME_PROP, "not_miui").equals("V8");
        } catch (IOException e) {
        }
        return false;
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isVivo() {
        try {
            if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only the primary CPU_ABI is compared, ignoring case, so "x86_64" returns false.
     */
    public static boolean isX86(Context context) {
        String str = "Build.CPU_ABI: " + Build.CPU_ABI;
        if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
            return true;
        }
        return false;
    }

    /**
     * Reads without writing anything; returns true when the stored environment is "免Root" or when
     * no value is stored, because that is also the default.
     */
    public static boolean saveNoRootFlag(Context context) {
        String ERO_KEY = "script_run_environment";
        String SHARED_FILE_NAME = "share_file_name";
        String env = PrefsUtil.getString(BaseApplication.getInstance(), SHARED_FILE_NAME, ERO_KEY, "免Root");
        return "免Root".equals(env);
    }

    /**
     * The same preference test, but only on Nougat or newer; below N the && short-circuits and the
     * preference is never read.
     */
    public static boolean isNoRootEnabled() {
        return isAtLeastNougat() && "免Root".equals(PrefsUtil.getString(BaseApplication.getInstance(), "share_file_name", "script_run_environment", "免Root"));
    }

    /**
     * Starts at true, so below M, and also when the reflective call throws, the result is true,
     * unlike canShowAlertWindow, which falls back to further checks.
     */
    public static boolean canDrawOverlaysReflect(Context context) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                String error = Log.getStackTraceString(e);
            }
        }
        return result;
    }

    /**
     * Same test as isMiuiV8 with "V5"; canShowAlertWindow's pre-KitKat branch depends on it.
     */
    public static boolean isMiuiV5() {
        try {
            return BuildProp.loadBuildProp()
                    .getPropertyOrDefault(MIUI_VERSION_NAME_PROP, "not_miui").equals("V5");
        } catch (IOException e) {
        }
        return false;
    }
}
