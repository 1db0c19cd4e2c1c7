/*
 * Stand-in for the app sandbox host's plugin manifest (boxzs engine), which no registry serves:
 * reads the plugin apk's package info; no plugin names target games here.
 */
package com.jalsatix.boxzs.client.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Collections;
import java.util.Map;

public class PluginManifest {

    private final PackageInfo packageInfo;

    public PluginManifest(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = apkPath;
            info.applicationInfo.publicSourceDir = apkPath;
        }
        packageInfo = info;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public String getPackageName() {
        return packageInfo == null ? null : packageInfo.packageName;
    }

    public Map<String, String> getTargetGames() {
        return Collections.emptyMap();
    }
}
