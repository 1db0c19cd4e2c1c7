/*
 * Static helpers over PackageManager and ActivityManager: test whether a package is installed,
 * launch another app, and start a service the way the platform version requires. They also test
 * and restore this app's foreground state. bringAppToFront builds on isAppInForeground, and
 * launchApp builds on isPackageInstalled.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public class AppUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name returns false without querying the PackageManager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also lists packages removed with their data kept, so those
        // count as installed here.
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void bringAppToFront(Context context) {
        System.out.println("setTopApp 111");
        // Nothing is done when a process of this app is already in the foreground.
        if (isAppInForeground(context)) {
            System.out.println("setTopApp 2222");
            return;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        System.out.println("setTopApp 3333");
        // Takes up to 100 tasks and moves to the front the first one whose top activity belongs to
        // this package; if none matches, nothing moves. On newer platform versions getRunningTasks
        // returns only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        System.out.println("task size:" + tasks.size());
        for (ActivityManager.RunningTaskInfo task : tasks) {
            System.out.println("task name:" + task.topActivity.getPackageName());
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(task.id, 0);
                break;
            }
        }
    }

    public static void startService(Context context, Intent intent) {
        // From API 26 a service started from the background must use startForegroundService, and
        // that service must then call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            System.out.println("appProcessInfo:" + appProcessInfo.processName);
            // Matches on the application's process name, so a component running in a separate
            // process does not count as foreground.
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }


    public static void launchApp(Context context, String packageName) {
        String tag = "-----------------------开始启动第三方 APP=" + packageName;
        if (AppUtils.isPackageInstalled(context, packageName)) {
            PackageManager pm = context.getPackageManager();
            // Returns without launching when the package has no launchable activity.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return;
            }
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is needed when the context is not an activity. RESET_TASK_IF_NEEDED with
            // SINGLE_TOP brings back an existing task instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } else {
            String tag2 = "-----------------------未安装" + packageName;
        }
    }
}
