package lib.permission.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import permission.model.PermissionItem;

/** Which runtime permissions the app holds. */
public class PermissionChecker {

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions not granted, or null when all are. */
    public static String[] getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied.isEmpty() ? null : denied.toArray(new String[0]);
    }

    /** The items whose permission is not granted, or null when all are. */
    public static List<PermissionItem> getDeniedPermissions(Context context, List<PermissionItem> permissions) {
        List<PermissionItem> denied = new ArrayList<>();
        for (PermissionItem item : permissions) {
            if (!isPermissionGranted(context, item.name)) {
                denied.add(item);
            }
        }
        return denied.isEmpty() ? null : denied;
    }
}
