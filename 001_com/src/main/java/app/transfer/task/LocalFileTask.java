/*
 * Turns a local file path into an upload and starts it at once. A path ending in .apk is read as
 * an APK package to get its label, package name and icon, which the upload carries. Any other file
 * uploads under its own name. The upload id given here is copied to the new UploadTask, so a
 * non-empty id skips opening a new multipart session.
 */
package app.transfer.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;

public class LocalFileTask extends BaseTask {
    private PackageManager packageManager;
    private String filePath;

    public LocalFileTask(Context context, String fileName, String uploadId, String filePath) {
        super(TYPE_SCAN);
        this.packageManager = context.getPackageManager();
        setDisplayName(fileName);
        setUploadId(uploadId);
        this.filePath = filePath;
    }

    public void scan() {
        File file = new File(filePath);
        // endsWith is case-sensitive, so a path ending in .APK takes the plain-file branch.
        if (filePath.endsWith(".apk")) {
            scanApk(file);
        } else {
            scanFile(file);
        }
    }

    private void scanApk(File file) {
        PackageInfo info = packageManager.getPackageArchiveInfo(file.getAbsolutePath(),
                PackageManager.GET_ACTIVITIES);
        // getPackageArchiveInfo gives null for an archive it cannot parse, and then nothing is
        // uploaded.
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source paths at the archive lets the label and icon load from a
            // package that is not installed.
            appInfo.sourceDir = file.getAbsolutePath();
            appInfo.publicSourceDir = file.getAbsolutePath();
            String appName = packageManager.getApplicationLabel(appInfo).toString();
            String packageName = appInfo.packageName;
            Drawable icon = packageManager.getApplicationIcon(appInfo);
            UploadTask task = UploadTask.createFromFile(appName, packageName, icon, file);
            task.setUploadId(uploadId);
            task.start();
        }
    }

    private void scanFile(File file) {
        UploadTask task = UploadTask.createFromFile(file.getName(), "", null, file);
        task.setUploadId(uploadId);
        task.start();
    }
}
