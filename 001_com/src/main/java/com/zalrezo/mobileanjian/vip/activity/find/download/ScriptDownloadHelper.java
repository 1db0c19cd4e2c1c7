/*
 * Handles clicks on a script download button, so a tap either downloads the script file or runs
 * the saved one. Fresh, finished and failed clicks all go to down(), while the other states keep
 * the base helper's behaviour. down() ignores clicks during an active download and records the URL
 * in PathState. If the saved file is missing it queues a download; otherwise it runs the script
 * through one of two paths chosen by type. The floating path needs setMyFavoriteInfo beforehand,
 * and its async task can be stopped later through cancelTask.
 */
package com.zalrezo.mobileanjian.vip.activity.find.download;

import com.zalrezo.mobileanjian.vip.activity.find.asyn.ShowFloatAsyncTask;
import app.cache.state.PathState;
import com.zalrezo.mobileanjian.vip.event.Event;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwUILoading;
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

import java.io.File;

public class ScriptDownloadHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {

    /**
     * Types 1 and 2 run the script through the floating-window task; any other value, including
     * the default 0, uses the broadcast path.
     */
    private int type;

    /**
     * Supplies the script name for the loading dialog and the data for the floating task, so it is
     * required when type is 1 or 2.
     */
    private MyFavoriteInfo myFavoriteInfo;


    @Override
    public void onDownloadNoneClick() {

    }

    @Override
    public void onDownloadedClick() {
        down();
    }

    @Override
    public void onDownloadNewClick() {
        // Unlike the app helpers, a fresh click shows no confirmation and goes straight to
        // downloading or running.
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

    public ScriptDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    /**
     * 开始添加任务
     */
    private void addNewDownloadTask() {
        // Without a network connection only a toast appears and no task is queued.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            ToastUtil.showToast(mContext, "无网络连接");
        }
    }


    /**
     * 执行操作
     */
    private void down() {
        if (mDownloadInfo.getState().getState().getIntValue() == BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {
            //  当前应用正在下载--并且下载状态为下载中
            //指示当前应用下载状态为DOWNLOADING时的处理事件
            return;
        }
        // step 1 记录
        PathState.getInstance().setPath(mDownloadInfo.getUrl());
        // step 2 脚本文件不存在则下载，否则打开脚本
        if (isDownload(mDownloadInfo)) {
            LogUtils.logError("ScriptDownloadHelper:isDownload(mDownloadInfo)");
            addNewDownloadTask();
        } else {
            if (type == 1 || type == 2) {
                // With the floating option on, a loading dialog is shown unless one is already
                // visible, and an event asks the activity to hide. With the option off, the async
                // task still runs, just without these steps.
                if (PreferenceHelp.isOpenFloat(mContext)) {
                    if (!FwUILoading.isShowingDialog()) {
                        FwUILoading.showDialog(mContext, myFavoriteInfo.ScriptName, true, 0);
                    }
                    EventBus.getDefault().post(new Event.HideActivityEvent(true));
                }
                // The task is kept in a field so that cancelTask can stop it later.
                showFloatTask = new ShowFloatAsyncTask(mContext, myFavoriteInfo, 2);
                showFloatTask.execute();
            } else {
                // The non-floating path sends a request and then broadcasts the full script path,
                // i.e. save directory, separator and save name, together with the source URL.
                new ObtainRequestInfoUtils().startPostRequest(mContext, 1);
                ActivityNavigator.sendMqeScriptBroadcast(mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName(), mDownloadInfo.getUrl());
            }
        }
    }

    /**
     * True when the saved script file is absent, meaning it must be downloaded before it can run.
     */
    private boolean isDownload(BaseDownloadInfo downloadInfo) {
        return !FileUtils.isFileExits(downloadInfo.getSaveDir(), downloadInfo.getSaveName());
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMyFavoriteInfo(MyFavoriteInfo myFavoriteInfo) {
        this.myFavoriteInfo = myFavoriteInfo;
    }

    private ShowFloatAsyncTask showFloatTask;

    /**
     * Cancels with interruption allowed and clears the field, so a second call, or a call before
     * any task exists, does nothing.
     */
    public void cancelTask() {
        if (showFloatTask != null) {
            showFloatTask.cancel(true);
            showFloatTask = null;
        }
    }

}
