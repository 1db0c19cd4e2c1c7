/*
 * Queries the system about packages and about this app's own process and task. It checks whether a
 * package is installed and whether this app's process is in the foreground, and it can move this
 * app's task to the front. bringAppToFront calls isAppForeground first, so it does nothing when
 * the app is already showing.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppTaskUtils {
    public static final String TAG = "l0";


    //判断应用是否已安装
    public static boolean isPackageInstalled(Context context,String packageName) {
        // A blank or whitespace-only name returns false without asking the PackageManager;
        // otherwise the first exact package-name match returns true.
        if (!"".equals(packageName.trim()))
            for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)) {
                if (packageInfo.packageName.equals(packageName))
                    return true;
            }
        return false;
    }



    //app回到前台
    @SuppressWarnings("deprecation")
    public static void bringAppToFront(Context context) {
        if (isAppForeground(context))
            return;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 running tasks and moves the first one whose top activity belongs to this
        // package; if none matches, nothing happens.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
            String log = "setTopApp --> 2 topActivity.getPackageName() =" + taskInfo.topActivity.getPackageName();
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                manager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                String moveLog = "setTopApp --> 3 moveTaskToFront taskInfo.id=" + taskInfo.id;
                return;
            }
        }
    }

    //app 是否在前台
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named like the application's main process counts, so another
            // foreground process of the same app does not make this true.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }
}
