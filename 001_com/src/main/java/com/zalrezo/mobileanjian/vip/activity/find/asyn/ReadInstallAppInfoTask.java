/*
 * Reloads the shared installed-app lists held by the FwScriptInfoManager singleton on a worker
 * thread. doInBackground clears both lists and splits every package from PackageManager into user
 * apps and system apps by FLAG_SYSTEM. It then removes this app's own package from the user list.
 * On normal completion onPostExecute sets isGetInstallListInfo and posts ReadInstallAppInfoEvent
 * twice, with codes 1 and 2; onCancelled sets the flag to false instead.
 */
package com.zalrezo.mobileanjian.vip.activity.find.asyn;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.InstallAppInfo;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

/**
 * 读取已安装app的数据
 *
 */
public class ReadInstallAppInfoTask extends AsyncTask<Void, Void, Void> {

    public ReadInstallAppInfoTask() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Clearing first makes each run replace earlier results rather than append to them; both
        // lists are then filled in place while the task runs.
        FwScriptInfoManager.getInstance().installAppInfos.clear();
        FwScriptInfoManager.getInstance().systemAppInfos.clear();

        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        //获得系统安装的所有应用包的信息
        List<PackageInfo> packlist = pm.getInstalledPackages(0);
        for (int i = 0; i < packlist.size(); i++) {
            PackageInfo pak = packlist.get(i);
            InstallAppInfo appInfo = new InstallAppInfo();
            appInfo.setAppName(pak.applicationInfo.loadLabel(pm).toString());
            appInfo.packageName = pak.packageName;
            appInfo.appVersionName = pak.versionName;
            appInfo.icon = pak.applicationInfo.loadIcon(pm);
            // publicSourceDir is preferred as the APK path, with sourceDir as the fallback when it
            // is null.
            if (pak.applicationInfo.publicSourceDir != null) {
                appInfo.path = pak.applicationInfo.publicSourceDir;
            } else {
                appInfo.path = pak.applicationInfo.sourceDir;
            }

            // versionCode is an int and is stored as its decimal string.
            appInfo.appVersionCode = String.valueOf(pak.versionCode);
            //如果非系统应用程序
            if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                FwScriptInfoManager.getInstance().installAppInfos.add(appInfo);
            } else {
                FwScriptInfoManager.getInstance().systemAppInfos.add(appInfo);
            }

        }

        // Runs after the loop and only over the user list, so this app's own package is filtered
        // from the user list but not from the system list.
        Iterator<InstallAppInfo> iterator = FwScriptInfoManager.getInstance().installAppInfos.iterator();
        while (iterator.hasNext()) {
            InstallAppInfo appInfo = iterator.next();
            if (appInfo.packageName.equals(BaseApplication.getInstance().getPackageName())) {
                iterator.remove();
            }

        }

        return null;

    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (isCancelled()) {
            return;
        }
        // Marks the lists as filled for other code that checks the flag.
        FwScriptInfoManager.getInstance().isGetInstallListInfo = true;
        //获取成功
        EventBus.getDefault().post(new Event.ReadInstallAppInfoEvent(1));
        //获取成功
        EventBus.getDefault().post(new Event.ReadInstallAppInfoEvent(2));

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        FwScriptInfoManager.getInstance().isGetInstallListInfo = false;
    }


}
