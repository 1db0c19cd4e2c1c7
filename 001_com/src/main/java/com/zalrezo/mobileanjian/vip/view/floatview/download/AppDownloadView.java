/*
 * Shows an in-app update download inside a version dialog. It inflates a layout with three parts:
 * a single update button, a row with immediate and cancel buttons, and a progress bar with text.
 * setInfo looks up or builds the download record for a url, and setDownloadInfo passes it to both
 * helpers before asking it to display its state. The inner display helper turns state callbacks
 * into UI changes: waiting, connecting and downloading show progress, completion closes the
 * dialog, and failure deletes the file and restores the buttons. setUpdateType and
 * setUpdateVersionDialogFragment must be called before the buttons or the end states are reached,
 * because those paths read updateType and versionDialog.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.version.AppDownloadVersionCallBackImpl;
import com.zalrezo.mobileanjian.vip.view.dialog.UpdateVersionDialogFragment;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import com.zalrezo.mobileanjian.vip.version.AppDownloadVersionClickHelper;
import app.util2.PathUtils;
import com.zalrezo.util.MD5Util;
import app.util2.ToastUtils2;

import java.io.File;

public class AppDownloadView extends LinearLayout implements IDownloadView<BaseDownloadInfo>, View.OnClickListener {

    public TextView updateButton;
    public ProgressBar progressBar;
    public TextView progressText;
    public Context context;
    public LinearLayout updateLayout;
    public TextView immediateButton;
    public TextView cancelButton;
    /**
     * "1" selects the two-button row and any other value the single update button; it is read
     * again on failure to bring back the same controls.
     */
    public String updateType;
    /**
     * Dismissed both on cancel and on completion, so it has to be set before either can happen.
     */
    public UpdateVersionDialogFragment versionDialog;
    /**
     * Shared with the inner display helper, which reads and replaces this same field through its
     * getDownloadInfo and setDownloadInfo.
     */
    public BaseDownloadInfo downloadInfo;
    public AppDownloadVersionClickHelper downloadHelper;
    /**
     * Built as a field initializer, so it already exists when the view is attached and registers
     * through it.
     */
    public AppDownloadDisplayHelper displayHelper = new AppDownloadDisplayHelper(this);

    public AppDownloadView(Context context) {
        super(context);
        downloadHelper = new AppDownloadVersionClickHelper(this);
        initView(context);
    }

    public AppDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        downloadHelper = new AppDownloadVersionClickHelper(this);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout, which is what the findViewById calls below search.
        LayoutInflater.from(getContext()).inflate(R.layout.view_app_download_layout, this);
        updateButton = (TextView) findViewById(R.id.duvl_update_btn);
        progressBar = (ProgressBar) findViewById(R.id.duvl_progress_pb);
        progressText = (TextView) findViewById(R.id.duvl_progress_tv);
        updateLayout = (LinearLayout) findViewById(R.id.duvl_update_layout);
        immediateButton = (TextView) findViewById(R.id.duvl_update_immediate_btn);
        cancelButton = (TextView) findViewById(R.id.duvl_update_cancle_btn);
        // All three buttons share this view as their listener, and onClick tells them apart by id.
        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        immediateButton.setOnClickListener(this);
    }

    public void showToast(int text) {
        ToastUtils2.show(context, context.getString(text));
    }


    /**
     * Switches to progress mode by hiding both button variants, then draws the percentage from the
     * downloaded and total sizes of the bound record.
     */
    public void showProgress() {
        updateButton.setVisibility(View.GONE);
        updateLayout.setVisibility(View.GONE);
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        float ratio = getProgressRatio(downloadInfo.getdSize(), downloadInfo.getfSize());
        // The cast truncates toward zero: 512 of 2048 bytes gives a ratio of 0.25 and progress 25,
        // while 2047 of 2048 still shows 99.
        int progress = (int) (ratio * 100);
        progressBar.setProgress(progress);
        progressText.setText(context.getResources().getString(R.string.update_progress_tv, progress));
    }

    // Downloaded part of the file, 0 while the total size is unknown
    public static float getProgressRatio(long dSize, long fSize) {
        if (fSize == 0) {
            return 0;
        } else {
            // The division is done in double so that two long sizes do not divide as integers, and
            // the result is then narrowed to float.
            return (float) ((dSize * 1.0) / fSize * 1.0);
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo baseDownloadInfo) {
        // Records are matched by identification, which createDownloadInfo sets to the url; with no
        // record bound, the answer is false.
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
        // Paired with unregisterDownloadReceiver in onDetachedFromWindow; the two calls bracket
        // the time the view is attached.
        displayHelper.registerDownloadReceiver();
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.duvl_update_btn:
                // Both update buttons pass the click helper to the bound record, so the click acts
                // on whatever state that record is in.
                downloadInfo.onClick(downloadHelper);
                break;
            case R.id.duvl_update_cancle_btn:
                // Cancel only closes the dialog and leaves the download record as it is.
                versionDialog.dismissAllowingStateLoss();
                break;
            case R.id.duvl_update_immediate_btn:
                downloadInfo.onClick(downloadHelper);
                break;
        }
    }


    @Override
    public void onDetachedFromWindow() {
        displayHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public void setDownloadInfo(BaseDownloadInfo downloadInfo) {
        // The field is set first, then both helpers get the same record, and only then does
        // display run, so any state callback it triggers already sees the new record.
        this.downloadInfo = downloadInfo;
        displayHelper.setDownloadInfo(this.downloadInfo);
        downloadHelper.setDownloadInfo(this.downloadInfo);
        this.downloadInfo.display(displayHelper);
    }

    public void setInfo(String url) {
        // Reusing a known record for the url keeps its progress and state; only an unknown url
        // gets a fresh record.
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(context, url);
        if (info != null) {
            downloadInfo = info;
        } else {
            downloadInfo = createDownloadInfo(url);
        }
        setDownloadInfo(downloadInfo);
    }

    private BaseDownloadInfo createDownloadInfo(String url) {
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo();
        downloadInfo.setIdentification(url);
        downloadInfo.setUrl(url);
        downloadInfo.setSaveDir(PathUtils.getAppRootDir());
        // The file is named after the url's MD5 hash, so the same url always saves to the same
        // path in the app root directory.
        downloadInfo.setSaveName(MD5Util.MD5(url) + ".apk");
        downloadInfo.setCallBack(new AppDownloadVersionCallBackImpl());
        return downloadInfo;
    }

    public void setUpdateVersionDialogFragment(UpdateVersionDialogFragment versionDialog) {
        this.versionDialog = versionDialog;
    }

    public void setUpdateType(String updateType){
        this.updateType = updateType;
        // The string comparison hides the control this mode does not use, so only one set of
        // buttons is visible.
        if(this.updateType.equals("1")){
            updateButton.setVisibility(GONE);
        }else{
            updateLayout.setVisibility(GONE);
        }
    }

    /**
     * Adapts the library's per-state display callbacks to this view; the empty callbacks leave the
     * UI as it already was in those states.
     */
    public class AppDownloadDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {

        public AppDownloadDisplayHelper(IDownloadView<BaseDownloadInfo> downloadView) {
            super(downloadView);
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            // Reads and writes go to the outer view's field, so the view and this helper always
            // hold the same record.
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

        }

        @Override
        public void onDownloadWaitDisplay() {
            showProgress();
        }

        @Override
        public void onDownloadConnectDisplay() {
            showProgress();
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
            // On completion a toast is shown and the update dialog is dismissed, which needs
            // versionDialog to have been set.
            showToast(R.string.download_comple);
            versionDialog.dismissAllowingStateLoss();
        }

        @Override
        public void onDownloadFailedDisplay() {
            showToast(R.string.download_error);
            // Rebuilds the path from the save dir and save name stored on the record, and removes
            // any leftover file there so the failed download does not stay on disk.
            File file = new File(downloadInfo.getSaveDir() + File.separator + downloadInfo.getSaveName());
            if (file.exists()) {
                file.delete();
            }
            // Restores the control set chosen in setUpdateType and hides the progress views, so
            // the user can start the download again.
            if(updateType.equals("1")){
                updateLayout.setVisibility(View.VISIBLE);
            }else{
                updateButton.setVisibility(View.VISIBLE);
            }
            progressText.setVisibility(GONE);
            progressBar.setVisibility(GONE);
        }
    }
}
