/*
 * Decides what a click on a version-download view does, based on the download's state. Clicks in
 * the downloaded, new and failed states go through down(), the none state does nothing, and the
 * other states fall back to the base helper's handling. down() ignores the click while a download
 * is running. It starts a new download task when the target file is absent from disk, and
 * otherwise hands the saved file to the package installer. mContext and mDownloadInfo come from
 * the base class and must be set before any click arrives.
 */
package com.zalrezo.mobileanjian.vip.version;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.io.File;

public class AppDownloadVersionClickHelper extends BaseDownloadClickHelper<BaseDownloadInfo>
{
    public AppDownloadVersionClickHelper(IDownloadView<BaseDownloadInfo> view)
    {
        super(view);
    }

    @Override
    public void onDownloadedClick()
    {
        down();
    }

    @Override
    public void onDownloadNewClick()
    {
        down();
    }

    @Override
    public void onDownloadConnectingClick()
    {
        super.onDownloadConnectingClick();
    }

    @Override
    public void onDownloadWaitClick()
    {
        super.onDownloadWaitClick();
    }

    @Override
    public void onDownloadingClick()
    {
        super.onDownloadingClick();
    }

    @Override
    public void onDownloadPausingClick()
    {
        super.onDownloadPausingClick();
    }

    @Override
    public void onDownloadPausedClick()
    {
        super.onDownloadPausedClick();
    }

    @Override
    public void onDownloadCancelingClick()
    {
        super.onDownloadCancelingClick();
    }

    @Override
    public void onDownloadFailedClick()
    {
        down();
    }

    @Override
    public void onDownloadNoneClick()
    {

    }

    /**
     * 添加一个下载任务
     */
    private void addNewDownloadTask()
    {
        // Without a network no task is added and the user only sees a toast, so the click can
        // simply be repeated later.
        if (NetworkUtils.isNetworkAvailable(mContext))
        {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else
        {
            ToastUtil.showToast(mContext, "无网络连接");
        }
    }

    /**
     * Example: with saveDir "/sdcard/dl" and saveName "app.apk", an existing file sends
     * "/sdcard/dl/app.apk" to the installer, while a missing file queues a download instead.
     */
    private void down()
    {
        // The state is compared as an int, so a click during an active download returns here
        // rather than queuing a duplicate task.
        int state = mDownloadInfo.getState().getState().getIntValue();
        if (state == BaseDownloadStateFactory.State.DOWNLOADING.getIntValue())
        {
            return;
        }

        if (isDownload(mDownloadInfo))
        {
            addNewDownloadTask();
        } else
        {
            PackageUtils.installApplicationNormal(BaseApplication.getInstance(), mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName());
        }
    }

    /**
     * True means a download is needed: no file exists at saveDir/saveName.
     */
    private boolean isDownload(BaseDownloadInfo info)
    {
        return !FileUtils.isFileExits(info.getSaveDir(), info.getSaveName());
    }
}
