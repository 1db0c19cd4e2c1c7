/*
 * Installed apps are listed as AppInfo beans: labels, icons and package names.
 * getFilteredInstalledApps keeps user-installed and updated system apps in display-name order, and
 * the two list builders then select by package name. One builder drops the given MyApp packages
 * plus one fixed package, and the other keeps only the given names. isPackageInstalled checks the
 * unfiltered list.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zalrezo.mobileanjian.vip.model.bean.AppInfo;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppListUtils {

    public static List<AppInfo> getAppsExcludingMyApps(Context context, List<MyApp> myApps) {
        // 获取packagemanager
        final PackageManager pManager = context.getPackageManager();
        List<ApplicationInfo> appInfoReturn = getFilteredInstalledApps(pManager);
        List<AppInfo> appInfos = new ArrayList<AppInfo>(); // 保存第三方应用程序

        int appInfoSize = appInfoReturn.size();

        List<String> packageNames = new ArrayList<String>();
        // List.contains is linear, so the filtering costs installed apps times given names.
        for (MyApp myApp : myApps) {
            packageNames.add(myApp.packageName);
        }

        for (int i = 0; i < appInfoSize; i++) {
            ApplicationInfo app = appInfoReturn.get(i);
            String packageName = app.packageName;
            // One fixed package is left out no matter what myApps holds.
            if (!packageNames.contains(packageName) && !packageName.equals("com.zalrezo.mobileanjian")) {
                appInfos.add(toAppInfo(app, pManager));
            }
        }

        return appInfos;
    }

    public static List<AppInfo> getAppsByPackageNames(Context context, List<String> packageNames) {
        // 获取packagemanager
        final PackageManager pManager = context.getPackageManager();
        // 获取所有的应用程序
        List<ApplicationInfo> appInfoReturn = getFilteredInstalledApps(pManager);
        // 保存第三方应用程序
        List<AppInfo> appInfos = new ArrayList<AppInfo>();


        int appInfoSize = appInfoReturn.size();

        for (String packageN : packageNames) {
            String message = "packageN:" + packageN;
        }


        for (int i = 0; i < appInfoSize; i++) {
            ApplicationInfo app = appInfoReturn.get(i);
            // Only filtered apps can match, so a plain system app named in packageNames is never
            // returned.
            if (packageNames.contains(app.packageName)) {
                appInfos.add(toAppInfo(app, pManager));
            }
        }
        return appInfos;
    }

    public static List<ApplicationInfo> getFilteredInstalledApps(final PackageManager packageManager) {
        // 获取所有的应用程序
        List<ApplicationInfo> appInfoReturn = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        // Sorting happens before filtering, and the filter keeps that order.
        Collections.sort(appInfoReturn, new ApplicationInfo.DisplayNameComparator(packageManager)); // 排序


        List<ApplicationInfo> appInfos = new ArrayList<ApplicationInfo>(); // 保存第三方应用程序

        for (ApplicationInfo application : appInfoReturn) {
            // FLAG_SYSTEM is a single low bit, so the masked value is 0 or positive, and 0 means a
            // user-installed app. A system app is kept only when it has been updated.
            if ((application.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {  // 非系统应用不隐藏
                appInfos.add(application);
            } else if ((application.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                appInfos.add(application);
            }
        }
        return appInfos;
    }

    /**
     * All installed apps are scanned, system ones included, and the scan stops at the first exact
     * name match.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> appInfoReturn = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        Collections.sort(appInfoReturn, new ApplicationInfo.DisplayNameComparator(packageManager)); // 排序
        for (ApplicationInfo applicationInfo : appInfoReturn) {
            if (applicationInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static AppInfo toAppInfo(ApplicationInfo applicationInfo, PackageManager packageManager) {
        AppInfo appInfo = new AppInfo();
        // The label and the icon are each loaded through the PackageManager on every call.
        appInfo.appLabel = applicationInfo.loadLabel(packageManager).toString();
        appInfo.appIcon = applicationInfo.loadIcon(packageManager);
        appInfo.pkgName = applicationInfo.packageName;
        return appInfo;
    }
}
