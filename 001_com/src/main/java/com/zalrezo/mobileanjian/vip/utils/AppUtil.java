package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * App-level helpers: screen size, version, device id, and opening installed apps.
 */
public class AppUtil {

    /** Screen size in pixels, x the width and y the height. */
    public static Point getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device's Android id, or "" when it has none. */
    public static String getLocalDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** True for a Latin letter or a Chinese character: such names sort by their own text. */
    public static boolean isLetterOrChinese(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '\u4e00' && c <= '\u9fa5');
    }

    public static boolean isAInstallPackage(Context context, String packageName) {
        return PackageUtils.isPackageInstalled(context, packageName);
    }

    /** Hands the apk to the system installer. */
    public static void installAPK(Context context, java.io.File apkFile) {
        PackageUtils.installApk(context, apkFile);
    }

    /** Brings the app's task forward on the given screen. */
    public static void backAPP(Context context, Class<?> cls) {
        android.content.Intent intent = new android.content.Intent(context, cls);
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    public static boolean openApp(Context context, String packageName) {
        return PackageUtils.launchApp(context, packageName);
    }

    /** True when this build hides the partner's games: BuildConfig then has HIDE_TENGXUN_GAME. */
    public static boolean shouldHideTXItems() {
        return hasBuildConfigField("HIDE_TENGXUN_GAME");
    }

    /** True when this build hides the home screen's game tab: BuildConfig then has HIDE_MAIN_GAME_BTN. */
    public static boolean shouldHideMainGameBtn() {
        return hasBuildConfigField("HIDE_MAIN_GAME_BTN");
    }

    private static boolean hasBuildConfigField(String name) {
        try {
            com.zalrezo.mobileanjian.BuildConfig.class.getDeclaredField(name);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
