/* Stand-in for the app sandbox host (VirtualApp), which no registry serves: no app is or can be installed in it. */
package com.lody.virtual.client.core;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.lody.virtual.remote.InstallOptions;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class VirtualCore {

    private static final VirtualCore INSTANCE = new VirtualCore();

    public static VirtualCore get() {
        return INSTANCE;
    }

    public InstallResult installPackageSync(String apkPath, InstallOptions options) {
        return InstallResult.makeFailure("sandbox not available");
    }

    public boolean isAppInstalled(String packageName) {
        return false;
    }

    /** Whether the app is installed on the device outside the sandbox; the stand-in cannot tell and answers false. */
    public boolean isOutsideInstalled(String packageName) {
        return false;
    }

    public PackageManager getUnHookPackageManager() {
        return null;
    }

    public Intent getLaunchIntent(String packageName, int userId) {
        return null;
    }

    public void preOpt(String packageName) throws IOException {
    }

    public List<InstalledAppInfo> getInstalledApps(int flags) {
        return Collections.emptyList();
    }

    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        return null;
    }

    public boolean isRun64BitProcess(String packageName) {
        return false;
    }
}
