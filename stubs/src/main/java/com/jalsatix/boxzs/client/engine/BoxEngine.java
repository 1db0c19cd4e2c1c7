/* Stand-in for the app sandbox host (boxzs engine), which no registry serves: no app or plugin is or can be installed in it. */
package com.jalsatix.boxzs.client.engine;

import android.app.ActivityManager;
import android.os.RemoteException;

import com.jalsatix.boxzs.remote.InstallStatus;
import com.jalsatix.boxzs.remote.InstalledInfo;

import java.util.Collections;
import java.util.List;

public class BoxEngine {

    public interface PackageObserver {
        void onPackageInstalled(String packageName) throws RemoteException;

        void onPackageUninstalled(String packageName) throws RemoteException;

        void onPackageInstalledAsUser(int userId, String packageName) throws RemoteException;

        void onPackageUninstalledAsUser(int userId, String packageName) throws RemoteException;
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

    /** Nothing is installed in the sandbox, so nothing starts. */
    public boolean launchApp(String packageName, int userId) {
        return false;
    }

    public boolean uninstallPackage(String packageName) {
        return false;
    }

    /** No package ever changes in the sandbox, so the observer is never called. */
    public void registerObserver(PackageObserver observer) {
    }
}
