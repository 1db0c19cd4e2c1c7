/*
 * A FrameLayout download button that shows either a text label or a progress bar for one download
 * record. The record is either a fixed root APK or an APK from a given URL. setDownloadFeWooInfo
 * sets isDownloadFeWooApk, which setInfo uses to pick which record to create and which
 * DownloadDisplayHelper uses to pick the idle label. setDownloadInfo hands the record to both
 * helpers and asks it to display. State updates reach DownloadDisplayHelper through a receiver
 * that is registered only while the view is attached. Taps pass the record to RootDownloadHelper,
 * and completion closes any open RootDownDialog and DownloadFeWooApkDialog.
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
import com.zalrezo.mobileanjian.donwload.RootDownloadCallBack;
import com.zalrezo.mobileanjian.donwload.RootDownloadHelper;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.view.floatview.dialog.RootDownDialog;
import com.zalrezo.mobileanjian.view.floatview.va.DownloadFeWooApkDialog;
import com.zalrezo.util.MD5Util;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.io.File;

public class RootDwonloadView extends FrameLayout implements IDownloadView<BaseDownloadInfo>, View.OnClickListener {

    protected Context mContext;
    private TextView mUpdataTv;

    private BaseDownloadInfo mInfo;

    /**
     * Field initializers run before the constructor body, so both helpers exist before init is
     * called; both wrap this view as their IDownloadView.
     */
    protected DownloadDisplayHelper mDisplayHelper = new DownloadDisplayHelper(this);
    protected RootDownloadHelper mClickHelper = new RootDownloadHelper(this);
    private ProgressBar mPBar;
    /**
     * Optional; closed on completion only when it is set and showing.
     */
    private RootDownDialog mRootDownDialog;

    public static final String FEWOO_APK_PACKAGENAME = "com.zalrezo.gundam";

    /**
     * Selects the URL-based record over the fixed root record in setInfo, and the open/install
     * label over the download label in onDownloadNewDisplay.
     */
    private boolean isDownloadFeWooApk = false;
    /**
     * Cached result of the install check made in setDownloadFeWooInfo; only that method updates
     * it.
     */
    private boolean isInstall = false;

    public RootDwonloadView(Context context) {
        super(context);
        init(context);
    }

    public RootDwonloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setRootDownDialog(RootDownDialog rootDownDialog) {
        mRootDownDialog = rootDownDialog;
    }

    protected void init(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_root_down_pb, this);
        mUpdataTv = (TextView) findViewById(R.id.update_download_tv);
        mPBar = (ProgressBar) findViewById(R.id.update_pro);
        setOnClickListener(this);
    }

    public void setInfo(String url) {
        // An existing record for the URL wins and keeps its saved state; in the root case, the url
        // argument is ignored in favour of the fixed address.
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(mContext, url);
        if (info == null) {
            if (isDownloadFeWooApk) {
                mInfo = createFeWooDownloadInfo(url);
            } else {
                mInfo = createRootDownloadInfo();
            }
        } else {
            mInfo = info;
        }
        setDownloadInfo(mInfo);
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return mInfo;
    }

    @Override
    public void setDownloadInfo(BaseDownloadInfo baseDownloadInfo) {
        this.mInfo = baseDownloadInfo;
        mDisplayHelper.setDownloadInfo(mInfo);
        mClickHelper.setDownloadInfo(mInfo);
        // Both helpers get the record before display is asked, so any callbacks it triggers read
        // the new record.
        mInfo.display(mDisplayHelper);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void pause() {

    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        // Needs a bound record, because mInfo is null until setInfo or setDownloadInfo runs.
        return mInfo.getState().getState();
    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo baseDownloadInfo) {
        // Matches by identification, which is the URL for both kinds of record; a null mInfo means
        // no match.
        return mInfo != null && mInfo.getIdentification().equals(baseDownloadInfo.getIdentification());
    }

    @Override
    public void onClick(View v) {
        // Has the same precondition as getState: a tap before a record is bound hits a null mInfo.
        mInfo.onClick(mClickHelper);
    }

    private BaseDownloadInfo createRootDownloadInfo() {
        BaseDownloadInfo baseDownloadInfo = new BaseDownloadInfo();
        // Fixed identification, URL and file name, so every root download shares one record and
        // one root.apk file.
        String rootUrl = "http://help.example/root.apk";
        baseDownloadInfo.setIdentification(rootUrl);
        baseDownloadInfo.setUrl(rootUrl);
        baseDownloadInfo.setSaveDir(PathUtil.getMobileAnjianPath());
        baseDownloadInfo.setSaveName("root.apk");
        baseDownloadInfo.setCallBack(new RootDownloadCallBack());
        return baseDownloadInfo;
    }

    protected void showUnDownload(int strId) {
        mUpdataTv.setText(strId);
        mUpdataTv.setVisibility(View.VISIBLE);
        mPBar.setVisibility(View.GONE);
    }

    protected void showDownload() {
        mUpdataTv.setVisibility(View.GONE);
        mPBar.setVisibility(View.VISIBLE);
        float progress = RootDwonloadView.getDownloadProgress(mInfo.getdSize(), mInfo.getfSize());
        // Scales the 0–1 fraction to 0–100; for example, 0.25 becomes 25.
        mPBar.setProgress((int) (progress * 100));
    }

    public static float getDownloadProgress(long dSize, long fSize) {
        float progress;
        // A total size of zero means the size is unknown, and it returns 0 instead of infinity or
        // NaN; for example, dSize 512 and fSize 2048 give 0.25.
        if (fSize == 0) {
            progress = 0;
        } else {
            progress = (float) (dSize * 1.0 / fSize * 1.0);
        }
        return progress;
    }

    @Override
    protected void onAttachedToWindow() {
        // Registered only while attached, so the view gets no state updates once detached.
        mDisplayHelper.registerDownloadReceiver();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mDisplayHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
    }

    public void setDownloadFeWooInfo(boolean isDownloadFeWooApk) {
        this.isDownloadFeWooApk = isDownloadFeWooApk;
        // The install check runs once here, and the label is set directly, so the button reads
        // correctly even before a record is bound.
        isInstall = PackageUtils.isPackageInstalled(mContext,FEWOO_APK_PACKAGENAME);
        if (isInstall) {
            showUnDownload(R.string.open_app);
        } else {
            showUnDownload(R.string.set_up);
        }
        // Tells the click helper which flow to follow, matching the display choice above.
        mClickHelper.isDownload = isDownloadFeWooApk;
    }

    private BaseDownloadInfo createFeWooDownloadInfo(String downloadUrl) {
        BaseDownloadInfo baseDownloadInfo = new BaseDownloadInfo();
        baseDownloadInfo.setIdentification(downloadUrl);
        baseDownloadInfo.setUrl(downloadUrl);
        baseDownloadInfo.setSaveDir(PathUtil.getMobileAnjianPath());
        baseDownloadInfo.setSaveName(MD5Util.MD5(downloadUrl) + ".apk");
        baseDownloadInfo.setCallBack(new RootDownloadCallBack());
        return baseDownloadInfo;
    }

    public void pauseDownloadFeWooApk() {
        mClickHelper.onDownloadingClick();
    }

    public class DownloadDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {
        private DownloadDisplayHelper(IDownloadView<BaseDownloadInfo> downloadView) {
            super(downloadView);
        }

        @Override
        public void setDownloadInfo(BaseDownloadInfo baseDownloadInfo) {
            mInfo = baseDownloadInfo;
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return mInfo;
        }

        @Override
        public void onDownloadNewDisplay() {
            // The URL flow shows open or install from the cached isInstall; the root flow always
            // shows the download label.
            if (isDownloadFeWooApk) {
                if (isInstall) {
                    showUnDownload(R.string.open_app);
                } else {
                    showUnDownload(R.string.set_up);
                }
            } else {
                showUnDownload(R.string.btn_tool_download);
            }
        }

        @Override
        public void onDownloadWaitDisplay() {
            // Waiting and downloading share the progress bar, which shows whatever sizes the
            // record holds.
            showDownload();
        }

        @Override
        public void onDownloadingDisplay() {
            showDownload();
        }

        @Override
        public void onDownloadedDisplay() {
            showUnDownload(R.string.download_comple);
            // The isShowing check skips a dialog that is already closed.
            if (mRootDownDialog != null && mRootDownDialog.isShowing()) {
                mRootDownDialog.dismiss();
            }
            DownloadFeWooApkDialog.dismissDownloadFeWooDialog();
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
            // Deletes the partial file at the record's path, so a retry does not find a broken
            // APK.
            File apkFile = new File(mInfo.getSaveDir() + File.separator + mInfo.getSaveName());
            if (apkFile.exists()) {
                apkFile.delete();
            }
        }

        @Override
        public void onDownloadNoneDisplay() {

        }

        @Override
        public void onDownloadConnectDisplay() {

        }
    }

}
