package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * Installed-package checks, app launch and apk install through the system installer.
 */
public class PackageUtils {

    /** Package of the run environment that scripts need when the device has no root. */
    public static final String RUN_ENVIRONMENT_PACKAGE = "com.zalrezo.gundam";

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /** Scripts run when the run environment app is installed or the device is rooted (asked only then). */
    public static boolean isRunEnvironmentReady() {
        return isPackageInstalled(com.zalrezo.mobileanjian.vip.application.BaseApplication.getInstance(),
                RUN_ENVIRONMENT_PACKAGE) || RootUtil.isRoot();
    }

    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean lanuchApk(Context context, String packageName) {
        return launchApp(context, packageName);
    }

    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void installApk(Context context, String apkPath) {
        installApk(context, new File(apkPath));
    }

    public static void installApplicationNormal(Context context, String apkPath) {
        installApk(context, apkPath);
    }
}
