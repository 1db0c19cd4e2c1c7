/*
 * A click handler whose down() branches on the public isDownload flag. While the flag is false,
 * each new or failed click queues a download task. Once a caller sets it true, a click launches
 * the installed companion app, downloads a missing APK, or installs the saved one. Connecting,
 * waiting, downloading, pausing, paused and canceling clicks go to the library helper, while
 * downloaded and none clicks do nothing.
 */
package com.zalrezo.mobileanjian.vip.donwload;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.ui.dialog4.DownloadDialog;
import app.util.FileUtils2;
import app.util2.NetworkUtils2;
import app.util2.ToastUtil;

import java.io.File;

public class RootDownloadHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {
    /**
     * 作用：主要是用来区分初始状态与已下载的状态
     */
    public boolean isDownload = false;

    public RootDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void onDownloadNewClick() {
        down();
    }

    @Override
    public void onDownloadConnectingClick() {
        super.onDownloadConnectingClick();
    }

    @Override
    public void onDownloadWaitClick() {
        super.onDownloadWaitClick();
    }

    @Override
    public void onDownloadingClick() {
        super.onDownloadingClick();
    }

    @Override
    public void onDownloadedClick() {
    }

    @Override
    public void onDownloadNoneClick() {


    }

    @Override
    public void onDownloadPausingClick() {
        super.onDownloadPausingClick();
    }

    @Override
    public void onDownloadPausedClick() {
        super.onDownloadPausedClick();
    }

    @Override
    public void onDownloadCancelingClick() {
        super.onDownloadCancelingClick();
    }

    @Override
    public void onDownloadFailedClick() {
        down();
    }

    private void down() {
        // This tests the field, not the method of the same name. While it is false, the file check
        // and install branch are skipped, so a new task is queued even if the APK is already on
        // disk.
        if (!isDownload) {
            addNewDownloadTask();
        } else {
            // Once the flag is set, an installed package takes priority over any file on disk.
            if (PackageUtils.isAppInstalled(mContext, "com.zalrezo.gundam")) {
                DownloadDialog.dismissInstance();
                PackageUtils.launchApp(mContext, "com.zalrezo.gundam");
            } else {
                // This calls the private method: true means the APK is not on disk.
                if (isDownload(mDownloadInfo)) {
                    addNewDownloadTask();
                } else {
                    DownloadDialog.dismissInstance();
                    // The dialog is closed before the installer opens on saveDir/saveName.
                    PackageUtils.installApk(BaseApplication.getInstance(), mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName());
                }
            }
        }
    }

    private boolean isDownload(BaseDownloadInfo downloadInfo) {
        return !FileUtils2.isFileExists(downloadInfo.getSaveDir(), downloadInfo.getSaveName());
    }

    /**
     * 添加新的下载任务
     */
    private void addNewDownloadTask() {
        // With no network connection, nothing is queued and a toast is shown using mContext.
        if (NetworkUtils2.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            ToastUtil.showToast(mContext, "无网络连接");
        }
    }
}
