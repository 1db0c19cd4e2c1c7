/*
 * Adapts download-button clicks to actions for a download view whose items are BaseDownloadInfo
 * records. The click callbacks route new and failed states to the subclass's down(), hand the
 * in-progress states to the parent class, and ignore clicks on downloaded or none. Subclasses
 * decide what down() does, usually by calling addNewDownloadTask, which queues the task only when
 * the network is reachable.
 */
package com.zalrezo.mobileanjian.donwload;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

public abstract class BaseDownloadHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {
    public BaseDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void onDownloadedClick() {

    }

    @Override
    public void onDownloadNewClick() {
        // A fresh item and a failed item both go through down(), so a retry after failure follows
        // the same path as a first download.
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

    @Override
    public void onDownloadNoneClick() {

    }

    /**
     * 添加下载任务
     */
    protected void addNewDownloadTask() {
        // Without a network the task is never queued; the user only sees a toast, and the item
        // keeps its current state.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), "无网络连接");
        }
    }

    /**
     * 是否需要下载
     */
    protected boolean isDownload(BaseDownloadInfo downloadInfo) {
        // Returns true when no file with the save name exists in the save directory, so any
        // existing file counts as already downloaded.
        boolean isDownload = !FileUtils.isFileExits(downloadInfo.getSaveDir(), downloadInfo.getSaveName());
        return isDownload;
    }


    /**
     * Called for new and failed clicks; each subclass chooses whether to check isDownload first.
     */
    public abstract void down();
}
