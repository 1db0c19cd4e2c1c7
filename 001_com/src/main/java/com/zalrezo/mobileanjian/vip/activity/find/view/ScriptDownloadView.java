/*
 * Shows the download button for a script entry and routes taps by download type. Types 1 and 2
 * need overlay permission and a showing DownloadDialog, then wait for a NameEvent from EventBus
 * before clicking through the download info. Other types click through it at once. setScriptInfo
 * must run first, since clicks, display callbacks and getState read mDownloadInfo; it reuses or
 * builds one info and shares it with the inner DownloadHelper and the ScriptDownloadHelper. The
 * view listens to EventBus and the download receiver only while attached.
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
import com.zalrezo.mobileanjian.vip.activity.find.download.ScriptDownloadCallBackImpl;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import com.zalrezo.util.MD5Util;
import app.util2.ToastUtils2;
import app.download.helper.ScriptDownloadHelper;
import statistics.FloatingWindowStatistics;
import app.ui.callback.PlaceholderTag;
import app.event.ActionEvents;
import app.floatview.dialog.AppOpsDialog;
import app.ui.dialog4.DownloadDialog;
import app.util2.AlertWindowUtil;
import app.util2.FeatureGate;
import app.util2.PathUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 自定义布局，脚本下载布局
 */
public class ScriptDownloadView extends RelativeLayout implements IDownloadView<BaseDownloadInfo>,
        View.OnClickListener, PlaceholderTag {

    public Context mContext;
    public ProgressBar mProgressBar;         // 下载进度
    public TextView mUpdateButton;           // 下载按钮
    public RelativeLayout mUpdateButtonLayout;   // 下载按钮布局

    public DownloadHelper mDownloadHelper = new DownloadHelper(this);
    public ScriptDownloadHelper mClickHandler = new ScriptDownloadHelper(this);

    public ScriptList mScriptList;
    public BaseDownloadInfo mDownloadInfo;
    public int type = 0;// 下载类型：1、2 下载zip包，其余按下载地址的扩展名保存

    /**
     * Blocks repeated clicks for types 1 and 2 and marks the click as waiting on the NameEvent. It
     * is cleared by LockEvent(true), by that NameEvent, or at once when DownloadDialog is not
     * showing.
     */
    public boolean isDownloading = false;
    /**
     * When true, showStatusText and setDisplayRunBtn show script_run_start in place of any status
     * text; showProgress still shows pause.
     */
    public  boolean displayRunBtn = false;


    public ScriptDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScriptDownloadView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_download_layout, this);

        mUpdateButton = findViewById(R.id.vgdl_update_btn);
        mUpdateButtonLayout = findViewById(R.id.vgdl_update_btn_rl);
        mUpdateButton.setText(R.string.operation);
        mProgressBar = findViewById(R.id.vgdl_progress_pb);
        mUpdateButton.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        mDownloadHelper.registerDownloadReceiver();
        // greenrobot EventBus delivers events to the onEventMainThread methods below on the main
        // thread, matched by event type, for as long as the view stays registered.
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }


    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        mDownloadHelper.unregisterDownloadReceiver();
        // Detaching also calls cancelTask on the click handler and cancels pending statistics
        // requests, besides dropping both subscriptions.
        mClickHandler.cancelTask();
        FloatingWindowStatistics.getInstance().cancelRequests();
        super.onDetachedFromWindow();
    }

    public void setScriptInfo(ScriptList scriptList, int type) {
        mScriptList = scriptList;
        // type is stored before createDownloadInfo can run, because that method picks the save
        // folder, the name and the mode from it.
        this.type = type;
        BaseDownloadInfo info = null;
        try {
            // A lookup that throws is printed and treated like a missing one, so a new info is
            // built.
            info = BaseDownloadOperate.getDownloadInfo(mContext, mScriptList.getDownPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info != null) {
            mDownloadInfo = info;
            // Reused info gets the handler mode here; new info gets it inside createDownloadInfo,
            // and only when the URL is not empty.
            if (type == 1 || type == 2) {
                mClickHandler.setMode(type);
            }
        } else {
            mDownloadInfo = createDownloadInfo(mScriptList.getDownPath());
        }
        setDownloadInfo(mDownloadInfo);
        if (mScriptList.getDownPath() == null || mScriptList.getDownPath().equals("")) {
            mUpdateButtonLayout.setVisibility(View.GONE);
        } else {
            mUpdateButton.setVisibility(View.VISIBLE);
            mUpdateButtonLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void setDownloadInfo(BaseDownloadInfo info) {
        mDownloadInfo = info;
        mDownloadHelper.setDownloadInfo(mDownloadInfo);
        mClickHandler.setDownloadInfo(mDownloadInfo);
        // Once both helpers hold the same info, display is called with the display helper, whose
        // callbacks below set the text and the bar.
        mDownloadInfo.display(mDownloadHelper);
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    public void showStatusText(int resId) {
        mProgressBar.setProgress(0);
        if(displayRunBtn){
            mUpdateButton.setText(R.string.script_run_start);
        }else {
            mUpdateButton.setText(mContext.getString(resId));
        }

    }

    public void showProgress() {
        mUpdateButton.setText(mContext.getString(R.string.pause));
        int progress = (int) (progressRatio(mDownloadInfo.getdSize(), mDownloadInfo.getfSize()) * 100);
        mProgressBar.setProgress(progress);
    }

    public static float progressRatio(long downloadSize, long fullSize) {
        if (fullSize == 0) {
            return 0;
        }
        return (float) (downloadSize * 1.0 / fullSize * 1.0);
    }

    /**
     * 根据下载类型和下载地址创建下载信息
     */
    private BaseDownloadInfo createDownloadInfo(String downPath) {
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo();
        downloadInfo.setIdentification(downPath);
        downloadInfo.setUrl(downPath);
        // Types 1 and 2 save to the zip directory as hash plus ".zip" and set the handler mode.
        // Other types use the script directory and the text from the last dot of the URL's file
        // name, query left out, e.g. ".../a.lua" gives hash plus ".lua". Only those other types get
        // a callback here, and only when that file name has a dot.
        if (type == 1 || type == 2) {
            downloadInfo.setSaveDir(PathUtils.getZipDir());
            // With type 1 or 2 and an empty or null URL, the info gets the zip folder but no save
            // name and no handler mode.
            if (!"".equals(downPath) && downPath != null) {
                downloadInfo.setSaveName(MD5Util.MD5(downPath) + ".zip");
                mClickHandler.setMode(type);
            }
        } else {
            downloadInfo.setSaveDir(PathUtils.getFindScriptDir());
        }
        if (!"".equals(downPath) && downPath != null) {
            if (type != 1 && type != 2) {
                // Splitting at the first ? or # with limit 2 drops the fragment as well as the
                // query, so "x/a.lua#top" keeps "x/a.lua".
                String fileName = downPath.split("[?#]", 2)[0];
                fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                if (fileName.contains(".")) {
                    downloadInfo.setSaveName(MD5Util.MD5(downPath) + fileName.substring(fileName.lastIndexOf(".")));
                    downloadInfo.setCallBack(new ScriptDownloadCallBackImpl(mScriptList, type));
                }
            }
        }
        return downloadInfo;
    }

    @Override
    public void onClick(View v) {
        FeatureGate.onTaskStart("ScriptDownloadView type===" + type);

        if (type == 1 || type == 2) {
            FloatingWindowStatistics.getInstance().recordShow(getContext(), FloatingWindowStatistics.TYPE_1);
            // For types 1 and 2, a show is counted in the statistics first; if overlay windows are
            // not allowed, the permission dialog opens and isDownloading is left unchanged.
            if (!AlertWindowUtil.canShowAlertWindow(mContext)) {
                final AppOpsDialog dialog = new AppOpsDialog(mContext, R.style.Dialog);
                dialog.show();
                return;
            }
        }
        // Trace for type 1 or 2: the first tap sets isDownloading. If DownloadDialog is not
        // showing, the flag is cleared and nothing happens. Otherwise it stays set and nothing is
        // downloaded yet, and later taps return at once until a NameEvent or LockEvent(true)
        // arrives.
        if (type == 1) {
            if (!isDownloading) {
                isDownloading = true;
                if (!DownloadDialog.isInstanceShowing()) {

                    isDownloading = false;
                    return;
                }
            } else {
                return;
            }
        } else if (type == 2) {
            if (!isDownloading) {
                isDownloading = true;
                if (!DownloadDialog.isInstanceShowing()) {

                    isDownloading = false;
                    return;
                }
            } else {
                return;
            }
        } else {
            // Other types pass the tap straight through the current info to the click handler.
            mDownloadInfo.onClick(mClickHandler);
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void pause() {

    }

    public void onEventMainThread(ActionEvents.LockEvent event) {
        // Only a locked event clears the wait; LockEvent(false) leaves isDownloading as it is.
        if (event.locked) {
            isDownloading = false;
        }
    }

    // 收到事件后触发下载点击
    public void onEventMainThread(ActionEvents.NameEvent event) {

        String moduleName = "ScriptDownloadView===FwScriptHandlerToInstallOnVa" + event;
        // Every attached view gets this event: only a view whose type 1 or 2 click is waiting on it
        // fires that click, once, through the current info's state.
        if (mDownloadInfo == null || !isDownloading) {
            return;
        }
        isDownloading = false;
        mDownloadInfo.onClick(mClickHandler);
    }



    @Override
    public boolean checkDownloadState(BaseDownloadInfo downloadInfo) {
        // A null identification, as on an info built from a null URL, never matches, which also
        // keeps equals from being called on null.
        if (mDownloadInfo == null || mDownloadInfo.getIdentification() == null) {
            return false;
        }
        return mDownloadInfo.getIdentification().equals(downloadInfo.getIdentification());
    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        return mDownloadInfo.getState().getState();
    }

    public void setDisplayRunBtn(boolean display){
        this.displayRunBtn = display;
        // Turning the flag off does not restore the old label; the label changes only at the next
        // showStatusText or showProgress.
        if(displayRunBtn){
            mUpdateButton.setText(R.string.script_run_start);
        }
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
            showStatusText(R.string.operation);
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
            showStatusText(R.string.operation);
        }

        @Override
        public void onDownloadPausedDisplay() {
            showStatusText(R.string.operation);
        }

        @Override
        public void onDownloadFailedDisplay() {
            // For types 1 and 2, a failure also shows a toast and posts LockEvent(true), which
            // clears isDownloading in this view and every other registered view, so their buttons
            // respond again.
            if (type == 1 || type == 2) {
                ToastUtils2.show(mContext, mContext.getString(R.string.loading_fail));
                EventBus.getDefault().post(new ActionEvents.LockEvent(true));
            }
            showStatusText(R.string.operation);
            // Deleting the partial file means no broken file stays under the hash-based save name.
            File file = new File(getDownloadInfo().getSaveDir() + File.separator + getDownloadInfo().getSaveName());
            if (file.exists()) {
                file.delete();
            }
        }

        @Override
        public void onDownloadedDisplay() {
            showStatusText(R.string.operation);
            // new Handler() needs a Looper on the calling thread; the posted reset runs on a later
            // pass, after any progress set in the current one.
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
