/*
 * Routes clicks the same way as the app-version helper, except that every state other than
 * downloaded, new and failed is an empty override. Clicks while connecting, waiting, downloading,
 * pausing or cancelling, or with no state, are therefore swallowed instead of reaching the base
 * class. down() returns early when the state reports downloading. It queues a download task when
 * the saved file is missing and the network is available, and otherwise installs the file already
 * on disk.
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

public class DownloadVersionClickHelper extends BaseDownloadClickHelper<BaseDownloadInfo>
{
    public DownloadVersionClickHelper(IDownloadView<BaseDownloadInfo> iDownloadView)
    {
        super(iDownloadView);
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

    /**
     * Left empty, so the base class's handling for this state never runs.
     */
    @Override
    public void onDownloadingClick()
    {

    }

    @Override
    public void onDownloadWaitClick()
    {

    }

    @Override
    public void onDownloadConnectingClick()
    {

    }

    @Override
    public void onDownloadNoneClick()
    {

    }

    @Override
    public void onDownloadPausingClick()
    {

    }

    @Override
    public void onDownloadCancelingClick()
    {

    }

    @Override
    public void onDownloadFailedClick()
    {
        down();
    }

    /**
     * 添加一个下载任务
     */
    private void addNewDownloadTask()
    {
        if (NetworkUtils.isNetworkAvailable(mContext))
        {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else
        {
            ToastUtil.showToast(mContext, "无网络连接");
        }
    }

    /**
     * In the new, downloaded and failed states the downloading check normally passes, and the file
     * check alone decides between downloading and installing.
     */
    private void down()
    {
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
     * Returns true only when the file is absent.
     */
    private boolean isDownload(BaseDownloadInfo info)
    {
        return !FileUtils.isFileExits(info.getSaveDir(), info.getSaveName());
    }
}
