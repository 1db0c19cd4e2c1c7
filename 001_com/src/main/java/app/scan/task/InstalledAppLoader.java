/*
 * Scans installed packages in the background and fills ScriptRunManager's shared lists. Non-system
 * apps go into installedApps and system apps into selectedApps, with this app removed from
 * installedApps. Both lists are cleared first, so a rerun replaces earlier results. On completion,
 * launched is set to true and ModeEvent 1 and 2 are posted. Cancelling sets launched to false
 * instead.
 */
package app.scan.task;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.InstallAppInfo;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.cache.state.ScriptRunManager;
import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

public class InstalledAppLoader extends AsyncTask<Void, Void, Void> {

    @Override
    public Void doInBackground(Void... params) {
        // The lists are cleared on the background thread before refilling, so readers may briefly
        // see them empty.
        ScriptRunManager.getInstance().installedApps.clear();
        ScriptRunManager.getInstance().selectedApps.clear();
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        // Flags 0 request only basic package info: labels, icons, versions and paths.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo info = packageInfos.get(i);
            InstallAppInfo installInfo = new InstallAppInfo();
            installInfo.setAppName(info.applicationInfo.loadLabel(packageManager).toString());
            installInfo.packageName = info.packageName;
            installInfo.appVersionName = info.versionName;
            installInfo.icon = info.applicationInfo.loadIcon(packageManager);
            // Prefers publicSourceDir and falls back to sourceDir only when the former is null.
            String source = info.applicationInfo.publicSourceDir;
            if (source == null) {
                source = info.applicationInfo.sourceDir;
            }
            installInfo.path = source;
            // The version code is stored as text, so 42 becomes "42".
            installInfo.appVersionCode = String.valueOf(info.versionCode);
            // Non-system apps and system apps are kept in separate lists
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                ScriptRunManager.getInstance().installedApps.add(installInfo);
            } else {
                ScriptRunManager.getInstance().selectedApps.add(installInfo);
            }
        }
        // Leave this app itself out of the list
        Iterator<InstallAppInfo> iterator = ScriptRunManager.getInstance().installedApps.iterator();
        // The iterator's remove is used so entries can be deleted mid-loop without a
        // ConcurrentModificationException. Only installedApps is filtered.
        while (iterator.hasNext()) {
            InstallAppInfo appInfo = iterator.next();
            if (appInfo.packageName.equals(BaseApplication.getInstance().getPackageName())) {
                iterator.remove();
            }
        }
        return null;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        ScriptRunManager.getInstance().launched = false;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Guard so a cancelled run posts no events and leaves launched as onCancelled set it.
        if (isCancelled()) {
            return;
        }
        ScriptRunManager.getInstance().launched = true;
        // Mode 1 is posted before mode 2, both after launched becomes true.
        EventBus.getDefault().post(new ActionEvents.ModeEvent(1));
        EventBus.getDefault().post(new ActionEvents.ModeEvent(2));

    }
}
