package com.zalrezo.mobileanjian.otherva;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jalsatix.boxzs.client.engine.BoxEngine;
import com.jalsatix.boxzs.remote.InstallStatus;
import com.jalsatix.boxzs.remote.InstalledInfo;

import java.io.File;
import java.util.List;

/**
 * Installs, starts and removes device apps inside the sandbox ("马甲" runs), and remembers the app
 * started last, which the script engine asks for as the foreground package.
 */
public class InstallUtil {

    private static String lastOpenPackage;

    /** Result of installApp: installed. */
    public static final int INSTALL_OK = 0;
    /** Result of installApp: the sandbox refused the apk. */
    public static final int INSTALL_FAIL = 1;
    /** Result of installApp: no apk file for the package. */
    public static final int INSTALL_NO_APK = 2;

    /** Installs the device app's apk into the sandbox. */
    public static int installApp(String pkg, String apkPath) {
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).exists()) {
            return INSTALL_NO_APK;
        }
        InstallStatus status = Utils.InstallApk(apkPath);
        return status != null && status.isSuccess ? INSTALL_OK : INSTALL_FAIL;
    }

    /** True when the sandbox holds the package at the device's version or later. */
    public static boolean isInstallAndLatestVersion(String pkg, Context context) {
        PackageInfo sandboxInfo = null;
        List<InstalledInfo> installed = BoxEngine.getInstance().getInstalledApps(0);
        for (InstalledInfo info : installed) {
            if (pkg.equals(info.packageName)) {
                sandboxInfo = info.getPackageInfo(0);
                break;
            }
        }
        if (sandboxInfo == null) {
            return false;
        }
        try {
            PackageInfo deviceInfo = context.getPackageManager().getPackageInfo(pkg, 0);
            return sandboxInfo.versionCode >= deviceInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Only the sandbox copy is left; it is the latest there is.
            return true;
        }
    }

    /** Starts the package in the sandbox for the user; it becomes the foreground package. */
    public static boolean openApp(String pkg, int userId) {
        lastOpenPackage = pkg;
        return BoxEngine.getInstance().launchApp(pkg, userId);
    }

    public static String getLastOpenPackage() {
        return lastOpenPackage;
    }

    public static boolean uninstallApp(String pkg) {
        if (pkg != null && pkg.equals(lastOpenPackage)) {
            lastOpenPackage = null;
        }
        return BoxEngine.getInstance().uninstallPackage(pkg);
    }
}
