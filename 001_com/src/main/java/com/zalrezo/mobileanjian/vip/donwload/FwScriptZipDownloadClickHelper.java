/*
 * A click handler for a script archive download that keeps its own copies of isDownload and
 * addNewDownloadTask. New, downloaded and failed clicks call down(), which ignores clicks while
 * the task is downloading and records the URL in PathState. It then either queues the download
 * when the file is missing, or, with the file present, signals a task start through FeatureGate
 * and posts an option event on the EventBus if the floating window setting is on.
 */
package com.zalrezo.mobileanjian.vip.donwload;

import com.syterex.gundam.model.MyFavoriteInfo;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.cache.state.PathState;
import app.event.ActionEvents;
import app.util2.FeatureGate;
import app.script.helper.SettingsPrefs;
import app.util.FileUtils2;
import app.util2.NetworkUtils2;
import app.util2.ToastUtil;

import de.greenrobot.event.EventBus;

public class FwScriptZipDownloadClickHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {
    private MyFavoriteInfo myFavoriteInfo;

    public FwScriptZipDownloadClickHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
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
    public void onDownloadedClick() {
        // Unlike BaseDownloadHelper, a click in the downloaded state also runs down(), which takes
        // the start branch when the file is on disk.
        down();
    }

    @Override
    public void onDownloadNoneClick() {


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

    /**
     * 对外提供myFavoriteInfo类
     */
    public void setMyFavoriteInfo(MyFavoriteInfo myFavoriteInfo) {
        this.myFavoriteInfo = myFavoriteInfo;
    }

    public void cancelTask() {
    }

    private void down() {
        // The integer state codes are compared, so a repeat click during an active download does
        // nothing.
        if (mDownloadInfo.getState().getState().getIntValue() == BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {
            return;
        }
        // The URL is stored before the file check, so it is recorded on both branches.
        PathState.getInstance().setPath(mDownloadInfo.getUrl());
        if (isDownload(mDownloadInfo)) {
            addNewDownloadTask();
        } else {
            FeatureGate.onTaskStart("FwScriptZipDownloadClickHelper===");
            if (SettingsPrefs.isFloatingWindowEnabled(mContext)) {
                // Option code 17 is posted only when the floating window setting is enabled;
                // subscribers on the default EventBus receive it.
                EventBus.getDefault().post(new ActionEvents.OptionEvent(17));
            }
        }
    }

    private boolean isDownload(BaseDownloadInfo downloadInfo) {
        // True means the archive is absent and has to be downloaded.
        return !FileUtils2.isFileExists(downloadInfo.getSaveDir(), downloadInfo.getSaveName());
    }

    /**
     * 添加新的下载任务
     */
    private void addNewDownloadTask() {
        if (NetworkUtils2.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
        } else {
            // The toast uses the helper's own context here, not the application instance.
            ToastUtil.showToast(mContext, "无网络连接");
        }
    }
}
