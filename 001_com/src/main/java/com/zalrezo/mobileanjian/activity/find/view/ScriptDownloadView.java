/*
 * Shows an operation button with a progress bar for a script download. For favorite scripts (type
 * 1 or 2), a click runs statistics, a floating-window check and a download dialog, and
 * acquireSuccessAuthority later replays the record click once run permission arrives. Either
 * setInfo overload finds the record for the script path or builds one, then binds it to the inner
 * display helper and the click helper. The display helper maps record states to labels and
 * progress. EventBus handlers and the download receiver are live only while attached, and the
 * static sInstallOnVaInfo ties a sandbox-start request to the one view that replays its click.
 */
package com.zalrezo.mobileanjian.activity.find.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.download.ScriptDownloadCallBackImpl;
import com.zalrezo.mobileanjian.activity.find.download.ScriptDownloadHelper;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptRunPerInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwScriptRunPerPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.RunBtnAndFloatingStatis;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.view.floatview.dialog.GuideEnableFloatWindowDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwOffLineDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.va.DownloadFeWooApkDialog;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ScriptDownloadView extends RelativeLayout implements
        IDownloadView<BaseDownloadInfo>,View.OnClickListener,FwScriptRunPerInf{

    protected Context mContext;
    private BaseDownloadInfo mInfo;

    private TextView updateBtn;
    private RelativeLayout updateRl;
    private ProgressBar progressBar;

    protected DownloadDisplayHelper mDisplayHelper = new DownloadDisplayHelper(this);
    protected ScriptDownloadHelper mClickHelper = new ScriptDownloadHelper(this);
    private ScriptList mScriptList;
    private MyFavoriteInfo myFavoriteInfo;
    /**
     * 1 and 2 select the favorite path (dialog, permission, zip save dir); any other value selects
     * the plain record click and the script dir. It must be set before createRootDownloadInfo
     * runs.
     */
    private int type = 0;
    /**
     * Set true while a type 1 or 2 click is pending, and any further such click then does nothing.
     * It is reset after the dialog is shown, and by a successful ClearClickEvent, a permission
     * failure or the offline dialog.
     */
    private boolean isRepeatClick = false;//是否持续点击
    private FwScriptRunPerPresenter scriptRunPerPresenter;

    /**
     * When true, showUnDownload shows script_run_start instead of each state's label.
     */
    private boolean isDisplayRunBtn = false;

    /**
     * The record whose package this view last sent to be started in the sandbox (event 83); only
     * the view showing it continues its click when the install-finished event arrives.
     */
    private static BaseDownloadInfo sInstallOnVaInfo;

    /**
     * Passing false doesn't restore the earlier label; the next display callback does.
     */
    public void setDisplayRunBtn(boolean isDisplayRunBtn) {
        this.isDisplayRunBtn = isDisplayRunBtn;
        if (isDisplayRunBtn) {
            updateBtn.setText(R.string.script_run_start);
        }
    }

    public ScriptDownloadView(Context context) {
        super(context);
        init(context);
    }


    public ScriptDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    @Override
    protected void onAttachedToWindow() {
        mDisplayHelper.registerDownloadReceiver();
        // Subscribes the onEventMainThread handlers, which EventBus calls on the main thread only
        // while this view is registered.
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes everything started for this view: the event and receiver subscriptions, the click
        // helper's task, the permission presenter and the statistics singleton.
        EventBus.getDefault().unregister(this);
        mDisplayHelper.unregisterDownloadReceiver();
        mClickHelper.cancelTask();
        scriptRunPerPresenter.stopCancel();
        RunBtnAndFloatingStatis.getInstance().onCancel();
        super.onDetachedFromWindow();
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return mInfo;

    }

    @Override
    public void setDownloadInfo(BaseDownloadInfo baseDownloadInfo) {
        mInfo = baseDownloadInfo;
        mDisplayHelper.setDownloadInfo(mInfo);
        mClickHelper.setDownloadInfo(mInfo);
        mInfo.display(mDisplayHelper);
    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo baseDownloadInfo) {
        if (mInfo == null || mInfo.getIdentification() == null) {
            return false;
        }
        return mInfo.getIdentification().equals(
                baseDownloadInfo.getIdentification());
    }

    @Override
    public void cancel() {

    }

    @Override
    public void pause() {

    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        return mInfo.getState().getState();
    }

    @Override
    public void onClick(View v) {
        LogUtils.logError("ScriptDownloadView type===" + this.type);
        // Without floating-window permission the guide dialog appears and the click ends there,
        // leaving isRepeatClick unchanged.
        if (type == 1 || type == 2) {
            // 点击在线脚本[运行]按钮统计
            RunBtnAndFloatingStatis.getInstance().runBtnAndFloatingStatis(getContext(), RunBtnAndFloatingStatis.RUN_BTN_STATIS);
            // 判断 移动端权限有没有开启
            if (!DeviceTypeUtils.isFloatWindowOpAllowed(mContext)) {
                new GuideEnableFloatWindowDialog(mContext, R.style.Dialog).show();
                return;
            }
        }

        if (type == 1) {
        	
            // If the download dialog is already showing, the flag stays true until an event or
            // permission callback clears it.
            if (!isRepeatClick) {
                isRepeatClick = true;
                if(!DownloadFeWooApkDialog.isShowingDownloadFeWooDialog()){
                	DownloadFeWooApkDialog.showDownloadFeWooDialog(getContext(),myFavoriteInfo.ScriptName);
                	 isRepeatClick = false;
                }
            }
        } else if (type == 2) {
            if (!isRepeatClick) {
                isRepeatClick = true;
                if(!DownloadFeWooApkDialog.isShowingDownloadFeWooDialog()){
                	DownloadFeWooApkDialog.showDownloadFeWooDialog(getContext(),myFavoriteInfo.ScriptName);
                	 isRepeatClick = false;
                }
            }
        } else {
            // Any other type lets the record respond with the click helper.
            mInfo.onClick(mClickHelper);
        }
    }

    /**
     * FwScriptRunPerInf success callback. If kicked out with the script float ball on, it shows
     * the offline dialog and releases the click guard. Otherwise it stores the VIP info in the
     * script service and continues: type 1 clicks the record, and type 2 either sends an installed
     * package to the sandbox or clicks the record.
     */
    @Override
    public void acquireSuccessAuthority(VipAdResultInfo vipInfo) {
        //没有运行权限且脚本悬浮球是开启状态  弹出 离线窗口
        if (vipInfo.RunPerm.KickedOut && PreferenceHelp.isOpenFloat(getContext())) {
            FwOffLineDialog fwOffLineDialog = new FwOffLineDialog(getContext(), vipInfo.Msg,false);
            fwOffLineDialog.show();
            isRepeatClick = false;
        } else {
            BaseApplication.getInstance().getScriptService().setVipInfo(vipInfo);
            if (type == 1) {
                mInfo.onClick(mClickHelper);
            } else if (type == 2) {
                if (!TextUtils.isEmpty(myFavoriteInfo.PackageName) && AppUtil.isAInstallPackage(getContext(), myFavoriteInfo.PackageName) && DeviceTypeUtils.isEntranceVa(getContext())) {
                    // The record is stored before posting so the install-finished handler can
                    // match it; a later type-2 request from any view overwrites it.
                    sInstallOnVaInfo = mInfo;
                    EventBus.getDefault().post(new Event.ToForScreenShotInVa(83, myFavoriteInfo.PackageName));
                } else {
                    mInfo.onClick(mClickHelper);
                }
            }
            // 成功获取权限后，记录标志
            SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name", "fwoo_ui_statis", true);
        }
    }

    /**
     * onDownloadFailedDisplay posts this event, and every attached view receives it, so one
     * failure releases every view's guard.
     */
    public void onEventMainThread(Event.ClearClickEvent event) {
        if (event.isSuccess) {
            isRepeatClick = false;
        }
    }

    
    public void onEventMainThread(Event.FwScriptHandlerToInstallOnVa event) {
        Log.e("zzz","ScriptDownloadView" + "===FwScriptHandlerToInstallOnVa" + event);
        // Every attached view gets this event: only the one whose record was sent replays its click.
        if (mInfo == null || mInfo != sInstallOnVaInfo) {
            return;
        }
        // Cleared before the replay so a repeated event can't click the record twice.
        sInstallOnVaInfo = null;
        mInfo.onClick(mClickHelper);
    }

    /**
     * Shows a failure toast and releases the click guard so the button works again.
     */
    @Override
    public void acquireFailureAuthority() {
        ToastUtil.showToast(getContext(), getContext().getString(R.string.acquire_script_per_fail));
        isRepeatClick = false;
    }

    @SuppressWarnings("deprecation")
	public void setInfo(ScriptList scriptList, int type) {
        this.mScriptList = scriptList;
        // type and mScriptList are assigned first because createRootDownloadInfo reads both.
        this.type = type;
        BaseDownloadInfo downloadInfo =null;
        // A lookup exception is printed and treated as no record, so a fresh one is built.
        try{
        downloadInfo = BaseDownloadOperate.getDownloadInfo(
                mContext, this.mScriptList.getDownPath());
        }catch(Exception e){
        	e.printStackTrace();
        }
        if (downloadInfo != null) {
            mInfo = downloadInfo;
        } else {
            mInfo = createRootDownloadInfo(this.mScriptList.getDownPath());
        }
        setDownloadInfo(mInfo);
        // An empty or null path hides the whole row; otherwise both the button and the row are
        // shown.
        if (mScriptList.getDownPath() != null && !mScriptList.getDownPath().equals("")) {
            updateBtn.setVisibility(VISIBLE);
            updateRl.setVisibility(View.VISIBLE);
        } else {
            updateRl.setVisibility(View.GONE);
        }
    }

    public void setInfo(MyFavoriteInfo fwScriptInfo, int type) {
        this.myFavoriteInfo = fwScriptInfo;
        this.type = type;
        BaseDownloadInfo downloadInfo = BaseDownloadOperate.getDownloadInfo(
                mContext, this.myFavoriteInfo.ScriptPath);
        if (downloadInfo != null) {
            mInfo = downloadInfo;
            // A found record gets the favorite info and type passed to the click helper here; for
            // a new record createRootDownloadInfo does this, but only when the path is non-empty.
            if (type == 1 || type == 2) {
                mClickHelper.setMyFavoriteInfo(myFavoriteInfo);
                mClickHelper.setType(type);
            }
        } else {
            mInfo = createRootDownloadInfo(this.myFavoriteInfo.ScriptPath);
        }
        setDownloadInfo(mInfo);
        if (myFavoriteInfo.ScriptPath != null && !myFavoriteInfo.ScriptPath.equals("")) {
            updateBtn.setVisibility(VISIBLE);
            updateRl.setVisibility(View.VISIBLE);
        } else {
            updateRl.setVisibility(View.GONE);
        }
    }

    private BaseDownloadInfo createRootDownloadInfo(String downPath) {
        BaseDownloadInfo info = new BaseDownloadInfo();
        info.setIdentification(downPath);
        info.setUrl(downPath);
        // Types 1 and 2 save under the favorite-script zip directory, all others under the script
        // directory.
        if (type == 1 || type == 2) {
            info.setSaveDir(PathUtil.getFengWoScriptZip());
        } else {
            info.setSaveDir(PathUtil.getMobileanjianFindScript());
        }
        // For an empty or null path, or a non-1/2 path whose file name (query left out) has no
        // dot, no save name or callback is set.
        if (!"".equals(downPath) && downPath != null) {
            // Example: dir/a.lua?v=2 is split at the first ? or # into dir/a.lua, then a.lua is
            // taken after the last slash; for other types the save name becomes MD5 of the whole
            // path (query included) plus .lua.
            String fileName = downPath.split("[?#]", 2)[0];
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            if (type == 1 || type == 2) {
                // Favorite scripts are always saved as .zip, whatever the URL's extension.
                info.setSaveName(MD5Util.MD5(downPath) + ".zip");
                info.setCallBack(new ScriptDownloadCallBackImpl(null, type, myFavoriteInfo));
                mClickHelper.setMyFavoriteInfo(myFavoriteInfo);
                mClickHelper.setType(type);
            } else if (fileName.contains(".")) {
                info.setSaveName(MD5Util.MD5(downPath) + fileName.substring(fileName.lastIndexOf(".")));
                info.setCallBack(new ScriptDownloadCallBackImpl(mScriptList, type, null));
            }
        }


        return info;
    }

    protected void init(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_game_download_layout, this);
        updateBtn = (TextView) findViewById(R.id.vgdl_update_btn);
        updateRl = (RelativeLayout) findViewById(R.id.vgdl_update_btn_rl);
        updateBtn.setText(R.string.operation);
        progressBar = (ProgressBar) findViewById(R.id.vgdl_progress_pb);
        updateBtn.setOnClickListener(this);
        scriptRunPerPresenter = new FwScriptRunPerPresenter(this);
    }

    /**
     * Resets progress and picks the label, with the run-start label overriding every state label
     * when isDisplayRunBtn is set.
     */
    protected void showUnDownload(int ID) {
        progressBar.setProgress(0);
        if (isDisplayRunBtn) {
            updateBtn.setText(R.string.script_run_start);
        } else {
            updateBtn.setText(mContext.getString(ID));
        }
    }

    /**
     * Inner helper sharing the outer mInfo. New, paused, pausing, finished and failed states show
     * operation; waiting, connecting and downloading show pause with progress; canceling and none
     * change nothing.
     */
    public class DownloadDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {

        public DownloadDisplayHelper(IDownloadView<BaseDownloadInfo> downloadView) {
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
            showUnDownload(R.string.operation);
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
            showUnDownload(R.string.operation);
            // Posted to the current looper so the reset runs after the message being handled now.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(0);
                }
            });
        }

        @Override
        public void onDownloadPausingDisplay() {
            showUnDownload(R.string.operation);
        }

        @Override
        public void onDownloadPausedDisplay() {
            showUnDownload(R.string.operation);
        }

        @Override
        public void onDownloadCancelingDisplay() {

        }

        @Override
        public void onDownloadFailedDisplay() {
            // For favorite types, a toast is shown and ClearClickEvent(true) is posted to release
            // the click guards of attached views.
            if (type == 1 || type == 2) {
                //文件下载失败
                ToastUtil.showToast(mContext, mContext.getString(R.string.loading_fail));
                EventBus.getDefault().post(new Event.ClearClickEvent(true));
            }
            showUnDownload(R.string.operation);
            File apkFile = null;
            // Removes the partial file so nothing remains at the record's save path.
            apkFile = new File(mInfo.getSaveDir()+ File.separator + mInfo.getSaveName());
            if (apkFile.exists()) {
                apkFile.delete();
            }
        }

        @Override
        public void onDownloadNoneDisplay() {

        }

        @Override
        public void onDownloadConnectDisplay() {
            showDownload();
        }
    }

    protected void showDownload() {
        updateBtn.setText(mContext.getString(R.string.pause));
        // Example: 1 MB of 4 MB gives 0.25, then 25; values are truncated, not rounded.
        float progress = getDownloadProgress(mInfo.getdSize(), mInfo.getfSize());
        int intProgress = (int) (progress * 100);
        progressBar.setProgress(intProgress);
    }

    public static float getDownloadProgress(long dSize, long fSize) {
        // A zero total yields 0 instead of NaN or Infinity, and double math keeps long sizes from
        // overflowing.
        return fSize == 0 ? 0 : (float) ((dSize * 1.0) / (fSize * 1.0));
    }

}
