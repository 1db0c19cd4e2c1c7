/*
 * A base click handler for download buttons that sends new and failed clicks to the subclass's
 * down(), which decides whether to download or use an existing file. Downloaded and none clicks do
 * nothing, and the remaining states defer to the library helper. isDownload and addNewDownloadTask
 * are shared by subclasses and work on the inherited mContext and mDownloadInfo.
 */
package com.zalrezo.mobileanjian.vip.donwload;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.util.FileUtils2;
import app.util2.NetworkUtils2;
import app.util2.ToastUtil;

public abstract class BaseDownloadHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {

    public BaseDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    public abstract void down();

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

    /**
     * Returns true when no file exists at saveDir/saveName, meaning a download is still needed;
     * read it as "should download", not "has downloaded".
     */
    public boolean isDownload(BaseDownloadInfo downloadInfo) {
        return !FileUtils2.isFileExists(downloadInfo.getSaveDir(), downloadInfo.getSaveName());
    }

    /**
     * 添加新的下载任务
     */
    public void addNewDownloadTask() {
        // With no network, no task is queued and a toast is shown instead, using the application
        // instance as its context.
        if (NetworkUtils2.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), "无网络连接");
        }
    }

}
