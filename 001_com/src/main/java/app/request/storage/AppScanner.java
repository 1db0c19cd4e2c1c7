/*
 * Gathers app entries in two parallel background jobs joined by a two-count latch. One job walks
 * external storage and parses each .apk file; the other lists installed non-system packages.
 * startSearch runs the join on a third task, splits the results into installed and not-installed
 * lists, highlights the first of each and passes both to the callback on that worker thread. A
 * scanner is single-use: its latch is created once, and startSearch throws after a completed run.
 */
package app.request.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import app.obs.upload.TaskExecutor;
import app.util2.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 扫描存储卡和手机已安装应用的APK文件
 */
public class AppScanner {

    public interface ScanCallback {
        void onScanComplete(List<AppItem> installedApps, List<AppItem> notInstalledApps);
    }

    /**
     * Set under the instance lock so a second startSearch during a run only logs and returns. It
     * is not reset after the run.
     */
    public volatile boolean scanning;
    /**
     * Becomes true just before the callback runs; from then on startSearch throws.
     */
    public volatile boolean finished;
    public PackageManager packageManager;
    public File storageRoot;
    public List<AppItem> apkFiles;
    public List<AppItem> installedApps;
    /**
     * Each of the two scan jobs counts it down once, and the join waits for both.
     */
    public CountDownLatch latch;

    public AppScanner(Context context) {
        storageRoot = Environment.getExternalStorageDirectory();
        packageManager = context.getPackageManager();
        apkFiles = new ArrayList<>();
        installedApps = new ArrayList<>();
        latch = new CountDownLatch(2);
    }

    private void scanStorageApks() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Cleared first so the list holds only this walk's results.
                apkFiles.clear();
                scanApkFiles(storageRoot, apkFiles);
                latch.countDown();
            }
        });
    }

    private void scheduleInstalledScan() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loadInstalledApps();
                latch.countDown();
            }
        });
    }

    /**
     * Returns at once; the work and the callback run on tasks submitted to TaskExecutor.
     */
    public void startSearch(final ScanCallback callback) {
        if (finished) {
            throw new IllegalArgumentException("查找任务已在结束，一个查找任务不可重复进行");
        }
        synchronized (this) {
            if (scanning) {
                Logger.debug("查找任务已在进行");
                return;
            }
            scanning = true;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                scanning = true;

                // Both jobs go to the same executor the join task is running on, and the join
                // blocks in await until both have counted down.
                scanStorageApks();
                scheduleInstalledScan();

                try {
                    // 暂停线程,直到所有扫描任务执行结束，再继续
                    latch.await();

                    List<AppItem> notInstalledApps = new ArrayList<>();
                    // Installed packages come first, followed by storage APKs whose package is
                    // installed, with no de-duplication. For example, 3 installed apps plus 2 APKs
                    // of installed packages give a list of 5.
                    List<AppItem> installedAppItems = new ArrayList<>(installedApps);
                    for (AppItem item : apkFiles) {
                        if (item.getType() == AppItem.TYPE_INSTALLED) {
                            installedAppItems.add(item);
                        } else {
                            notInstalledApps.add(item);
                        }
                    }
                    // 设置高亮显示
                    if (installedAppItems.size() > 0) {
                        installedAppItems.get(0).setHighlighted(true);
                    }
                    if (notInstalledApps.size() > 0) {
                        notInstalledApps.get(0).setHighlighted(true);
                    }

                    finished = true;
                    if (callback != null) {
                        callback.onScanComplete(installedAppItems, notInstalledApps);
                    }

                    Logger.debug("储存卡的apk:" + apkFiles.toString());
                    Logger.debug("DataApp的apk:" + installedApps.toString());
                    Logger.debug("已安装的apk:" + installedAppItems.toString());
                    Logger.debug("未安装的apk:" + notInstalledApps.toString());

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Keeps only packages without FLAG_SYSTEM. Each entry's size is the length of the base APK
     * read from sourceDir.
     */
    private void loadInstalledApps() {
        installedApps.clear();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfoList) {
            ApplicationInfo info = packageInfo.applicationInfo;
            int flags = info.flags;
            if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                AppItem appInfo = new AppItem();
                String path = info.sourceDir;
                appInfo.setName(String.valueOf(info.loadLabel(packageManager)));
                appInfo.setIcon(info.loadIcon(packageManager));
                appInfo.setPackageName(packageInfo.packageName);
                appInfo.setType(AppItem.TYPE_INSTALLED);

                File file = new File(path);

                appInfo.setPath(file.getAbsolutePath());
                appInfo.setSize(file.length());

                installedApps.add(appInfo);
            }
        }
    }


    /**
     * Depth-first walk that parses any path ending in ".apk", in any case, with
     * getPackageArchiveInfo and skips archives it cannot parse. Directories recurse into their
     * children, and a null listFiles result, such as for an unreadable directory, ends that
     * branch.
     */
    private void scanApkFiles(File root, List<AppItem> apkFiles) {
        if (root.isFile()) {
            if (root.getName().toLowerCase().endsWith(".apk")) {
                AppItem appInfo = new AppItem();
                String path = root.getAbsolutePath();
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(
                        path, PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    ApplicationInfo info = packageInfo.applicationInfo;
                    // 此处必须设置安装包的路径
                    info.sourceDir = path;
                    info.publicSourceDir = path;
                    appInfo.setName(String.valueOf(info.loadLabel(packageManager)));
                    appInfo.setIcon(info.loadIcon(packageManager));
                    appInfo.setPackageName(packageInfo.packageName);
                    appInfo.setType(getInstallState(packageInfo.packageName));

                    appInfo.setPath(root.getAbsolutePath());
                    appInfo.setSize(root.length());

                    apkFiles.add(appInfo);
                }
            }
        } else {
            File[] files = root.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    scanApkFiles(file, apkFiles);
                }
            }
        }
    }

    /**
     * Reports installed when the package manager resolves the name with GET_UNINSTALLED_PACKAGES.
     * An empty name or NameNotFoundException reports not installed.
     */
    private int getInstallState(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return AppItem.TYPE_NOT_INSTALLED;
        }
        try {
            packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return AppItem.TYPE_INSTALLED;
        } catch (PackageManager.NameNotFoundException e) {
            return AppItem.TYPE_NOT_INSTALLED;
        }
    }
}
