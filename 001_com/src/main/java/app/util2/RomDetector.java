/*
 * Runs device checks at run time: reflection for a hasSmartBar method on Build, lookups of three
 * MIUI property keys, and an overlay-window check that shows an AppOpsDialog when
 * AlertWindowUtil.canShowAlertWindow refuses. Each check returns a boolean, and the first two turn
 * lookup failures into false.
 */
package app.util2;

import android.content.Context;
import android.os.Build;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.floatview.dialog.AppOpsDialog;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 用于检测特定格式的ROM
 */
public
class RomDetector {

    public static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    public static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";

    public static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";

    public static final String HUAWEI = "Huawei";
    public static final String MEIZU = "MEIZU";
    public static final String XIAOMI = "Xiaomi";

    /**
     * 判断 Build 类中是否存在 hasSmartBar 方法
     *
     * @return 是否存在 hasSmartBar 方法
     */
    public static boolean isSmartBarDevice() {
        boolean hasSmartBar = false;
        try {
            // getMethod throws rather than returning null when the method is absent, so the result
            // is true only when the lookup succeeds.
            Method method = Build.class.getMethod("hasSmartBar");
            hasSmartBar = method != null;
        } catch (final Exception e) {
        }
        return hasSmartBar;
    }

    /**
     * 检测是否为小米设备（通过系统属性来判断）
     *
     * @return 是否为小米设备
     */
    public static boolean isMiui() {

        boolean isMiui = false;
        try {
            BuildProp buildProp = BuildProp.loadBuildProp();
            // 检查是否包含这三个系统属性
            if (buildProp.getPropertyOrDefault(MIUI_VERSION_CODE_KEY, (String) null) != null ||
                    buildProp.getPropertyOrDefault(MIUI_VERSION_NAME_KEY, (String) null) != null ||
                    buildProp.getPropertyOrDefault(MIUI_STORAGE_KEY, (String) null) != null) {
                isMiui = true;
            }
        } catch (IOException ignore) {
        }
        return isMiui;
    }

    /**
     * 检查权限是否满足，不满足时弹出权限提示对话框
     *
     * @return true=权限满足<br> false=权限不满足 此时会有权限提示
     */
    public static boolean ensureNetwork(Context context) {
        // The check uses the application instance while the dialog is built on the passed context,
        // so that context must be able to host a dialog.
        if (!(AlertWindowUtil.canShowAlertWindow(BaseApplication.getInstance()))) {
            AppOpsDialog appOpsDialog = new AppOpsDialog(context, R.style.Dialog);
            appOpsDialog.show();
            return false;
        }
        return true;
    }
}
