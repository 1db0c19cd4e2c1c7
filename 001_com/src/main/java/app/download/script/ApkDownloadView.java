/*
 * Binds one BaseDownloadInfo for an APK download to a display helper and to evroTiaHelper, and
 * turns the display helper's state callbacks into PlaybackCallback calls. startDownload registers
 * the receiver, reuses the stored record for the URL or builds a new one, binds it through
 * setDownloadInfo and then calls down on evroTiaHelper. The view and its inner ApkDisplayHelper
 * read and write the same downloadInfo field. The helper also sets the waiting flag that isWaiting
 * reports.
 */
package app.download.script;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.donwload.EvroTiaDownloadHelper;
import com.zalrezo.mobileanjian.vip.version.AppDownloadVersionCallBackImpl;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.script.listener.PlaybackCallback;
import app.util2.PathUtils;
import com.zalrezo.util.MD5Util;

public class ApkDownloadView implements IDownloadView<BaseDownloadInfo> {
    /**
     * Both helpers are built in field initializers with this, so they exist before any method
     * runs; each gets the record later through setDownloadInfo.
     */
    public ApkDisplayHelper displayHelper = new ApkDisplayHelper(this);
    public EvroTiaDownloadHelper evroTiaHelper = new EvroTiaDownloadHelper
            (this);
    /**
     * Null until setDownloadInfo or startDownload binds a record; clickDownload and getState
     * dereference it without a check.
     */
    public BaseDownloadInfo downloadInfo;


    public void clickDownload() {
        downloadInfo.onClick(evroTiaHelper);
    }

    /**
     * Only removes the download receiver; stopping the transfer goes through cancelTask.
     */
    @Override
    public void cancel() {
        displayHelper.unregisterDownloadReceiver();
    }


    /**
     * Matches by identification, which createDownloadInfo sets to the URL; with no record bound it
     * answers false instead of dereferencing null.
     */
    @Override
    public boolean checkDownloadState(BaseDownloadInfo downloadInfo) {
        if (this.downloadInfo == null) {
            return false;
        }

        return this.downloadInfo.getIdentification().equals(downloadInfo.getIdentification());
    }

    public void registerReceiver() {
        displayHelper.registerDownloadReceiver();
    }

    public void unregisterReceiver() {
        displayHelper.unregisterDownloadReceiver();
    }

    /**
     * Uses the application object as context, so the view holds no Activity.
     */
    @Override
    public Context getContext() {
        return BaseApplication.getInstance();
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
     * The record is passed to both helpers before display is called with displayHelper, so the
     * helper already points at it when display runs.
     */
    @Override
    public void setDownloadInfo(BaseDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        displayHelper.setDownloadInfo(this.downloadInfo);
        evroTiaHelper.setDownloadInfo(this.downloadInfo);
        this.downloadInfo.display(displayHelper);
    }

    /**
     * Maps states onto the outer callback: wait calls onPause, downloading reports percent,
     * completion calls onStop and failure calls onStart. It also keeps waiting, which is set on
     * wait and cleared on pause, completion, failure and cancel.
     */
    public class ApkDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {

        public ApkDisplayHelper(IDownloadView<BaseDownloadInfo> view) {
            super(view);
        }

        @Override
        public void onDownloadNoneDisplay() {

        }

        @Override
        public void onDownloadWaitDisplay() {
            if (callback != null) {
                callback.onPause();
            }
            waiting = true;
        }

        @Override
        public void onDownloadConnectDisplay() {

        }

        @Override
        public void onDownloadingDisplay() {
            // Percent as a whole number: 512 of 2048 bytes gives 0.25, times 100 gives 25; the int
            // cast truncates, so 99.9 becomes 99.
            if (callback != null) {
                callback.onProgress((int)(
                        computeProgress(downloadInfo.getdSize(),
                                downloadInfo.getfSize())
                                * 100.0F));
            }
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return downloadInfo;
        }

        /**
         * Writes the outer field, so the view and the helper never hold different records.
         */
        @Override
        public void setDownloadInfo(BaseDownloadInfo downloadInfo) {
            ApkDownloadView.this.downloadInfo = downloadInfo;
        }

        @Override
        public void onDownloadPausingDisplay() {

        }

        @Override
        public void onDownloadPausedDisplay() {
            waiting = false;
        }

        @Override
        public void onDownloadNewDisplay() {

        }

        @Override
        public void onDownloadedDisplay() {
            if (callback != null) {
                callback.onStop();
            }
            waiting = false;
        }

        @Override
        public void onDownloadFailedDisplay() {
            if (callback != null) {
                callback.onStart();
            }
            waiting = false;
        }

        @Override
        public void onDownloadCancelingDisplay() {
            waiting = false;
        }

        /**
         * A zero total returns 0; otherwise the double division would give Infinity or NaN.
         */
        public float computeProgress(long dSize, long fSize) {
            if (fSize == 0L) {
                return 0F;
            }

            return (float) (dSize * 1.0 / fSize * 1.0);
        }
    }

    /**
     * Identification and URL are both the URL, so later lookups and checkDownloadState match this
     * record. The name is the MD5 of the URL plus .apk, so one URL maps to one file in the
     * external app directory.
     */
    private BaseDownloadInfo createDownloadInfo(String url) {
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo();
        downloadInfo.setIdentification(url);
        downloadInfo.setUrl(url);
        downloadInfo.setSaveDir(PathUtils.getExternalAppDir(BaseApplication.getInstance()));
        downloadInfo.setSaveName(MD5Util.MD5(url) + ".apk");
        AppDownloadVersionCallBackImpl appDownloadVersionCallBack = new AppDownloadVersionCallBackImpl();
        downloadInfo.setCallBack(appDownloadVersionCallBack);
        return downloadInfo;
    }

    public boolean waiting = false;

    public boolean isWaiting() {
        return waiting;
    }

/**
 * May stay null; every use in ApkDisplayHelper checks it first.
 */
public PlaybackCallback callback;

public void setCallback(PlaybackCallback callback) {
    this.callback = callback;
}

public void startDownload(String url) {
    System.out.println("start url:" + url);
    registerReceiver();
    // A record already stored for this URL is reused with its state and file; createDownloadInfo
    // runs only on a miss.
    BaseDownloadInfo downloadInfo = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), url);
    if (downloadInfo != null) {
        this.downloadInfo = downloadInfo;
    }else {
        this.downloadInfo = createDownloadInfo(url);
    }
    setDownloadInfo(this.downloadInfo);
    evroTiaHelper.down();
}

/**
 * Unlike cancel, this leaves the receiver registered.
 */
public void cancelTask() {
    evroTiaHelper.cancelTask();
}
}
