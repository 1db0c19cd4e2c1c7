/*
 * Shows a download button with a progress bar for an app in a ScriptList, and shows open_app
 * instead when that app's package is installed. setInfo reuses or builds a BaseDownloadInfo keyed
 * by the download URL. It hands that info to the inner DownloadHelper, whose display callbacks set
 * the button text and the bar. It also hands it to the ApkDownloadHelper, which gets each button
 * click through the info's onClick. The helper reads and writes the view's own mDownloadInfo
 * field, so the view and the helper always see the same info.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.download.ScriptAppDownloadCallBackImpl;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.util.FileUtils2;
import com.zalrezo.util.MD5Util;
import app.download.helper.ApkDownloadHelper;
import app.util2.PathUtils;

import java.io.File;

/**
 * 发现APP下载引导界面
 */
public class ScriptAppDownloadView extends RelativeLayout implements IDownloadView<BaseDownloadInfo>,
        View.OnClickListener {


    public Context mContext;
    public ProgressBar mProgressBar;         // 下载进度
    public TextView mUpdateButton;           // 下载按钮
    public RelativeLayout mUpdateButtonLayout;   // 下载按钮布局

    /**
     * Built while fields are initialised, before the constructors call init, so it holds this view
     * before any child view exists; as an inner class it uses the outer mDownloadInfo directly.
     */
    public DownloadHelper mDownloadHelper = new DownloadHelper(this);
    public ApkDownloadHelper mClickHandler = new ApkDownloadHelper(this);

    public ScriptList mScriptList;
    public BaseDownloadInfo mDownloadInfo;

    public ScriptAppDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScriptAppDownloadView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        // Inflating with this view as root attaches the layout's children here, which the
        // findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_download_layout, this);

        mUpdateButton = findViewById(R.id.vgdl_update_btn);
        mUpdateButtonLayout = findViewById(R.id.vgdl_update_btn_rl);
        mProgressBar = findViewById(R.id.vgdl_progress_pb);
        mUpdateButton.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        mDownloadHelper.registerDownloadReceiver();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        mDownloadHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
    }

    public void setInfo(ScriptList scriptList) {
        mScriptList = scriptList;
        mClickHandler.setDisplayName(mScriptList.getScriptName());

        // Reusing stored info for this URL keeps the state of a download started earlier; only
        // when none is found is a fresh info built.
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(mContext, scriptList.getDownPath());
        if (info != null) {
            mDownloadInfo = info;
        } else {
            mDownloadInfo = createDownloadInfo(scriptList.getDownPath());
        }

        // Runs before the installed and file checks below, so their text replaces whatever the
        // current download state displayed.
        setDownloadInfo(mDownloadInfo);

        // An installed package takes priority: the label becomes open_app and the click handler is
        // given the package name.
        if (PackageUtils.isAppInstalled(mContext, mScriptList.getScriptPackage())) {
            String tag = mScriptList.getScriptPackage() + ":" + mScriptList.getScriptName();
            showStatusText(R.string.open_app);
            mClickHandler.setPackageName(mScriptList.getScriptPackage());
        } else {
            // The null check comes first, so equals is never called on a null URL; with no URL the
            // whole button area is hidden.
            if (mScriptList.getDownPath() == null || mScriptList.getDownPath().equals("")) {
                mUpdateButtonLayout.setVisibility(View.GONE);
            } else {
                mUpdateButtonLayout.setVisibility(View.VISIBLE);
                // A finished file already in the save folder changes the label to set_up, whatever
                // the stored state displayed.
                if (FileUtils2.isFileExists(mDownloadInfo.getSaveDir(),
                        mDownloadInfo.getSaveName())) {
                    showStatusText(R.string.set_up);
                }
            }
        }
    }

    @Override
    public void setDownloadInfo(BaseDownloadInfo info) {
        mDownloadInfo = info;
        mDownloadHelper.setDownloadInfo(mDownloadInfo);
        mClickHandler.setDownloadInfo(mDownloadInfo);
        mDownloadInfo.display(mDownloadHelper);
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    public void startDownload() {
        mClickHandler.down();
    }

    public void showStatusText(int resId) {
        mProgressBar.setProgress(0);
        mUpdateButton.setText(mContext.getString(resId));
    }

    /**
     * Needs setInfo first, since it reads mScriptList and mDownloadInfo; calls for any other
     * package are ignored.
     */
    public void refreshState(String app) {

        if (mScriptList.getScriptPackage().equals(app)) {
            if (FileUtils2.isFileExists(mDownloadInfo.getSaveDir(), mDownloadInfo.getSaveName())) {
                mProgressBar.setProgress(0);
                showStatusText(R.string.set_up);
            } else {
                showStatusText(R.string.find_down);
            }
        }
    }

    public void showProgress() {
        mUpdateButton.setText(mContext.getString(R.string.pause));
        // Example: 512 of 2048 bytes gives a ratio of 0.25 and a bar value of 25; the int cast
        // truncates, so 0.999 becomes 99.
        int progress = (int) (progressRatio(mDownloadInfo.getdSize(), mDownloadInfo.getfSize()) * 100);
        mProgressBar.setProgress(progress);
    }

    public static float progressRatio(long downloadSize, long fullSize) {
        // A zero full size returns 0 instead of the Infinity or NaN the double division would
        // give.
        if (fullSize == 0) {
            return 0;
        }
        return (float) (downloadSize * 1.0 / fullSize * 1.0);
    }

    private BaseDownloadInfo createDownloadInfo(String downPath) {
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo();
        downloadInfo.setIdentification(downPath);
        downloadInfo.setUrl(downPath);
        downloadInfo.setSaveDir(PathUtils.getFindAppDir());
        // Hashing the URL yields the same file name every time, so setInfo and refreshState find
        // the file again; the identification is the URL too, which checkDownloadState compares.
        downloadInfo.setSaveName(MD5Util.MD5(downPath) + ".apk");
        downloadInfo.setCallBack(new ScriptAppDownloadCallBackImpl(mScriptList));
        return downloadInfo;
    }

    @Override
    public void onClick(View v) {
        mDownloadInfo.onClick(mClickHandler);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void pause() {

    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo downloadInfo) {
        // With no info yet nothing matches; otherwise another info belongs to this view only when
        // its identification equals the one held here.
        if (mDownloadInfo == null) {
            return false;
        }
        return mDownloadInfo.getIdentification().equals(downloadInfo.getIdentification());
    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        return mDownloadInfo.getState().getState();
    }

    public class DownloadHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {

        public DownloadHelper(IDownloadView<BaseDownloadInfo> view) {
            super(view);
        }

        @Override
        public void onDownloadingDisplay() {
            showProgress();
        }

        @Override
        public void onDownloadNoneDisplay() {

        }

        @Override
        public void onDownloadNewDisplay() {
            showStatusText(R.string.find_down);
        }

        @Override
        public void onDownloadConnectDisplay() {
            showProgress();
        }

        @Override
        public void onDownloadCancelingDisplay() {

        }

        @Override
        public void onDownloadWaitDisplay() {
            showProgress();
        }

        @Override
        public void onDownloadPausingDisplay() {
            showStatusText(R.string.find_down);
        }

        @Override
        public void onDownloadPausedDisplay() {
            showStatusText(R.string.find_down);
        }

        @Override
        public void onDownloadFailedDisplay() {
            showStatusText(R.string.find_down);
            // Removing the partial file keeps the file check in setInfo and refreshState from
            // offering set_up for a failed download.
            File file = new File(getDownloadInfo().getSaveDir() + File.separator + getDownloadInfo().getSaveName());
            if (file.exists()) {
                file.delete();
            }

        }

        @Override
        public void onDownloadedDisplay() {
            showStatusText(R.string.set_up);
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; the reset runs on a later pass, after any progress set in the current
            // one.
            final Handler mHandler = new Handler();
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    mProgressBar.setProgress(0);
                }
            });
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return mDownloadInfo;
        }

        @Override
        public void setDownloadInfo(BaseDownloadInfo info) {
            mDownloadInfo = info;
        }


    }
}
