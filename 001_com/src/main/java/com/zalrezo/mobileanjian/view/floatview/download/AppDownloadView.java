/*
 * View for an app update download, made of a single update button or an immediate/cancel pair,
 * plus a progress bar and a percentage text. setInfo reuses the stored download record for a URL
 * or creates one, and setDownloadInfo hands that record to the display and click helpers. The
 * record then renders its current state through DownloadDisplayHelper. Those callbacks switch the
 * controls, show toasts, delete a partial file when the download fails, and dismiss the
 * UpdateVersionDialogFragment when it completes. For these callbacks to work, setUpdateType and
 * setUpdateVersionDialogFragment must be called before a failed or completed state is displayed.
 */
package com.zalrezo.mobileanjian.view.floatview.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.version.AppDownloadVersionCallBackImpl;
import com.zalrezo.mobileanjian.vip.version.AppDownloadVersionClickHelper;
import com.zalrezo.mobileanjian.vip.view.dialog.UpdateVersionDialogFragment;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ToastUtil;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.io.File;

public class AppDownloadView extends LinearLayout implements IDownloadView<BaseDownloadInfo>, View.OnClickListener {
    private BaseDownloadInfo mInfo;
    protected Context mContext;
    private TextView updateBtn;
    private ProgressBar progressBar;
    private TextView progressTv;
    /**
     * Holds the value passed to setUpdateType. onDownloadFailedDisplay compares it with "1", so it
     * must be non-null by the time a failure is shown.
     */
    private String updateType;
    private LinearLayout mUpdateParentLayout;
    private TextView mUpdateImmediateBtn;
    private TextView mUpdateCancelBrn;
    protected DownloadDisplayHelper mDisplayHelper = new DownloadDisplayHelper(this);
    protected AppDownloadVersionClickHelper mClickHelper = new AppDownloadVersionClickHelper(this);
    private UpdateVersionDialogFragment updateVersionDialogFragment;

    public AppDownloadView(Context context) {
        super(context);
        init(context);
    }

    public AppDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
        // "1" keeps the immediate/cancel pair and hides the single button; any other value does
        // the reverse. A null argument throws here.
        if (updateType.equals("1")) {
            updateBtn.setVisibility(View.GONE);
        } else {
            mUpdateParentLayout.setVisibility(View.GONE);
        }
    }

    public void setUpdateVersionDialogFragment(UpdateVersionDialogFragment updateVersionDialogFragment) {
        this.updateVersionDialogFragment = updateVersionDialogFragment;
    }

    @Override
    protected void onAttachedToWindow() {
        // The receiver lives only while the view is attached, because onDetachedFromWindow
        // unregisters it.
        mDisplayHelper.registerDownloadReceiver();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mDisplayHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return mInfo;
    }

    @Override
    public void setDownloadInfo(BaseDownloadInfo mBaseDownloadInfo) {
        mInfo = mBaseDownloadInfo;
        mDisplayHelper.setDownloadInfo(mInfo);
        mClickHelper.setDownloadInfo(mInfo);
        // Both helpers must point at the new record before it renders, so the on*Display callbacks
        // read the right sizes and paths.
        mInfo.display(mDisplayHelper);
    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo mBaseDownloadInfo) {
        // Matching is by identification, which createRootDownloadInfo sets to the URL. With no
        // record yet, the result is false.
        return mInfo == null ? false : mInfo.getIdentification().equals(mBaseDownloadInfo.getIdentification());
    }

    @Override
    public void cancel() {
    }

    @Override
    public void pause() {
    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        // Requires setInfo or setDownloadInfo to have run first, since mInfo is dereferenced
        // directly.
        return mInfo.getState().getState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break here, so the single update button falls through and takes the same
            // path as the immediate button.
            case R.id.duvl_update_btn:

            case R.id.duvl_update_immediate_btn:
                // The click helper acts according to the record's state, for example starting or
                // resuming the download.
                mInfo.onClick(mClickHelper);
                break;
            case R.id.duvl_update_cancle_btn:
                updateVersionDialogFragment.dismissAllowingStateLoss();
                break;
        }
    }

    public void setInfo(String url) {
        // A record already known for this URL is reused, so a download in progress keeps its state
        // and progress when the view is rebuilt.
        BaseDownloadInfo mBaseDownloadInfo = BaseDownloadOperate.getDownloadInfo(mContext, url);
        if (mBaseDownloadInfo != null) {
            mInfo = mBaseDownloadInfo;
        } else {
            mInfo = createRootDownloadInfo(url);
        }

        setDownloadInfo(mInfo);
    }

    private BaseDownloadInfo createRootDownloadInfo(String url) {
        BaseDownloadInfo mBaseDownloadInfo = new BaseDownloadInfo();
        mBaseDownloadInfo.setIdentification(url);
        mBaseDownloadInfo.setUrl(url);
        mBaseDownloadInfo.setSaveDir(PathUtil.getMobileAnjianPath());
        // The file name is the MD5 of the URL plus ".apk", so the same URL always maps to the same
        // file. onDownloadFailedDisplay rebuilds this path to delete the partial file.
        mBaseDownloadInfo.setSaveName(MD5Util.MD5(url) + ".apk");
        mBaseDownloadInfo.setCallBack(new AppDownloadVersionCallBackImpl());
        return mBaseDownloadInfo;
    }

    protected void init(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_app_download_layout, this);
        updateBtn = (TextView) findViewById(R.id.duvl_update_btn);
        progressBar = (ProgressBar) findViewById(R.id.duvl_progress_pb);
        progressTv = (TextView) findViewById(R.id.duvl_progress_tv);
        mUpdateParentLayout = (LinearLayout) findViewById(R.id.duvl_update_layout);
        mUpdateImmediateBtn = (TextView) findViewById(R.id.duvl_update_immediate_btn);
        mUpdateCancelBrn = (TextView) findViewById(R.id.duvl_update_cancle_btn);
        updateBtn.setOnClickListener(this);
        mUpdateCancelBrn.setOnClickListener(this);
        mUpdateImmediateBtn.setOnClickListener(this);
    }

    protected void showUnDownload(int res) {
        ToastUtil.showToast(mContext, mContext.getString(res));
    }

    protected void showDownload() {
        updateBtn.setVisibility(View.GONE);
        mUpdateParentLayout.setVisibility(View.GONE);
        progressTv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Worked example: 512 of 2048 bytes gives 0.25, which becomes 25 for both the bar and the
        // text.
        float progress = getDownloadProgress(mInfo.getdSize(), mInfo.getfSize());
        // The cast truncates, so 0.999 shows as 99 rather than 100.
        int intProgress = (int) (progress * 100);
        progressBar.setProgress(intProgress);
        progressTv.setText(mContext.getResources().getString(R.string.update_progress_tv, intProgress));
    }

    public static float getDownloadProgress(long start, long end) {
        // An unknown or zero total size yields 0 instead of dividing by zero.
        if (end == 0) {
            return 0;
        }
        // Arithmetic is done in double before narrowing, for example 3 / 4 gives 0.75.
        float progress = (float) (start * 1.0 / end * 1.0);
        return progress;
    }


    /**
     * 根据下载状态更新界面
     */
    public class DownloadDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {

        public DownloadDisplayHelper(IDownloadView<BaseDownloadInfo> view) {
            super(view);
        }

        @Override
        public void setDownloadInfo(BaseDownloadInfo mInfo) {
            // The helper writes through to the outer field, so the view and its helper always
            // share one record.
            AppDownloadView.this.mInfo = mInfo;
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return AppDownloadView.this.mInfo;
        }

        @Override
        public void onDownloadNewDisplay() {

        }

        /**
         * Waiting, downloading and connecting all show the progress layout with the current
         * percentage.
         */
        @Override
        public void onDownloadWaitDisplay() {
            showDownload();
        }

        @Override
        public void onDownloadingDisplay() {
            showDownload();
        }

        @Override
        public void onDownloadedDisplay() {
            // Requires setUpdateVersionDialogFragment to have been called, because the fragment is
            // dereferenced right after the toast.
            showUnDownload(R.string.download_comple);
            // 下载完成后隐藏对话框
            updateVersionDialogFragment.dismissAllowingStateLoss();
        }

        @Override
        public void onDownloadPausingDisplay() {

        }

        @Override
        public void onDownloadPausedDisplay() {
        }

        @Override
        public void onDownloadCancelingDisplay() {

        }

        @Override
        public void onDownloadFailedDisplay() {
            showUnDownload(R.string.download_error);
            // 下载失败,删除已经下载的
            File downloadErrorFilePath = new File(mInfo.getSaveDir() + File.separator + mInfo.getSaveName());
            if (downloadErrorFilePath.exists()) {
                downloadErrorFilePath.delete();
            }
            // Brings back whichever controls setUpdateType originally chose, so the user can
            // retry.
            if (updateType.equals("1")) {
                mUpdateParentLayout.setVisibility(View.VISIBLE);
            } else {
                updateBtn.setVisibility(View.VISIBLE);
            }
            progressTv.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onDownloadNoneDisplay() {

        }

        @Override
        public void onDownloadConnectDisplay() {
            showDownload();
        }
    }

}
