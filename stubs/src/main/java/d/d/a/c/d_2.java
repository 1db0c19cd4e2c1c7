/* Stand-in for an obfuscated name of a served utilcode (com.blankj:utilcode) class that the code calls (no registry serves it under this name): hands on to the served class. */
package d.d.a.c;

import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.AppUtils;

public class d_2 {

    /** Ends the app (the user declined the required update). */
    public static void a() {
        AppUtils.exitApp();
    }

    /** This app's package name. */
    public static String f() {
        return AppUtils.getAppPackageName();
    }

    /** This app's version code. */
    public static int m() {
        return AppUtils.getAppVersionCode();
    }

    public static boolean q(String packageName) {
        return AppUtils.isAppInstalled(packageName);
    }

    public static Drawable b(String packageName) {
        return AppUtils.getAppIcon(packageName);
    }

    public static String e(String packageName) {
        return AppUtils.getAppName(packageName);
    }
}
