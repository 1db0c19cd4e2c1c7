/*
 * Download button that fetches either a fixed root tool apk or, in FeWoo mode, an apk from a
 * caller-given url, and draws a label or a progress bar in a FrameLayout. setDownloadFeWooInfo
 * picks the mode, checks whether the package in GUNDAM_PACKAGE is installed and passes the mode to
 * the RootDownloadHelper. setInfo then looks up or builds the record and binds it. The inner
 * display helper reads feWooDownload and installed to pick the idle label, shows progress while
 * waiting or downloading, and on completion closes the optional rootDownDialog and the shared
 * download dialog. Call setDownloadFeWooInfo before setInfo, because setInfo reads feWooDownload
 * to decide which record to build.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.download;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.donwload.RootDownloadCallBack;
import com.zalrezo.mobileanjian.vip.donwload.RootDownloadHelper;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.util2.PathUtils;
import app.ui.dialog4.DownloadDialog;
import com.zalrezo.util.MD5Util;

import java.io.File;

public class RootDwonloadView extends FrameLayout implements IDownloadView<BaseDownloadInfo>, View.OnClickListener {

    public BaseDownloadInfo downloadInfo;
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Decides both the record setInfo builds and the idle label; false means root tool mode.
     */
    public boolean feWooDownload = false;
    public Context context;
    /**
     * Optional; it is closed on completion only when it has been set and is showing.
     */
    public Dialog rootDownDialog;
    /**
     * Refreshed only in setDownloadFeWooInfo, so it reflects the install check made at that
     * moment.
     */
    public boolean installed = false;
    public static final String GUNDAM_PACKAGE = "com.zalrezo.gundam";

    public RootDwonloadView(Context context) {
        super(context);
        initView(context);
    }

    public RootDwonloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_root_down_pb, this);
        progressText = (TextView) findViewById(R.id.update_download_tv);
        progressBar = (ProgressBar) findViewById(R.id.update_pro);
        // The whole view is the click target.
        setOnClickListener(this);
    }

    public void showTextResource(int text) {
        progressText.setText(text);
        progressText.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * Shows only the bar, with the percentage truncated: 750 of 1000 bytes gives 75.
     */
    public void showProgress() {
        progressText.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        float ratio = getProgressRatio(downloadInfo.getdSize(), downloadInfo.getfSize());
        int progress = (int) (ratio * 100);
        progressBar.setProgress(progress);
    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo baseDownloadInfo) {
        // Matches on identification; with no record bound, the answer is false.
        return downloadInfo == null ? false : downloadInfo.getIdentification().equals(baseDownloadInfo.getIdentification());
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        // Needs a bound record, so call it only after setInfo or setDownloadInfo.
        return downloadInfo.getState().getState();
    }

    @Override
    public void onAttachedToWindow() {
        // Paired with unregisterDownloadReceiver in onDetachedFromWindow, bracketing the time the
        // view is attached.
        displayHelper.registerDownloadReceiver();
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // Every click on the view is handed, together with the helper, to the bound record, so
        // setInfo must have run first.
        downloadInfo.onClick(downloadHelper);
    }

    @Override
    public void onDetachedFromWindow() {
        displayHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
    }

    public void setDownloadFeWooInfo(boolean feWooDownload) {
        this.feWooDownload = feWooDownload;

        // The label set here holds until a display callback of the bound record replaces it.
        installed = PackageUtils.isInstalled(context, GUNDAM_PACKAGE);
        if (installed) {
            showTextResource(R.string.open_app);
        } else {
            showTextResource(R.string.set_up);
        }

        // The helper keeps its own copy of the mode, so changing feWooDownload without this method
        // leaves the two out of step.
        downloadHelper.isDownload = feWooDownload;
    }

    @Override
    public void setDownloadInfo(BaseDownloadInfo downloadInfo) {
        // The field is set first, then both helpers, then display, so any callback that display
        // triggers sees the new record.
        this.downloadInfo = downloadInfo;
        displayHelper.setDownloadInfo(this.downloadInfo);
        downloadHelper.setDownloadInfo(this.downloadInfo);
        this.downloadInfo.display(displayHelper);
    }

    public void setInfo(String url) {
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(context, url);
        if (info != null) {
            downloadInfo = info;
        } else {
            // Without a FeWoo download the fixed root tool package is used instead of the url
            if (feWooDownload) {
                downloadInfo = createDownloadInfo(url);
            } else {
                downloadInfo = createRootDownloadInfo();
            }
        }
        setDownloadInfo(downloadInfo);
    }

    private BaseDownloadInfo createRootDownloadInfo() {
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo();
        // The identification and file name are fixed, so every root-mode view maps to the same
        // record and the same root.apk file.
        downloadInfo.setIdentification("http://help.tools.example/root.apk");
        downloadInfo.setUrl("http://help.tools.example/root.apk");
        downloadInfo.setSaveDir(PathUtils.getAppRootDir());
        downloadInfo.setSaveName("root.apk");
        downloadInfo.setCallBack(new RootDownloadCallBack());
        return downloadInfo;
    }

    /**
     * Both helper fields are initializers, which run after the FrameLayout constructor returns and
     * before initView in this class's constructor body.
     */
    public RootDownloadHelper downloadHelper = new RootDownloadHelper(this);

    public RootDownloadDisplayHelper displayHelper = new RootDownloadDisplayHelper(this);

    /**
     * Adapts library states to this view; the none, connect, pausing, canceling and paused states
     * leave the UI unchanged.
     */
    public class RootDownloadDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {

        public RootDownloadDisplayHelper(IDownloadView<BaseDownloadInfo> downloadView) {
            super(downloadView);
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return downloadInfo;
        }

        @Override
        public void setDownloadInfo(BaseDownloadInfo baseDownloadInfo) {
            downloadInfo = baseDownloadInfo;
        }

        @Override
        public void onDownloadNoneDisplay() {

        }

        @Override
        public void onDownloadNewDisplay() {
            // FeWoo mode shows the open or set-up label according to the install check, and root
            // tool mode shows the tool download label.
            if (feWooDownload) {
                if (installed) {
                    showTextResource(R.string.open_app);
                } else {
                    showTextResource(R.string.set_up);
                }
            } else {
                showTextResource(R.string.btn_tool_download);
            }
        }

        @Override
        public void onDownloadWaitDisplay() {
            showProgress();
        }

        @Override
        public void onDownloadConnectDisplay() {

        }

        @Override
        public void onDownloadingDisplay() {
            showProgress();
        }

        @Override
        public void onDownloadPausingDisplay() {
        }

        @Override
        public void onDownloadCancelingDisplay() {
        }

        @Override
        public void onDownloadPausedDisplay() {
        }

        @Override
        public void onDownloadedDisplay() {
            showTextResource(R.string.download_comple);
            // The optional dialog is dismissed only when it was set and is still showing; the
            // shared download dialog is closed either way.
            if (rootDownDialog != null && rootDownDialog.isShowing()) {
                rootDownDialog.dismiss();
            }
            DownloadDialog.dismissInstance();
        }

        @Override
        public void onDownloadFailedDisplay() {
            showTextResource(R.string.download_error);
            // The path is rebuilt from the save dir and name on the record, and any file left
            // there is removed.
            File file = new File(downloadInfo.getSaveDir() + File.separator + downloadInfo.getSaveName());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    // Downloaded part of the file, 0 while the total size is unknown
    public static float getProgressRatio(long dSize, long fSize) {
        if (fSize == 0) {
            return 0;
        } else {
            // The division is done in double so that long sizes do not divide as integers, and the
            // result is narrowed to float.
            return (float) ((dSize * 1.0) / fSize * 1.0);
        }
    }

    public void setRootDownDialog(Dialog rootDownDialog) {
        this.rootDownDialog = rootDownDialog;
    }

    private BaseDownloadInfo createDownloadInfo(String url) {
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo();
        downloadInfo.setIdentification(url);
        downloadInfo.setUrl(url);
        downloadInfo.setSaveDir(PathUtils.getAppRootDir());
        // The MD5 hash of the url gives each url its own fixed apk name in the app root directory.
        downloadInfo.setSaveName(MD5Util.MD5(url) + ".apk");
        downloadInfo.setCallBack(new RootDownloadCallBack());
        return downloadInfo;
    }

    public void startDownload() {
        // Calls the helper's downloading action directly instead of going through the record's
        // onClick, so a record must be bound first.
        downloadHelper.onDownloadingClick();
    }

    @Override
    public void cancel() {
    }

    @Override
    public void pause() {
    }
}
