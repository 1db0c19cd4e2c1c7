package app.module.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Service control helpers for the float service, engine updates and script services.
 */
public class ServiceLauncher {

    public static final String TAG = "a";

    public static final int FLAG_SCRIPT_START = 1;
    public static final int FLAG_SCRIPT_STOP = 2;

    public static final int CODE_FLOAT_BASE = 100;
    public static final int CODE_FLOAT_ALT = 101;

    public static final String ASSIST_SERVICE_PKG_A = "com.zalrezo.elfin.services.assist_service";
    public static final String ASSIST_SERVICE_PKG_B = "com.ds.daisi.services.assist_service";
    public static final String WHERE_EXTRA_KEY = "script_setvice_where_key";
    public static final String CLASS_EXTRA_KEY = "class_key";
    public static final String ENGINE_INIT_EXTRA_KEY = "script_setvice_engin_user_init";
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_FOUR = 4;
    public static final int FLAG_FIVE = 5;
    public static final int FLAG_SIX = 6;
    public static final int FLAG_SEVEN = 7;
    public static final int FLAG_NINE = 9;
    public static final String FLOAT_SERVICE_CLASS = "com.zalrezo.mobileanjian.vip.service.FloatService";
    public static final String PKG_EXTRA_KEY = "script_setvice_pxkj_pkg_key";
    public static final String USERID_EXTRA_KEY = "script_setvice_pxkj_userid_key";

    public static final String SERVICE_FLAG_KEY = "key_service_flag";
    public static final String ENGINE_UPDATE_KEY = "ENGIN_UPDATE_DIS";

    public static final int CODE_1003 = 1003;
    public static final int CODE_1011 = 1011;
    public static final int CODE_1010 = 1010;

    /**
     * Start the float service with a flag.
     *
     * @param context context used for package resolution
     * @param flag    service flag forwarded via extras
     */
    public static void startFloatService(Context context, int flag) {
        Intent intent = new Intent();
        // The float service lives in the base package. A name such as "a.b.addon.arm64" is cut
        // back to "a.b" before it is used as the target.
        String targetPackage = context.getPackageName();
        if (targetPackage.endsWith(".addon.arm64")) {
            // indexOf cuts at the first occurrence, so a name that contains the suffix twice loses
            // everything from the first one onward.
            targetPackage = targetPackage.substring(
                    0, targetPackage.indexOf(".addon.arm64"));
        }
        // An explicit class name makes this an explicit intent, which startService requires from
        // Android 5.0 onward.
        intent.setClassName(targetPackage, FLOAT_SERVICE_CLASS);
        intent.putExtra(SERVICE_FLAG_KEY, flag);
        context.startService(intent);
    }

    /**
     * Start the float service with an engine update value.
     *
     * @param context     caller context used for package lookups
     * @param disabled    value forwarded as the engine update extra
     * @param flag        additional service flag
     */
    public static void startEngineUpdate(Context context, int disabled, int flag) {
        // Uses the same package rewrite as startFloatService. The service gets the engine update
        // value and the flag in a single start.
        Intent intent = new Intent();
        String targetPackage = context.getPackageName();
        if (targetPackage.endsWith(".addon.arm64")) {
            targetPackage = targetPackage.substring(
                    0, targetPackage.indexOf(".addon.arm64"));
        }
        intent.setClassName(targetPackage, FLOAT_SERVICE_CLASS);
        intent.putExtra(ENGINE_UPDATE_KEY, disabled);
        intent.putExtra(SERVICE_FLAG_KEY, flag);
        context.startService(intent);
    }

    /**
     * Start a service with the script package, user id and flag as extras.
     *
     * @param context bootstrap context
     * @param pkg     package identifier forwarded via extras
     * @param userId  user identifier forwarded via extras
     * @param flag    flag forwarded to the service
     */
    public static void startScriptService(Context context, String pkg, int userId, int flag) {
        // Three extras carry the script package, the user id and the flag under the script service
        // keys.
        Intent intent = new Intent();
        String packageName = context.getPackageName();
        if (packageName.endsWith(".addon.arm64")) {
            packageName = context.getPackageName().substring(
                    0, packageName.indexOf(".addon.arm64"));
        } else {
            packageName = context.getPackageName();
        }
        intent.setClassName(packageName, FLOAT_SERVICE_CLASS);
        intent.putExtra(PKG_EXTRA_KEY, pkg);
        intent.putExtra(USERID_EXTRA_KEY, userId);
        intent.putExtra(SERVICE_FLAG_KEY, flag);
        context.startService(intent);
    }

    /**
     * Resolve a service intent to an explicit component.
     *
     * @param context caller context
     * @param intent  intent template
     * @return explicit intent or {@code null} when no service is found
     */
    public static Intent resolveService(Context context, Intent intent) {
        // Flags 0 means a plain query. A null or empty result returns null, so callers can tell
        // that no service matched.
        List<ResolveInfo> results = context.getPackageManager().queryIntentServices(intent, 0);
        if (results == null || results.size() == 0) {
            return null;
        }
        ResolveInfo chosen = null;
        // When several services match, one from the caller's own package is chosen. If more than
        // one qualifies, the last one is kept.
        if (results.size() > 1) {
            for (ResolveInfo info : results) {
                if (info.serviceInfo.packageName.equals(context.getPackageName())) {
                    chosen = info;
                }
            }
        } else {
            chosen = results.get(0);
        }
        if (chosen == null) {
            return null;
        }
        String packageName = chosen.serviceInfo.packageName;
        String className = chosen.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // The template is copied, so only the returned copy gets the component and the caller's
        // intent is left as it was.
        Intent explicit = new Intent(intent);
        explicit.setComponent(component);
        return explicit;
    }
}
