/* Replacement for the download library's view contract (no registry serves it). */
package com.kaopu.download.intf;

import android.content.Context;

import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.kernel.BaseDownloadInfo;

public interface IDownloadView<T extends BaseDownloadInfo> {

    Context getContext();

    T getDownloadInfo();

    void setDownloadInfo(T info);

    /** True when this view shows the given task. */
    boolean checkDownloadState(T info);

    BaseDownloadStateFactory.State getState();

    void pause();

    void cancel();
}
