/* Stand-in for the app sandbox host (boxzs engine), which no registry serves: no app or plugin is or can be installed in it. */
package com.jalsatix.boxzs.client.engine;

import android.app.ActivityManager;

import com.jalsatix.boxzs.remote.InstallStatus;
import com.jalsatix.boxzs.remote.InstalledInfo;

import java.util.Collections;
import java.util.List;

public class BoxEngine {

    public interface PackageObserver {
        void onPackageInstalled(String packageName);

        void onPackageUninstalled(String packageName);

        void onPackageInstalledAsUser(int userId, String packageName);

        void onPackageUninstalledAsUser(int userId, String packageName);
    }

    private static final BoxEngine INSTANCE = new BoxEngine();

    public static BoxEngine getInstance() {
        return INSTANCE;
    }

    public int myUserId() {
        return 0;
    }

    public List<InstalledInfo> getInstalledApps(int flags) {
        return Collections.emptyList();
    }

    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        return Collections.emptyList();
    }

    public InstallStatus installPackage(String apkPath, int flags) {
        return InstallStatus.makeFailure("sandbox not available");
    }

    /** No package ever changes in the sandbox, so the observer is never called. */
    public void registerObserver(PackageObserver observer) {
    }
}
