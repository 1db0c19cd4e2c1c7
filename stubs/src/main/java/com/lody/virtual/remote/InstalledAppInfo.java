/* Stand-in for the app sandbox host (VirtualApp), which no registry serves: no app is or can be installed in it. */
package com.lody.virtual.remote;

import android.content.pm.ApplicationInfo;

public class InstalledAppInfo {

    public String packageName;

    public ApplicationInfo getApplicationInfo(int userId) {
        return null;
    }
}
