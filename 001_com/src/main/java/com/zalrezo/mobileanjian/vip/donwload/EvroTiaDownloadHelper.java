/*
 * A download helper that fetches an APK when its file is missing and otherwise opens the installer
 * on the saved file.
 */
package com.zalrezo.mobileanjian.vip.donwload;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.io.File;

/**
 * 反监测软件下载处理
 */
public class EvroTiaDownloadHelper extends BaseDownloadHelper {
    public EvroTiaDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void down() {
        if (isDownload(mDownloadInfo)) {
            addNewDownloadTask();
        } else {
                // The path is rebuilt from saveDir and saveName, the same pair isDownload checked,
                // so the installer receives the file found by that check.
                PackageUtils.installApk(BaseApplication.getInstance(), mDownloadInfo.getSaveDir()+ File.separator+ mDownloadInfo.getSaveName());
        }
    }

    public void cancelTask() {

    }
}
