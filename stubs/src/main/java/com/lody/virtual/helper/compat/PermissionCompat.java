/* Stand-in for the app sandbox host (VirtualApp), which no registry serves: no app is or can be installed in it. */
package com.lody.virtual.helper.compat;

import android.content.pm.ApplicationInfo;

public class PermissionCompat {

    public static boolean isCheckPermissionRequired(ApplicationInfo info) {
        return false;
    }

    public static boolean checkPermissions(String[] permissions, boolean is64bit) {
        return true;
    }
}
