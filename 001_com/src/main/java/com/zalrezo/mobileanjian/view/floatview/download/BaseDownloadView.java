/*
 * Abstract download view that shows an update text or a progress bar for a single download record.
 * A click anywhere on the view goes to the subclass's onClick(). Subclasses also supply the record
 * from a URL and handle the new, downloaded and failed states. The inner DownloadDisplayHelper
 * shows progress for the wait and downloading states and forwards new, downloaded and failed to
 * the abstract hooks. Connect, pausing, paused, canceling and none do nothing. mClickHelper is
 * never assigned in this class, so a subclass must set it before setDownloadInfo is called.
 */
package com.zalrezo.mobileanjian.view.floatview.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.donwload.BaseDownloadHelper;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

/**
 * 封装下载进度界面
 * <p>
 * 1.
 * 初始化使用{@link #BaseDownloadView(android.content.Context, android.util.AttributeSet)}
 * 或{@link #BaseDownloadView(android.content.Context)}
 * <p>
 * 2.设置下载信息{@link #setDownloadInfo(com.kaopu.download.kernel.BaseDownloadInfo)}
 * <p>
 * 3.显示下载状态信息{@link #showDownload()}
 * <p>
 * 布局 {@code R.layout.view_root_down_pb} 中的控件
 * viewId:
 * 更新按钮{@code R.id.update_download_tv }
 * 进度条 {@code R.id.update_pro }
 *
 */
public abstract class BaseDownloadView extends FrameLayout implements IDownloadView<BaseDownloadInfo>, View.OnClickListener {

    protected Context mContext;

    protected BaseDownloadInfo mInfo;
    /**
     * 显示等操作
     */
    protected DownloadDisplayHelper mDisplayHelper = new DownloadDisplayHelper(this);
    /**
     * 操作
     */
    protected BaseDownloadHelper mClickHelper;


    protected TextView mUpDataTv;
    protected ProgressBar mPBar;

    public BaseDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public BaseDownloadView(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_root_down_pb, this);
        mUpDataTv = (TextView) findViewById(R.id.update_download_tv);
        mPBar = (ProgressBar) findViewById(R.id.update_pro);


        // The listener is set on the whole frame, so taps on either child also reach onClick().
        setOnClickListener(this);
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return mInfo;
    }

    @Override
    public void setDownloadInfo(BaseDownloadInfo mBaseDownloadInfo) {
        mInfo = mBaseDownloadInfo;
        mDisplayHelper.setDownloadInfo(mInfo);
        // Throws if the subclass has not assigned mClickHelper yet.
        mClickHelper.setDownloadInfo(mInfo);
        mInfo.display(mDisplayHelper);
    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo mBaseDownloadInfo) {
        // Identity is compared through getIdentification, so the record must have one set. With no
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
        // Valid only after setDownloadInfo, since mInfo is dereferenced directly.
        return mInfo.getState().getState();
    }

    @Override
    public void onClick(View v) {
        //调用各自实现
        onClick();
    }

    protected abstract void onClick();

    protected abstract BaseDownloadInfo createBaseDownloadInfo(String url);


    protected void showUnDownload(int res) {
        // res is a string resource id. The text replaces the progress bar in the same slot.
        mUpDataTv.setText(res);
        mUpDataTv.setVisibility(View.VISIBLE);
        mPBar.setVisibility(View.GONE);
    }

    protected void showDownload() {
        mUpDataTv.setVisibility(View.GONE);
        mPBar.setVisibility(View.VISIBLE);

        float progress = getDownloadProgress(mInfo.getdSize(), mInfo.getfSize());
        // Truncating cast, so 0.256 becomes 26 only after multiplying (25.6 becomes 25).
        int intProgress = (int) (progress * 100);
        mPBar.setProgress(intProgress);
    }

    public static float getDownloadProgress(long start, long end) {
        // A total size of zero yields 0 instead of dividing by zero.
        if (end == 0) {
            return 0;
        }
        float progress = (float) (start * 1.0 / end * 1.0);
        return progress;
    }

    @Override
    protected void onAttachedToWindow() {
        // Paired with the unregister on detach, so state broadcasts reach only attached views.
        mDisplayHelper.registerDownloadReceiver();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mDisplayHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
    }

    /**
     * 根据下载状态更新界面
     */
    public class DownloadDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {

        /**
         * The private constructor lets only the enclosing class build the helper, which it does
         * once in the field initializer.
         */
        private DownloadDisplayHelper(IDownloadView<BaseDownloadInfo> mDownloadView) {
            super(mDownloadView);
        }

        @Override
        public void setDownloadInfo(BaseDownloadInfo mInfo) {
            // Writes to the outer field, so the helper and the view read the same record.
            BaseDownloadView.this.mInfo = mInfo;
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return BaseDownloadView.this.mInfo;
        }

        @Override
        public void onDownloadNewDisplay() {
            BaseDownloadView.this.onDownloadNewDisplay();
        }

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
            BaseDownloadView.this.onDownloadedDisplay();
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
            BaseDownloadView.this.onDownloadFailedDisplay();
        }

        @Override
        public void onDownloadNoneDisplay() {

        }

        @Override
        public void onDownloadConnectDisplay() {
        }
    }

    /**
     * Subclass hook for a failed download, for example to restore the update text.
     */
    protected abstract void onDownloadFailedDisplay();

    protected abstract void onDownloadedDisplay();

    protected abstract void onDownloadNewDisplay();
}
