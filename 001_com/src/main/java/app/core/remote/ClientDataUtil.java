package app.core.remote;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.JsonObject;

/**
 * The client description sent with server requests: app package and version, device and system.
 */
public class ClientDataUtil {

    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app's own version, as the servers name it. */
    public static String getAnJianVersion(Context context) {
        return getVersionName(context);
    }

    public static String getClientData(Context context) {
        JsonObject data = new JsonObject();
        data.addProperty("PackageName", context.getPackageName());
        data.addProperty("VersionName", getVersionName(context));
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            data.addProperty("VersionCode", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            data.addProperty("VersionCode", 0);
        }
        data.addProperty("DeviceName", Build.MODEL);
        data.addProperty("SystemVersion", Build.VERSION.RELEASE);
        return data.toString();
    }
}
