/*
 * Handles clicks on a script download button. Clicks in the downloaded, new and failed states all
 * go through down(), the in-progress states defer to the base class, and a click in the none state
 * does nothing. down() records the URL with ScriptDownloadManager, then either queues a download
 * when the file is missing from disk or launches the downloaded script. Types 1 and 2 launch
 * through ShowFloatAsyncTask with the favourite info, and other types launch through IntentUtil
 * with the saved path. setType and setMyFavoriteInfo are read by down(), so they belong before any
 * click, and cancelTask stops the launch task.
 */
package com.zalrezo.mobileanjian.activity.find.download;

import com.zalrezo.mobileanjian.activity.find.asyn.ShowFloatAsyncTask;
import com.zalrezo.mobileanjian.activity.find.manager.ScriptDownloadManager;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.utils.ObtainRequestInfoUtils;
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

import java.io.File;

public class ScriptDownloadHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {
    private int type;
    private MyFavoriteInfo myFavoriteInfo;

    public ScriptDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void onDownloadNoneClick() {

    }

    @Override
    public void onDownloadedClick() {
        down();
    }

    @Override
    public void onDownloadNewClick() {
        down();
    }

    @Override
    public void onDownloadFailedClick() {
        down();
    }

    @Override
    public void onDownloadCancelingClick() {
        super.onDownloadCancelingClick();
    }

    @Override
    public void onDownloadPausedClick() {
        super.onDownloadPausedClick();
    }

    @Override
    public void onDownloadPausingClick() {
        super.onDownloadPausingClick();
    }

    @Override
    public void onDownloadingClick() {
        super.onDownloadingClick();
    }

    @Override
    public void onDownloadWaitClick() {
        super.onDownloadWaitClick();
    }

    @Override
    public void onDownloadConnectingClick() {
        super.onDownloadConnectingClick();
    }


    /**
     * Queues the task only when the network is reported available; otherwise a toast is shown and
     * nothing is queued.
     */
    private void addNewDownloadTask() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            ToastUtil.showToast(mContext, "无网络连接");
        }
    }

    /**
     * 打开脚本宝典或者脚本下载脚本
     */
    private void down() {
        // Ignores a click while the item is already downloading, comparing the states by their int
        // values.
        if (mDownloadInfo.getState().getState().getIntValue() == BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {
            return;
        }
        //保存当前正在下载的url
        ScriptDownloadManager.getInstance().setUrl(mDownloadInfo.getUrl());
        // isDownload is true when the file is absent, so a missing file starts a download and an
        // existing one is launched.
        if (isDownload(mDownloadInfo)) {//如果还没下载--------->下载，否则导入/启动脚本
            LogUtils.logError("ScriptDownloadHelper:isDownload(mDownloadInfo)");
            addNewDownloadTask();
        } else {
            // Both branches below read myFavoriteInfo, for the dialog title and for the task, so
            // it must be set for types 1 and 2.
            if (type == 1 || type == 2) {//如果是脚本宝典的脚本，点击的时候要将页面隐藏掉
                if (PreferenceHelp.isOpenFloat(mContext)) {
                    // Avoids stacking a second loading dialog when one is already showing.
                    if (!FwUILoading.isShowingDialog()) {
                        FwUILoading.showDialog(mContext, myFavoriteInfo.ScriptName, true, 0);
                    }
                    // The activity is hidden only when the floating window preference is on.
                    EventBus.getDefault().post(new Event.HideActivityEvent(true));
                }
                //脚本宝典去启动脚本
                showFloatTask = new ShowFloatAsyncTask(mContext, myFavoriteInfo, 2);
                // Kept in a field so cancelTask can stop it; a later click replaces the reference
                // without cancelling the earlier task.
                showFloatTask.execute();
            } else {//其他脚本通过保存路径启动
                ObtainRequestInfoUtils utils = new ObtainRequestInfoUtils();
                utils.startPostRequest(mContext, 1);
                // Joins save dir, separator and save name, the same pair isDownload checks; for
                // example, dir "/sdcard/s" and name "a.zip" give "/sdcard/s/a.zip". The URL is
                // passed as the id.
                IntentUtil.toMqeScriptReceive(mDownloadInfo.getSaveDir() + File.separator + mDownloadInfo.getSaveName(), mDownloadInfo.getUrl());
            }
        }
    }

    private ShowFloatAsyncTask showFloatTask;

    /**
     * Returns true when the file is not on disk, meaning it still has to be downloaded.
     */
    private boolean isDownload(BaseDownloadInfo evtInfo) {
        boolean isExits = FileUtils.isFileExits(evtInfo.getSaveDir(), evtInfo.getSaveName());
        return !isExits;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMyFavoriteInfo(MyFavoriteInfo myFavoriteInfo) {
        this.myFavoriteInfo = myFavoriteInfo;
    }

    /**
     * Cancels with interruption allowed and clears the field, so repeated calls do nothing.
     */
    public void cancelTask() {
        if (showFloatTask != null) {
            showFloatTask.cancel(true);
            showFloatTask = null;
        }
    }
}
