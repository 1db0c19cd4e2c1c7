/*
 * Collects APKs using two background jobs that run in parallel: one walks external storage for
 * .apk files, the other lists installed non-system packages. execute submits a coordinator to
 * IOThreadManager that starts both jobs, waits on a latch with count two, then merges the results.
 * Installed packages and storage APKs whose package is installed go to one list, the rest to the
 * other, and the first item of each list is flagged. The listener is called on the coordinator's
 * thread, and each instance is meant to run once.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.file;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.ddy.manager.obs.IOThreadManager;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 查找安卓设备中的所有apk
 */

public class FindApkTask {

    private File mStorageFile;
    private List<ApkItem> mStorageApkList;
    private List<ApkItem> mDataApkList;
    private PackageManager mPackageManager;
    /**
     * Volatile so flags written on worker threads are seen by execute on the caller's thread.
     */
    private volatile boolean isOver, isRunning;
    /**
     * Created with count 2 in the constructor and counted down once per job, so it cannot be
     * reused for a second run.
     */
    private CountDownLatch countDownLatch;
    public FindApkTask(Context context) {
        mStorageFile = Environment.getExternalStorageDirectory();
        mStorageApkList = new ArrayList<>();
        mDataApkList = new ArrayList<>();
        countDownLatch = new CountDownLatch(2);
        mPackageManager = context.getPackageManager();
    }

    public void execute(final FindApkListener findApkListener) {
        // A finished task throws; isOver becomes true just before the listener is notified.
        if (isOver) {
            throw new IllegalArgumentException("查找任务已在结束，一个查找任务不可重复进行");
        }
        // The synchronized check-and-set lets only the first of several concurrent callers start a
        // run; the others only log.
        synchronized (this) {
            if (isRunning) {
                Logger.e("查找任务已在进行");
                return;
            }
            isRunning = true;
        }
        IOThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                isRunning = true;
                readStorage();
                readDataApp();
                try {
                    // Blocks until both jobs have called countDown; the lists are read only
                    // afterwards, and the latch makes the workers' writes visible here.
                    countDownLatch.await();
                    List<ApkItem> notInstalledList = new ArrayList<>();
                    // Starts from a copy, so mDataApkList itself is left unchanged.
                    List<ApkItem> installedList = new ArrayList<>(mDataApkList);
                    // A downloaded APK whose package is already installed lands in installedList
                    // after all the installed packages, so that app appears twice; an APK whose
                    // package is not installed goes to notInstalledList.
                    for (ApkItem item : mStorageApkList) {
                        if (item.getInstalledStatus() == ApkItem.STATUS_INSTALLED) {
                            installedList.add(item);
                        } else {
                            notInstalledList.add(item);
                        }
                    }

                    // Only the first element of each non-empty list gets isFirst set.
                    if (installedList.size() > 0) {
                        installedList.get(0).setFirst(true);
                    }

                    if (notInstalledList.size() > 0) {
                        notInstalledList.get(0).setFirst(true);
                    }
                    isOver = true;
                    if (findApkListener != null) {
                        findApkListener.onFindCompleted(installedList, notInstalledList);
                    }
                    Logger.e("储存卡的apk:" + mStorageApkList.toString());
                    Logger.e("DataApp的apk:" + mDataApkList.toString());
                    Logger.e("已安装的apk:" + installedList.toString());
                    Logger.e("未安装的apk:" + notInstalledList.toString());

                } catch (InterruptedException e) {
                    // If interrupted, the listener is not called and isOver stays false.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查找已安装的apk
     */
    private void readDataApp() {
        IOThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                getDataApp();
                countDownLatch.countDown();
            }
        });
    }

    /**
     * 查找储存卡中的apk
     */
    private void readStorage() {
        IOThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Cleared first, so the list holds only this walk's results.
                mStorageApkList.clear();
                recurrenceFind(mStorageFile, mStorageApkList);
                countDownLatch.countDown();
            }
        });
    }

    /**
     * 读取设备中已安装的非系统应用
     */
    private void getDataApp() {
        mDataApkList.clear();
        List<PackageInfo> packages = mPackageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            //过滤掉系统应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                ApkItem apk = new ApkItem();
                // sourceDir is the installed APK's path, so the item's path and size describe that
                // file.
                String sourceDir = packageInfo.applicationInfo.sourceDir;
                apk.setDisplayName(String.valueOf(packageInfo.applicationInfo.loadLabel(mPackageManager)));
                apk.setIcon(packageInfo.applicationInfo.loadIcon(mPackageManager));
                apk.setPackageName(packageInfo.packageName);
                apk.setInstalledStatus(ApkItem.STATUS_INSTALLED);
                File file = new File(sourceDir);
                apk.setFilePath(file.getAbsolutePath());
                apk.setCapacity(file.length());
                mDataApkList.add(apk);
            }
        }
    }

    /**
     * 递归查找apk
     */
    private void recurrenceFind(File root, List<ApkItem> apkList) {
        // Depth-first walk: files whose names end in .apk in any case are parsed, and directories
        // recurse into each child; directories that list as null or empty are skipped.
        if (root.isFile()) {//是文件
            if (root.getName().toLowerCase().endsWith(".apk")) {
                ApkItem apk = new ApkItem();
                String path = root.getAbsolutePath();
                PackageInfo packageInfo = mPackageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                // Files the package manager cannot parse as archives are dropped.
                if (packageInfo != null) {
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    // Pointing both source paths at the archive lets loadLabel and loadIcon read
                    // resources from the APK file itself.
                    appInfo.sourceDir = path;
                    appInfo.publicSourceDir = path;
                    apk.setDisplayName(String.valueOf(packageInfo.applicationInfo.loadLabel(mPackageManager)));
                    apk.setIcon(appInfo.loadIcon(mPackageManager));
                    apk.setPackageName(packageInfo.packageName);
                    apk.setInstalledStatus(getApkInstalledStatus(packageInfo.packageName));
                    apk.setFilePath(root.getAbsolutePath());
                    apk.setCapacity(root.length());
                    apkList.add(apk);
                }
            }
        } else {
            File[] files = root.listFiles();
            if (files != null&&files.length>0) {
                for (File file : files) {
                    recurrenceFind(file, apkList);
                }
            }
        }
    }

    /**
     * 根据包名获取apk在设备中的安装状态
     */
    private @ApkItem.InstallStatus
    int getApkInstalledStatus(String packageName) {
        // A null or empty name counts as uninstalled without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return ApkItem.STATUS_UNINSTALLED;
        }

        try {
            // Only tests whether the lookup succeeds; GET_UNINSTALLED_PACKAGES also matches
            // packages removed with their data kept, which then count as installed.
            mPackageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return ApkItem.STATUS_INSTALLED;
        } catch (PackageManager.NameNotFoundException e) {
            return ApkItem.STATUS_UNINSTALLED;
        }
    }

    public interface FindApkListener {
        /**
         * 查找完成，参数分别为：
         * <p>[0]  已安装的apk
         * <p>[1]  从SD卡查找到的未安装的apk
         */
        void onFindCompleted(List<ApkItem> installedApkList, List<ApkItem> notInstalledApkList);
    }

}
