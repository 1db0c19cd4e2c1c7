/*
 * Base for small download buttons. It inflates a text label and a progress bar into a FrameLayout,
 * treats a click anywhere on the view as a download click, and binds to a download record from the
 * download library. The inner display helper maps state callbacks either onto progress or onto the
 * subclass hooks showNew, showCompleted and showFailed, while createDownloadInfo and
 * performDownloadClick are also left to subclasses. A subclass must set downloadHelper before
 * setDownloadInfo is called, since that method passes the record to it.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.donwload.BaseDownloadHelper;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

public abstract class BaseDownloadView extends FrameLayout implements IDownloadView<BaseDownloadInfo>, View.OnClickListener {

    public ProgressBar progressBar;
    public TextView progressText;
    public BaseDownloadInfo downloadInfo;
    public Context context;
    /**
     * Left null here; each subclass supplies its own helper, which setDownloadInfo and the
     * subclass click handling then use.
     */
    public BaseDownloadHelper downloadHelper;

    public BaseDownloadView(Context context) {
        super(context);
        initView(context);
    }

    public BaseDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_root_down_pb, this);
        progressText = (TextView) findViewById(R.id.update_download_tv);
        progressBar = (ProgressBar) findViewById(R.id.update_pro);
        // The whole view is the click target, and onClick forwards every click to
        // performDownloadClick.
        setOnClickListener(this);
    }

    /**
     * Text mode shows the message on the label and hides the progress bar; updateProgress does the
     * reverse.
     */
    public void showTextResource(int text) {
        progressText.setText(text);
        progressText.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public void showText(String text) {
        progressText.setText(text);
        progressText.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo baseDownloadInfo) {
        // Matches on identification; with no record bound, the answer is false.
        return downloadInfo == null ? false : downloadInfo.getIdentification().equals(baseDownloadInfo.getIdentification());
    }

    /**
     * Shows only the bar, with the percentage truncated: 300 of 1000 bytes gives 30, and 999 of
     * 1000 gives 99.
     */
    public void updateProgress() {
        progressText.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        float ratio = getProgressRatio(downloadInfo.getdSize(), downloadInfo.getfSize());
        int progress = (int) (ratio * 100);
        progressBar.setProgress(progress);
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


    @Override
    public void cancel() {
    }

    @Override
    public void pause() {
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        // Needs a bound record, so call it only after setDownloadInfo.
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
        performDownloadClick();
    }

    @Override
    public void onDetachedFromWindow() {
        displayHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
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

    public abstract BaseDownloadInfo createDownloadInfo(String url);

    public abstract void performDownloadClick();

    public abstract void showNew();

    public abstract void showFailed();

    public abstract void showCompleted();

    /**
     * As a field initializer it runs after the FrameLayout constructor and before initView in the
     * constructor body.
     */
    public BaseDownloadDisplayHelper displayHelper = new BaseDownloadDisplayHelper(this);

    /**
     * Routes library states to progress or to a subclass hook; the none, connect, pausing,
     * canceling and paused states leave the view unchanged.
     */
    public class BaseDownloadDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {

        public BaseDownloadDisplayHelper(IDownloadView<BaseDownloadInfo> downloadView) {
            super(downloadView);
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            // Reads and writes the outer view's field, so the view and this helper always hold the
            // same record.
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
            showNew();
        }

        @Override
        public void onDownloadWaitDisplay() {
            updateProgress();
        }

        @Override
        public void onDownloadConnectDisplay() {

        }

        @Override
        public void onDownloadingDisplay() {
            updateProgress();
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
            showCompleted();
        }

        @Override
        public void onDownloadFailedDisplay() {
            showFailed();
        }
    }

}
