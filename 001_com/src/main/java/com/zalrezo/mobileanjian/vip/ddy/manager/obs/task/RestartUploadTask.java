/*
 * Resumes an upload from a saved upload id and local path. It builds a fresh RealUploadTask for
 * the file and passes it the stored id, so initiation is skipped and the parts go to the same
 * server upload. For apk paths, the label, package name and icon are read from the archive through
 * PackageManager.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;

public class RestartUploadTask extends UploadTask {
    private PackageManager mPackageManager;
    private String mLocalPath;

    public RestartUploadTask(Context context, String objectKey, String requestId, String localPath) {
        super(UPLOAD_STATUS_RESTART);
        mPackageManager = context.getPackageManager();
        mObjectKey = objectKey;
        mRequestId = requestId;
        mLocalPath = localPath;
    }

    public void execute() {
        File file = new File(mLocalPath);
        // The branch is chosen by path suffix only, the same test RealUploadTask.newTask uses for
        // its apk type.
        if (mLocalPath.endsWith(".apk")) {
            uploadApk(file);
        } else {
            uploadFile(file);
        }
    }

    private void uploadFile(File file) {
        RealUploadTask task = RealUploadTask.newTask(file.getName(), "", null, file);
        task.setRequestId(mRequestId);
        task.execute();
    }

    private void uploadApk(File file) {
        // The result is null when the archive cannot be parsed, and then nothing is uploaded and
        // no error is shown.
        PackageInfo packageInfo = mPackageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
        if (packageInfo == null) {
            return;
        }
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        // Pointing both source dirs at the archive lets the label and icon load from the
        // uninstalled file.
        appInfo.sourceDir = file.getAbsolutePath();
        appInfo.publicSourceDir = file.getAbsolutePath();
        String appName = mPackageManager.getApplicationLabel(appInfo).toString();
        Drawable icon = mPackageManager.getApplicationIcon(appInfo);
        RealUploadTask task = RealUploadTask.newTask(appName, appInfo.packageName, icon, file);
        task.setRequestId(mRequestId);
        task.execute();
    }
}
