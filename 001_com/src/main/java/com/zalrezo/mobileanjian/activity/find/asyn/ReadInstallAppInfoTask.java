/*
 * Reads every installed package on a background thread and splits them into user apps and system
 * apps. Both lists live in the FwScriptInfoManager singleton, where other code reads them. On
 * completion the manager is marked as loaded and two ReadInstallAppInfoEvents are posted, and
 * cancelling the task clears that mark.
 */
package com.zalrezo.mobileanjian.activity.find.asyn;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.activity.find.model.bean.InstallAppInfo;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

/**
 * 读取用户安装应用程序
 */
public class ReadInstallAppInfoTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        // Both shared lists are cleared first so that running the task again does not add every
        // package twice.
        FwScriptInfoManager.getInstance().installAppInfos.clear();
        FwScriptInfoManager.getInstance().systemAppInfos.clear();

        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo pi = packages.get(i);
            InstallAppInfo newInfo = new InstallAppInfo();
            // Loading each label and icon goes through PackageManager, which can be slow for many
            // packages. That is one reason this loop runs in doInBackground.
            String appName = pi.applicationInfo.loadLabel(pm).toString();
            newInfo.setAppName(appName);
            newInfo.packageName = pi.packageName;
            newInfo.appVersionName = pi.versionName;
            newInfo.icon = pi.applicationInfo.loadIcon(pm);

            // The public APK path is preferred, with sourceDir used when publicSourceDir is null.
            newInfo.path = pi.applicationInfo.publicSourceDir != null ? pi.applicationInfo.publicSourceDir : pi.applicationInfo.sourceDir;
            newInfo.appVersionCode = String.valueOf(pi.versionCode);
            // A package with the FLAG_SYSTEM bit clear counts as a user app. Any other package
            // goes to the system list.
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                FwScriptInfoManager.getInstance().installAppInfos.add(newInfo);
            } else {
                FwScriptInfoManager.getInstance().systemAppInfos.add(newInfo);
            }
        }

        // The host app's own package is removed from the user list after the scan so that it never
        // appears as a selectable app.
        for (Iterator<InstallAppInfo> iterator = FwScriptInfoManager.getInstance().installAppInfos.iterator(); iterator.hasNext(); ) {
            InstallAppInfo info = iterator.next();
            if (info.packageName.equals(BaseApplication.getInstance().getPackageName())) {
                iterator.remove();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // isCancelled is checked so that a task cancelled late neither marks the list as loaded
        // nor notifies listeners.
        if (!isCancelled()) {
            FwScriptInfoManager.getInstance().isGetInstallListInfo = true;
            EventBus.getDefault().post(new Event.ReadInstallAppInfoEvent(1));
            EventBus.getDefault().post(new Event.ReadInstallAppInfoEvent(2));
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        FwScriptInfoManager.getInstance().isGetInstallListInfo = false;
    }
}
