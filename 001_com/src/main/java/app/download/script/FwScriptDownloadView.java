/*
 * Binds one BaseDownloadInfo for a script ZIP to a display helper and to
 * FwScriptZipDownloadClickHelper, and reports failure and completion as EventBus posts. Both
 * helpers are built in the constructor. setDownloadInfo hands them the record and then calls
 * display with the display helper. The inner FwScriptDisplayHelper reads and writes the outer
 * downloadInfo field, so both see one record. Failure also shows a toast and deletes the partly
 * written ZIP, while completion only posts an OptionEvent.
 */
package app.download.script;

import android.content.Context;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.donwload.FwScriptZipDownloadClickHelper;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.event.ActionEvents;
import app.util2.AndroidUtils2;
import app.util2.PathUtils;
import com.zalrezo.util.MD5Util;

import de.greenrobot.event.EventBus;

import java.io.File;

public class FwScriptDownloadView implements IDownloadView<BaseDownloadInfo> {
    public FwScriptDisplayHelper displayHelper;
    public BaseDownloadInfo downloadInfo;
    public FwScriptZipDownloadClickHelper clickHelper;

    public FwScriptDownloadView() {
        this.displayHelper = new FwScriptDisplayHelper(this);
        this.clickHelper = new FwScriptZipDownloadClickHelper(this);

    }
    /**
     * Needs a bound record; the click is passed to it together with clickHelper.
     */
    public void clickDownload(){
        downloadInfo.onClick(clickHelper);
    }

    public void registerReceiver(){
        displayHelper.registerDownloadReceiver();
    }
    /**
     * Compares identifications, which createDownloadInfo sets to the URL; returns false while no
     * record is bound.
     */
    @Override
    public boolean checkDownloadState(BaseDownloadInfo downloadInfo) {
        if (this.downloadInfo == null) {
            return false;
        }

        return this.downloadInfo.getIdentification().equals(downloadInfo.getIdentification());
    }

    public void unregisterReceiver() {
        displayHelper.unregisterDownloadReceiver();
    }

    @Override
    public Context getContext() {
        return BaseApplication.getInstance();
    }

    /**
     * Leaves both the receiver and the task as they are; unregisterReceiver and cancelTask do that
     * work.
     */
    @Override
    public void cancel() {

    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        return downloadInfo.getState().getState();
    }

    @Override
    public void pause() {

    }

    /**
     * Both helpers receive the record before display runs with displayHelper.
     */
    @Override
    public void setDownloadInfo(BaseDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        displayHelper.setDownloadInfo(this.downloadInfo);
        clickHelper.setDownloadInfo(this.downloadInfo);
        this.downloadInfo.display(displayHelper);
    }
    /**
     * Stopping the task goes through clickHelper, and the receiver stays registered.
     */
    public void cancelTask() {
        clickHelper.cancelTask();
    }
    public class FwScriptDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {
        public FwScriptDisplayHelper(IDownloadView<BaseDownloadInfo> view) {
            super(view);
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return downloadInfo;
        }

        @Override
        public void setDownloadInfo(BaseDownloadInfo downloadInfo) {
            // Writing the outer field keeps the view and the helper on the same record.
            FwScriptDownloadView.this.downloadInfo = downloadInfo;
        }

        @Override
        public void onDownloadFailedDisplay() {
            AndroidUtils2.showToast(BaseApplication.getInstance().getString(R.string.loading_fail));
            // The events are posted before the file is removed. The path is saveDir, separator and
            // saveName; if nothing was written, exists is false and no delete happens.
            EventBus.getDefault().post(new ActionEvents.VisibleEvent(true));
            EventBus.getDefault().post(new ActionEvents.SyncEvent());
            //这一处是删除下载失败的脚本ZIP
            File file = new File(downloadInfo.getSaveDir() + File.separator + downloadInfo.getSaveName());
            if (file.exists()) {
                file.delete();
            }
        }

        @Override
        public void onDownloadedDisplay() {
            // Completion is announced only through this event, and the ZIP is left where it was
            // saved.
            EventBus.getDefault().post(new ActionEvents.OptionEvent(17));
        }

        @Override
        public void onDownloadPausingDisplay() {

        }

        @Override
        public void onDownloadPausedDisplay() {

        }

        @Override
        public void onDownloadNoneDisplay() {

        }

        @Override
        public void onDownloadingDisplay() {
        }

        @Override
        public void onDownloadWaitDisplay() {

        }

        @Override
        public void onDownloadConnectDisplay() {

        }

        @Override
        public void onDownloadNewDisplay() {

        }

        @Override
        public void onDownloadCancelingDisplay() {

        }
    }

    /**
     * The ZIP is named by the MD5 of the URL, so one URL resolves to one file in the ZIP
     * directory. The URL also serves as identification for checkDownloadState, and no callback is
     * set on the record.
     */
    private BaseDownloadInfo createDownloadInfo(String url) {
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo();
        downloadInfo.setIdentification(url);
        downloadInfo.setUrl(url);
        downloadInfo.setSaveDir(PathUtils.getZipDir());
        downloadInfo.setSaveName(MD5Util.MD5(url) + ".zip");
        return downloadInfo;
    }
}
