package com.gallelia.moduleva.core.repo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gallelia.moduleva.core.models.AppInfoLite;
import com.gallelia.moduleva.core.util.VUiKit;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstallOptions;
import com.lody.virtual.remote.InstallResult;

import org.jdeferred.Promise;

import java.util.concurrent.Callable;

import app.module.cache.GameCache;
import app.module.game.AppEntry;
import app.module.game.GameEntry;
import app.module.game.GameItem;

/**
 * Installs device apps into the sandbox and reads the installed ones back.
 */
public class AppRepository {

    public AppRepository(Context context) {
    }

    /**
     * The apk path travels in appName and the fast-open choice in installed (as AppInfoLite(AppEntry) sets them).
     */
    public InstallResult addVirtualApp(AppInfoLite info) {
        InstallOptions options = InstallOptions.makeOptions(info.installed, false,
                InstallOptions.UpdateStrategy.COMPARE_VERSION);
        return VirtualCore.get().installPackageSync(info.appName, options);
    }

    /**
     * The device's copy of the package as an entry to install: label holds its apk path and checked the
     * fast-open choice. Null when the device has no such package.
     */
    public AppEntry convertPackageInfoToSingleAppData(Context context, String packageName, boolean fastOpen) {
        PackageInfo pkg;
        try {
            pkg = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        AppEntry entry = new AppEntry();
        entry.packageName = pkg.packageName;
        entry.label = pkg.applicationInfo.publicSourceDir;
        entry.checked = fastOpen;
        return entry;
    }

    /**
     * The sandbox app's stored entry; fails when none is stored.
     */
    public Promise<GameItem, Throwable, Void> getVirtualApp(final String packageName) {
        return VUiKit.defer().when(new Callable<GameItem>() {
            @Override
            public GameItem call() {
                GameEntry entry = GameCache.getInstance().getGame(packageName);
                if (entry == null) {
                    throw new IllegalStateException("no sandbox app " + packageName);
                }
                return entry;
            }
        });
    }
}
