/*
 * Turns clicks on a script app's download view into actions chosen by the current download state.
 * A click in the new state posts one download dialog event when no partial file, finished file or
 * installed package exists, and otherwise calls down(). down() launches the installed package,
 * queues a download when the saved file is missing, or installs the existing file, and does
 * nothing while a download is running. setAppName and setPackageName must be called before clicks,
 * since the handlers read both fields.
 */
package com.zalrezo.mobileanjian.activity.find.download;

import com.zalrezo.mobileanjian.activity.find.event.FindToolBoxAppInfoEvent;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ScriptAppDownloadHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {
    /**
     * Passed in the dialog event, while packageName is used for the installed check and the
     * launch.
     */
    private String appName;
    private String packageName;
    public ScriptAppDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void onDownloadedClick() {
        down();
    }

    @Override
    public void onDownloadNewClick() {
        // For a URL whose MD5 is h, the checked files are h.apk.temp and h.apk in the save
        // directory.
        String tempFileName = MD5Util.MD5(mDownloadInfo.getUrl()) + ".apk.temp";
        String appFileName = MD5Util.MD5(mDownloadInfo.getUrl()) + ".apk";
        boolean isFileExits = FileUtils.isFileExits(mDownloadInfo.getSaveDir(), tempFileName);
        boolean isAppFileExits = FileUtils.isFileExits(mDownloadInfo.getSaveDir(), appFileName);
        boolean isInstall = PackageUtils.isPackageInstalled(mContext, packageName);
        // Unlike the game helper, this helper has one dialog path and no click callback.
        if (!isFileExits && !isAppFileExits && !isInstall) {
            EventBus.getDefault().post(new FindToolBoxAppInfoEvent.PopDownloadDialogEvent(appName, mDownloadInfo.getUrl()));
        } else {
            down();
        }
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
        // A failed download is retried through down().
        down();
    }

    @Override
    public void onDownloadNoneClick() {

    }

    /**
     * Queues the task only when the network is available, and otherwise shows a toast.
     */
    private void addNewDownloadTask() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            ToastUtil.showToast(mContext, "无网络连接");
        }
    }
    public void down() {
        // An installed package is launched and no download is started.
        if (PackageUtils.isPackageInstalled(mContext, packageName)) {
            PackageUtils.lanuchApk(mContext, packageName);
        } else {
            // While the state is DOWNLOADING, clicks have no effect here.
            if (mDownloadInfo.getState().getState().getIntValue() != BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {
                if (isDownload(mDownloadInfo)) {
                    addNewDownloadTask();
                } else {
                    // Installs the file at the save directory, the separator and the save name
                    // joined together.
                    PackageUtils.installApplicationNormal(BaseApplication.getInstance(),mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName());
                }
            }
        }
    }


    /**
     * Returns true when the saved file is absent, so down() queues a download instead of
     * installing.
     */
    private boolean isDownload(BaseDownloadInfo baseDownloadInfo) {
        boolean isFileExits = FileUtils.isFileExits(baseDownloadInfo.getSaveDir(), baseDownloadInfo.getSaveName());
        return !isFileExits;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
