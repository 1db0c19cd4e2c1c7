package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.bean.InstallAppResult;

/**
 * Screen size and device facts: size class, device id, version, installed games.
 */
public class ScreenUtils {

    /** Smallest width, in dp, from which a screen counts as a tablet. */
    private static final int TABLET_MIN_WIDTH_DP = 600;
    /** Smallest width, in dp, below which a screen counts as small. */
    private static final int SMALL_SCREEN_MAX_WIDTH_DP = 360;

    /** Width and height of the display, in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    private static int smallestWidthDp() {
        Configuration config = BaseApplication.getInstance().getResources().getConfiguration();
        return config.smallestScreenWidthDp;
    }

    public static boolean isTablet() {
        return smallestWidthDp() >= TABLET_MIN_WIDTH_DP;
    }

    public static boolean isSmallScreen() {
        return smallestWidthDp() < SMALL_SCREEN_MAX_WIDTH_DP;
    }

    /** The boutique-assist (VIP) tab is for phones: tablets hide it, as they hide the fw script list. */
    public static boolean isVipTabHidden() {
        return isTablet();
    }

    /**
     * The telephony device id where the app may read it, else the Android id; "" when neither is
     * there.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException | UnsupportedOperationException e) {
            id = null;
        }
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * packageNames lists a game's packages, separated by "|"; the first one installed is given
     * back.
     */
    public static InstallAppResult getInstallResult(Context context, String packageNames) {
        InstallAppResult result = new InstallAppResult();
        if (packageNames == null) {
            return result;
        }
        for (String pkg : packageNames.split("\\|")) {
            String name = pkg.trim();
            if (AppUtils.isPackageInstalled(context, name)) {
                result.packageName = name;
                result.isInstall = true;
                break;
            }
        }
        return result;
    }

    public static int getScreenWidth(Context context) {
        return permission.util.ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return permission.util.ScreenUtils.getScreenHeight(context);
    }

    public static int dpToPx(Context context, float dp) {
        return permission.util.ScreenUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** True for a Chinese character or CJK / full-width punctuation (used by FwGameListInfo). */
    public static boolean isChineseChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    public static boolean isLandscape(Context context) {
        return permission.util.ScreenUtils.isLandscape(context);
    }
}
