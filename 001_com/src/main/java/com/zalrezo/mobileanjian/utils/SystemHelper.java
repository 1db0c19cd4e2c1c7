/*
 * Uses PackageManager and ActivityManager to check whether a package is installed, whether this
 * app's process is in the foreground, and to bring this app's task to the front. setTopApp calls
 * isRunningForeground first and does nothing when the app is already in front.
 */
package com.zalrezo.mobileanjian.utils;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class SystemHelper
{
    private static final String TAG = SystemHelper.class.getSimpleName();

    public static boolean appIsExist(Context ctx, String pkg)
    {
        // A blank or whitespace-only name returns false without querying PackageManager.
        if (!"".equals(pkg.trim()))
        {
            PackageManager pm = ctx.getPackageManager();
            // Packages that were uninstalled but still have data kept are listed too, so they can
            // count as present.
            final int FLAG = PackageManager.GET_UNINSTALLED_PACKAGES;
            List<PackageInfo> packageInfos = pm.getInstalledPackages(FLAG);
            for (PackageInfo packageInfo : packageInfos)
            {
                String pkgName = packageInfo.packageName;
                if (pkgName.equals(pkg))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setTopApp(Context context)
    {
        // The method returns early when the app's process is already in the foreground.
        if (isRunningForeground(context))
        {
            return;
        }
        ActivityManager activityManager = (ActivityManager)context
                .getSystemService(Context.ACTIVITY_SERVICE);
        SlLog.i(TAG, "setTopApp --> 1");
        /** 获取Android当前开启的Task List */
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);
        // The list holds at most 100 tasks, as requested above. A task of this app that is not in
        // that list is not found.
        for (ActivityManager.RunningTaskInfo taskInfo : taskList)
        {
            SlLog.i(TAG, "setTopApp --> 2 topActivity.getPackageName() ="
                    + taskInfo.topActivity.getPackageName());
            // The task is matched by the package of its top activity, and the first match wins.
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName()))
            {
                activityManager.moveTaskToFront(taskInfo.id, 1);
                SlLog.i(TAG, "setTopApp --> 3 moveTaskToFront taskInfo.id=" + taskInfo.id);
                return;
            }
        }
    }

    /**
     * 根据Android中不同的进程的状态来识别APP是否在前台运行
     * 
     * @param mContext
     * @return
     */
    public static boolean isRunningForeground(Context mContext)
    {
        ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfos)
        {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                // The process counts only when it has foreground importance and its name matches
                // this app's process, so a second process of the same app does not count.
                if (appProcess.processName.equals(mContext.getApplicationInfo().processName)) { return true; }
            }
        }
        return false;
    }

}
