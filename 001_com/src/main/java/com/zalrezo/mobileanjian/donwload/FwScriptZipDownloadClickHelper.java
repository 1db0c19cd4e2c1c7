/*
 * Handles clicks for a script zip. When a clicked item is not already downloading, it either
 * queues the download or, if the zip is already on disk, runs the script's floating-window task.
 * down() records the URL in ScriptDownloadManager first. It then checks for the saved file: if the
 * file is missing it adds a network-gated download task. If the file is present and the floating
 * window is enabled in preferences, it shows a loading dialog and posts a dismiss event before
 * starting ShowFloatAsyncTask. The favorite info must be supplied through setMyFavoriteInfo, and
 * the running task can be stopped with cancelTask.
 */
package com.zalrezo.mobileanjian.donwload;

import com.zalrezo.mobileanjian.activity.find.asyn.ShowFloatAsyncTask;
import com.zalrezo.mobileanjian.activity.find.manager.ScriptDownloadManager;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.view.floatview.fw.FwUILoading;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import de.greenrobot.event.EventBus;

/**
 * 下载点击处理类
 */
public class FwScriptZipDownloadClickHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {
    /**
     * Supplies the script name for the loading dialog and the data for the floating task, so it
     * must be set before down() reaches the already-downloaded branch.
     */
    private MyFavoriteInfo myFavoriteInfo;
    /**
     * Holds only the most recent floating task; each already-downloaded click replaces it, and
     * cancelTask stops and clears it.
     */
    private ShowFloatAsyncTask showFloatTask;

    public FwScriptZipDownloadClickHelper(
            IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void onDownloadedClick() {
        // A click on a finished item also goes through down(); because the file exists, it opens
        // the floating window instead of downloading again.
        down();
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
    public void onDownloadFailedClick() {
        down();
    }

    @Override
    public void onDownloadNoneClick() {

    }

    /**
     * 添加下载任务
     */
    private void addNewDownloadTask() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);

        } else {
            ToastUtil.showToast(mContext, "无网络连接");
        }
    }

    /**
     * 开始下载，已下载则异步显示悬浮窗
     */

    private void down() {
        // While the item is DOWNLOADING the click does nothing, so repeated taps during a transfer
        // never queue a second task or start the floating window.
        if (mDownloadInfo.getState().getState().getIntValue() != BaseDownloadStateFactory.State.DOWNLOADING
                .getIntValue()) {
            //设置当前下载脚本的URL
            ScriptDownloadManager.getInstance().setUrl(mDownloadInfo.getUrl());
            //是否需要执行下载
            if (isDownload(mDownloadInfo)) {
                //是否执行新的下载任务
                addNewDownloadTask();
            } else {
                // This is the already-on-disk branch: no network access is needed here.
                LogUtils.logError("FwScriptZipDownloadClickHelper===");
                //是否悬浮窗开启的如果是显示等待的loading
                if (PreferenceHelp.isOpenFloat(mContext)) {
                    //如果没有显示就显示
                    if (!FwUILoading.isShowingDialog()) {
                        // Opens the dialog only when none is showing, so repeated clicks do not
                        // stack dialogs.
                        FwUILoading.showDialog(mContext, myFavoriteInfo.ScriptName,
                                true, 0);
                    }
                    //dismiss
                    EventBus.getDefault().post(
                            new Event.FwScriptDialogDismiss(17));
                }
                // A new task is created on every such click; the previous reference is dropped
                // without being cancelled.
                showFloatTask = new ShowFloatAsyncTask(mContext, myFavoriteInfo, 1);
                showFloatTask.execute();
            }
        }
    }

    /**
     * True when the zip is absent from the save directory under its save name.
     */
    private boolean isDownload(BaseDownloadInfo downloadInfo) {
        // 文件是否已经存在
        boolean isDownload = !FileUtils.isFileExits(downloadInfo.getSaveDir(), downloadInfo.getSaveName());
        return isDownload;
    }

    /**
     * 对外提供myFavoriteInfo类
     *
     * @param myFavoriteInfo
     */
    public void setMyFavoriteInfo(MyFavoriteInfo myFavoriteInfo) {
        this.myFavoriteInfo = myFavoriteInfo;
    }

    public void cancelTask() {
        // The null check and the reset make repeated calls harmless once the task has been
        // cancelled.
        if (null != showFloatTask) {
            showFloatTask.cancel(true);
            showFloatTask = null;
        }
    }
}
