/*
 * Replacement for the download library's click helper (no registry serves it): a click on a
 * download view goes to the method for the task's state. By default a new or failed task starts,
 * a running one pauses and a paused one resumes.
 */
package com.kaopu.download;

import android.content.Context;

import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

public class BaseDownloadClickHelper<T extends BaseDownloadInfo> {

    protected IDownloadView<T> mDownloadView;
    protected Context mContext;
    protected T mDownloadInfo;

    public BaseDownloadClickHelper(IDownloadView<T> downloadView) {
        mDownloadView = downloadView;
        mContext = downloadView.getContext();
    }

    public void setDownloadInfo(T info) {
        mDownloadInfo = info;
    }

    public void onDownloadNoneClick() {
    }

    public void onDownloadNewClick() {
        BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
    }

    public void onDownloadWaitClick() {
        BaseDownloadOperate.pauseDownloadTask(mDownloadInfo);
    }

    public void onDownloadConnectingClick() {
        BaseDownloadOperate.pauseDownloadTask(mDownloadInfo);
    }

    public void onDownloadingClick() {
        BaseDownloadOperate.pauseDownloadTask(mDownloadInfo);
    }

    public void onDownloadPausingClick() {
    }

    public void onDownloadPausedClick() {
        BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
    }

    public void onDownloadCancelingClick() {
    }

    public void onDownloadedClick() {
    }

    public void onDownloadFailedClick() {
        BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
    }
}
