/*
 * Maps clicks on a download button to actions by download state. New and failed clicks go to
 * down(); downloaded and none clicks do nothing; every other state defers to the base class.
 * down() either queues the download at once or, when the isDownload flag is set, tries three
 * things in order. It launches the gundam app if installed, otherwise queues a download if the
 * file is not yet on disk, otherwise installs the saved file.
 */
package com.zalrezo.mobileanjian.donwload;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.zalrezo.mobileanjian.view.floatview.va.DownloadFeWooApkDialog;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.io.File;

//处理下载按钮在各下载状态下的点击
public class RootDownloadHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {
    //为 true 时先检查应用是否已安装或已下载，否则直接添加下载任务
    public boolean isDownload = false;

    public RootDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void onDownloadedClick() {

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
    public void onDownloadNoneClick() {
    }

    /**
     * A failed download is retried along the same path as a fresh click.
     */
    @Override
    public void onDownloadFailedClick() {
        down();
    }

    /**
     * 添加文件下载任务
     */
    private void addNewDownloadTask() {
        // Without a network only a toast is shown and nothing is queued.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            ToastUtil.showToast(mContext, "无网络连接");
        }
    }

    private void down() {
        // The field and the private method share the name isDownload; this bare name reads the
        // flag.
        if (!isDownload) {
            addNewDownloadTask();
        } else {
            String packageName = "com.zalrezo.gundam";
            if (PackageUtils.isPackageInstalled(mContext, packageName)) {
                DownloadFeWooApkDialog.dismissDownloadFeWooDialog();
                PackageUtils.lanuchApk(mContext, packageName);
            } else {
                // Here the method is called: true means the file is missing from the save
                // directory, so it still has to be downloaded.
                if (isDownload(mDownloadInfo)) {
                    addNewDownloadTask();
                } else {
                    DownloadFeWooApkDialog.dismissDownloadFeWooDialog();
                    PackageUtils.installApplicationNormal(BaseApplication.getInstance(), mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName());
                }
            }
        }
    }

    /**
     * Returns true when saveName is absent from saveDir, meaning a download is still needed; the
     * parameter shadows the field of the same name.
     */
    private boolean isDownload(BaseDownloadInfo mDownloadInfo) {
        boolean isFileExits = FileUtils.isFileExits(mDownloadInfo.getSaveDir(), mDownloadInfo.getSaveName());
        if (!isFileExits) {
            return true;
        }
        return false;
    }
}
