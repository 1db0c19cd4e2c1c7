/*
 * Handles clicks on a script-related app's download button through the base helper's per-state
 * callbacks. A click in the "new" state checks for a partial or finished APK named after the URL's
 * MD5, or an installed package. If one is found it calls down(); otherwise it posts a
 * download-dialog event carrying the app name and URL. down() launches the installed app, ignores
 * clicks while downloading, and otherwise queues the download when the saved file is missing or
 * installs it when present. setAppName and setPackageName must be called before clicks.
 */
package com.zalrezo.mobileanjian.vip.activity.find.download;

import com.zalrezo.mobileanjian.vip.activity.find.event.FindToolBoxAppInfoEvent;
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

    private String appName;
    private String packageName;

    @Override
    public void onDownloadNoneClick() {

    }

    @Override
    public void onDownloadedClick() {
        down();
    }

    @Override
    public void onDownloadNewClick() {
        // The existence checks use the MD5-of-URL names with ".apk.temp" or ".apk", not the info's
        // save name that down() checks.
        String tempVal = MD5Util.MD5(mDownloadInfo.getUrl()) + ".apk.temp";
        String apkVal = MD5Util.MD5(mDownloadInfo.getUrl()) + ".apk";
        boolean existTemp = FileUtils.isFileExits(mDownloadInfo.getSaveDir(), tempVal);
        boolean existApk = FileUtils.isFileExits(mDownloadInfo.getSaveDir(), apkVal);
        boolean packageExist = PackageUtils.isPackageInstalled(mContext, packageName);
        if (existTemp || existApk || packageExist) {
            down();
            return;
        }
        // No download starts here: the event only asks a listener to show a dialog for this app
        // and URL.
        EventBus.getDefault().post(new FindToolBoxAppInfoEvent.PopDownloadDialogEvent(appName, mDownloadInfo.getUrl()));
    }

    @Override
    public void onDownloadConnectingClick() {
        // Connecting, waiting, downloading, pausing, paused and canceling clicks keep the base
        // class behaviour unchanged.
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
        // A click on a failed download re-enters down(), which re-queues the download or installs
        // an already saved file.
        down();
    }

    public ScriptAppDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    /**
     * 开始添加任务
     */
    private void addNewDownloadTask() {
        // The task is queued only with a network connection; otherwise a toast is shown and
        // nothing else changes.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            ToastUtil.showToast(mContext, "无网络连接");
        }
    }


    /**
     * 执行操作
     */
    public void down() {
        if (PackageUtils.isPackageInstalled(mContext, packageName)) {
            // 打开应用操作
            PackageUtils.lanuchApk(mContext, packageName);
            return;
        }
        // During an active download further clicks return early, so the same info is not queued
        // twice.
        if (mDownloadInfo.getState().getState().getIntValue() == BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {
            return;
        }
        // 安装包不存在则下载，否则安装
        if (isDownload(mDownloadInfo)) {
            addNewDownloadTask();
        } else {
            // Installs from the save directory plus the save name, joined with the platform file
            // separator.
            PackageUtils.installApplicationNormal(BaseApplication.getInstance(), mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName());
        }
    }

    private boolean isDownload(BaseDownloadInfo downloadInfo) {
        return !FileUtils.isFileExits(downloadInfo.getSaveDir(), downloadInfo.getSaveName());
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
