/*
 * Handles clicks on a game APK download button, with one callback per download state supplied by
 * the base download helper. A click in the "new" state first looks for a partial or finished APK
 * named after the URL's MD5, or an installed package. If any is found it goes straight to down();
 * otherwise it posts an EventBus event, picked by dataComeFromToGame, so a confirmation dialog can
 * be shown elsewhere. down() launches an installed app, ignores clicks during an active download,
 * and otherwise either enqueues the download or installs the saved file. The setters supply the
 * package name, app name, source code and views, and should be called before any click.
 */
package com.zalrezo.mobileanjian.vip.activity.find.download;

import android.util.Log;

import com.zalrezo.mobileanjian.vip.activity.find.event.FindToolBoxAppInfoEvent;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.activity.find.view.GameDownloadView;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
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

public class GameDownloadHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {

    private String appName;
    private String packageName;
    /**
     * Selects which event a fresh click posts: 1, 2 and 4 have their own branches, and any other
     * value, including the default 0, takes the generic download-dialog branch.
     */
    private int dataComeFromToGame;

    private Game game;
    private GameDownloadView gameDownloadView;

    @Override
    public void onDownloadNoneClick() {
        // A click in the "none" state only logs and starts nothing.
        Log.e("zzz", "onDownloadNoneClick--");

    }

    @Override
    public void onDownloadedClick() {
        Log.e("zzz", "onDownloadedClick--");
        down();
    }

    @Override
    public void onDownloadNewClick() {
        Log.e("zzz", "onDownloadNewClick--");
        // File names here come from the MD5 of the URL with ".apk.temp" or ".apk" appended. down()
        // and isDownload instead check the info's own save name.
        String tempVal = MD5Util.MD5(mDownloadInfo.getUrl()) + ".apk.temp";
        String apkVal = MD5Util.MD5(mDownloadInfo.getUrl()) + ".apk";

        boolean existTemp = FileUtils.isFileExits(mDownloadInfo.getSaveDir(), tempVal);
        boolean existApk = FileUtils.isFileExits(mDownloadInfo.getSaveDir(), apkVal);
        boolean packageExist = PackageUtils.isPackageInstalled(mContext, packageName);
        if (existTemp || existApk || packageExist) {
            // For source 1, a dialog event is posted with a null URL before launching or
            // installing, so the dialog can appear without offering a new download.
            if (dataComeFromToGame == 1) {
                EventBus.getDefault().post(new FindToolBoxAppInfoEvent.PopDialogEventFormAbGame(appName, null, gameDownloadView, game));
            }
            down();
            return;
        }
        // Sources 1 and 2 notify the optional click callback before posting; source 4 and the
        // default branch skip it.
        switch (dataComeFromToGame) {
            case 2:
                if (onClickerCallback != null) {
                    onClickerCallback.onClicker();
                }
                EventBus.getDefault().post(new FindToolBoxAppInfoEvent.PopDownloadDialogEvent(appName, mDownloadInfo.getUrl()));
                break;
            case 1:
                if (onClickerCallback != null) {
                    onClickerCallback.onClicker();
                }
                EventBus.getDefault().post(new FindToolBoxAppInfoEvent.PopDialogEventFormAbGame(appName, mDownloadInfo.getUrl(), gameDownloadView, game));
                break;
            case 4:
                EventBus.getDefault().post(new FindToolBoxAppInfoEvent.FindPopDialogEvent(appName, mDownloadInfo.getUrl()));
                break;
            default:
                EventBus.getDefault().post(new FindToolBoxAppInfoEvent.PopDownloadDialogEvent(appName, mDownloadInfo.getUrl()));
                break;
        }
    }

    @Override
    public void onDownloadConnectingClick() {
        Log.e("zzz", "onDownloadConnectingClick--");
        // The connecting, waiting, downloading, pausing, paused and canceling states all fall back
        // to the base class behaviour and only add a log line.
        super.onDownloadConnectingClick();
    }

    @Override
    public void onDownloadWaitClick() {
        Log.e("zzz", "onDownloadWaitClick--");
        super.onDownloadWaitClick();
    }

    @Override
    public void onDownloadingClick() {
        Log.e("zzz", "onDownloadingClick--");
        super.onDownloadingClick();
    }

    @Override
    public void onDownloadPausingClick() {
        Log.e("zzz", "onDownloadPausingClick--");
        super.onDownloadPausingClick();
    }

    @Override
    public void onDownloadPausedClick() {
        Log.e("zzz", "onDownloadPausedClick--");
        super.onDownloadPausedClick();
    }

    @Override
    public void onDownloadCancelingClick() {
        Log.e("zzz", "onDownloadCancelingClick--");
        super.onDownloadCancelingClick();
    }

    @Override
    public void onDownloadFailedClick() {
        Log.e("zzz", "onDownloadFailedClick--");
        // A failed download is retried through the same launch, install or download decision as
        // any other click.
        down();
    }

    public GameDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    /**
     * 开始添加任务
     */
    private void addNewDownloadTask() {
        // Without a network connection the task is not queued and only a toast is shown, so the
        // state stays unchanged.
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
        // An installed package takes priority: the app is launched and no file or download state
        // is checked.
        if (PackageUtils.isPackageInstalled(mContext, packageName)) {
            // 打开应用操作
            PackageUtils.lanuchApk(mContext, packageName);
            LogUtils.logError("GameDownloadHelper PackageUtil.lanuchApk");
            return;
        }

        // States are compared by their int values; during an active download the click is ignored,
        // so no second task is queued for the same info.
        if (mDownloadInfo.getState().getState().getIntValue() == BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {
            return;
        }

        // 安装包不存在则下载，否则安装
        if (isDownload(mDownloadInfo)) {
            addNewDownloadTask();
        } else {
            // The install path joins the save directory and save name, e.g. "/sdcard/dl" and
            // "a.apk" give "/sdcard/dl/a.apk".
            PackageUtils.installApplicationNormal(BaseApplication.getInstance(), mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName());
        }
    }

    /**
     * Returns true when the saved file is absent, meaning a download is still needed.
     */
    private boolean isDownload(BaseDownloadInfo downloadInfo) {
        return !FileUtils.isFileExits(downloadInfo.getSaveDir(), downloadInfo.getSaveName());
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public void setGameDownloadView(GameDownloadView gameDownloadView) {
        this.gameDownloadView = gameDownloadView;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDataComeFromToGame(int dataComeFromToGame) {
        this.dataComeFromToGame = dataComeFromToGame;
    }


    public interface OnClickerCallback {
        void onClicker();
    }

    /**
     * Optional hook fired just before the dialog event for sources 1 and 2; it may stay null, and
     * both call sites check it.
     */
    public OnClickerCallback onClickerCallback;

    public void setOnClickerCallback(OnClickerCallback onClickerCallback) {
        this.onClickerCallback = onClickerCallback;
    }

}
