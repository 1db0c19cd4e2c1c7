/*
 * Handles a download click for the gundam package: if that package is installed, the download
 * dialog is closed and the app launched. Otherwise the inherited isDownload check decides between
 * queuing a new download and closing the dialog to install the APK already saved on disk.
 */
package com.zalrezo.mobileanjian.donwload;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.zalrezo.mobileanjian.view.floatview.va.DownloadFeWooApkDialog;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.io.File;

public class FeWooAppDownloadHelper extends BaseDownloadHelper {

    public FeWooAppDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void down() {
        if (PackageUtils.isPackageInstalled(mContext, "com.zalrezo.gundam")) {
            DownloadFeWooApkDialog.dismissDownloadFeWooDialog();
            PackageUtils.lanuchApk(mContext, "com.zalrezo.gundam");
        } else {
            if (isDownload(mDownloadInfo)) {
                addNewDownloadTask();
            } else {
                DownloadFeWooApkDialog.dismissDownloadFeWooDialog();
                // The path joins the save directory and save name with the platform separator,
                // e.g. dir + "/" + app.apk.
                PackageUtils.installApplicationNormal(BaseApplication.getInstance(), mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName());
            }
        }
    }
}
