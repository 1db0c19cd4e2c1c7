/*
 * Replacement for the download library's display helper (no registry serves it): while
 * registered, every state change of the task that its view shows is displayed through the
 * matching onDownload...Display method, on the main thread.
 */
package com.kaopu.download.abst;

import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

public abstract class ADownloadDisplayHelper<T extends BaseDownloadInfo> {

    protected IDownloadView<T> mDownloadView;

    public ADownloadDisplayHelper(IDownloadView<T> downloadView) {
        mDownloadView = downloadView;
    }

    public void registerDownloadReceiver() {
        BaseDownloadOperate.addDisplayHelper(this);
    }

    public void unregisterDownloadReceiver() {
        BaseDownloadOperate.removeDisplayHelper(this);
    }

    /** Called by the kernel on the main thread when a task changed, with the state it changed to. */
    @SuppressWarnings("unchecked")
    public void onDownloadChanged(BaseDownloadInfo info, BaseDownloadStateFactory.DownloadState state) {
        T task = (T) info;
        if (mDownloadView.checkDownloadState(task)) {
            setDownloadInfo(task);
            state.display(this);
        }
    }

    public abstract T getDownloadInfo();

    public abstract void setDownloadInfo(T info);

    public abstract void onDownloadNoneDisplay();

    public abstract void onDownloadNewDisplay();

    public abstract void onDownloadWaitDisplay();

    public abstract void onDownloadConnectDisplay();

    public abstract void onDownloadingDisplay();

    public abstract void onDownloadPausingDisplay();

    public abstract void onDownloadPausedDisplay();

    public abstract void onDownloadCancelingDisplay();

    public abstract void onDownloadedDisplay();

    public abstract void onDownloadFailedDisplay();
}
