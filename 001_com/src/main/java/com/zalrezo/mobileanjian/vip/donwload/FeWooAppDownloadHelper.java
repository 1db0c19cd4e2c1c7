/*
 * A download helper for a companion app. If the package is already installed, it closes the
 * download dialog and launches the app; otherwise it downloads the APK when missing or installs
 * the saved one.
 */
package com.zalrezo.mobileanjian.vip.donwload;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.ui.dialog4.DownloadDialog;

import java.io.File;

public class FeWooAppDownloadHelper extends BaseDownloadHelper {
    public FeWooAppDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    /**
     * 下载前的处理
     */
    @Override
    public void down() {
        // The installed-package check comes first, so the state of the APK file on disk is
        // irrelevant once the app is present.
        if (PackageUtils.isAppInstalled(mContext, "com.zalrezo.gundam")) {
            DownloadDialog.dismissInstance();
            PackageUtils.launchApp(mContext, "com.zalrezo.gundam");
        } else {
            if (isDownload(mDownloadInfo)) {
                addNewDownloadTask();
            } else {
                // The dialog is closed before handing off to the installer, just as it is before
                // launching.
                DownloadDialog.dismissInstance();
                PackageUtils.installApk(BaseApplication.getInstance(), mDownloadInfo.getSaveDir()+ File.separator+ mDownloadInfo.getSaveName());
            }
        }
    }
}
