/*
 * Connects a script zip download to the download library but draws nothing: it implements the
 * download-view interface and uses the application as its context. Callers must call setInfo with
 * a script record first. That either reuses the stored download for the script path or builds a
 * new one. They then call register to receive download updates and unregister when done. Clicks go
 * through onClicker to the click helper. State changes reach the inner display helper, which acts
 * only when a download finishes or fails.
 */
package com.zalrezo.mobileanjian.view.floatview.download;

import android.content.Context;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.download.ScriptDownloadCallBackImpl;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.donwload.FwScriptZipDownloadClickHelper;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.util.MD5Util;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import de.greenrobot.event.EventBus;

import java.io.File;

public class DownloadFwScriptZip implements IDownloadView<BaseDownloadInfo> {

    protected DownloadDisplayHelper mDisplayHelper = new DownloadDisplayHelper(this);
    public FwScriptZipDownloadClickHelper mClickHelper = new FwScriptZipDownloadClickHelper(this);

    /**
     * 当前下载的数据类
     */
    private BaseDownloadInfo mInfo;
    private SZScriptInfo szScriptInfo;

    @Override
    public Context getContext() {
        return BaseApplication.getInstance();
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
        // Asks the info to render its current state through the display helper, right after both
        // helpers have been given the same info.
        mInfo.display(mDisplayHelper);
    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo baseDownloadInfo) {
        // Matching is by identification, which for newly built records is the script URL; it is
        // false while no info has been set.
        return mInfo == null ? false : mInfo.getIdentification().equals(baseDownloadInfo.getIdentification());
    }

    @Override
    public void cancel() {

    }

    @Override
    public void pause() {

    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        // mInfo is null until setInfo or setDownloadInfo has run, so calling this earlier throws.
        return mInfo.getState().getState();
    }

    /**
     * 在使用该view的时候必须调用
     *
     * @param szScriptInfo
     */
    public void setInfo(SZScriptInfo szScriptInfo) {
        this.szScriptInfo = szScriptInfo;
        // Looks up a stored download by script path, so an existing record and its state are
        // reused rather than replaced.
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), this.szScriptInfo.ScriptPath);
        if (info != null) {
            mInfo = info;
        } else {
            mInfo = createRootDownloadInfo(this.szScriptInfo.ScriptPath);
        }
        setDownloadInfo(mInfo);
    }

    /**
     * 创建脚本压缩包的下载数据
     * @return
     */
    private BaseDownloadInfo createRootDownloadInfo(String downloadUrl) {
        BaseDownloadInfo info = new BaseDownloadInfo();
        info.setIdentification(downloadUrl);
        info.setUrl(downloadUrl);
        info.setSaveDir(PathUtil.getFengWoScriptZip());
        // The file name is the MD5 of the URL plus .zip, so a given URL always maps to the same
        // file in the script zip directory.
        info.setSaveName(MD5Util.MD5(downloadUrl)+".zip");
        MyFavoriteInfo myFavoriteInfo = new MyFavoriteInfo();
        myFavoriteInfo.ScriptPath = szScriptInfo.ScriptPath;
        myFavoriteInfo.EncryptKey = szScriptInfo.EncryptKey;
        myFavoriteInfo.IsEncrypt = szScriptInfo.IsEncrypt;
        myFavoriteInfo.OnlyID = szScriptInfo.OnlyID;
        myFavoriteInfo.ScriptName = szScriptInfo.ScriptName;
        myFavoriteInfo.ScriptID = szScriptInfo.ScriptID;
        myFavoriteInfo.ScriptAuthorID = szScriptInfo.ScriptAuthor;
        myFavoriteInfo.ScriptVersion = szScriptInfo.ScriptVersion;
        myFavoriteInfo.TopicID = szScriptInfo.TopicID;
        myFavoriteInfo.TwitterID = szScriptInfo.TwitterID;
        myFavoriteInfo.ScriptIco = szScriptInfo.ScriptIco;
        // Only IsVip values 0 and 1 set ToolVip; any other value leaves whatever a new
        // MyFavoriteInfo holds by default.
        if (szScriptInfo.IsVip == 0) {
            myFavoriteInfo.ToolVip = false;
        } else if (szScriptInfo.IsVip == 1) {
            myFavoriteInfo.ToolVip = true;
        }
        // The click helper gets the favorite record only on this path, that is, when setInfo found
        // no stored download for the script path.
        mClickHelper.setMyFavoriteInfo(myFavoriteInfo);
        // The download callback carries the same favorite record that the click helper holds.
        info.setCallBack(new ScriptDownloadCallBackImpl(null, 3, myFavoriteInfo));
        return info;
    }

    /**
     * 在使用该view的时候必须调用
     */
    public void register() {
        mDisplayHelper.registerDownloadReceiver();
    }

    public void unregister() {
        mDisplayHelper.unregisterDownloadReceiver();
    }

    /**
     * 取消下载任务 下载文件
     */
    public void cancelTask() {
        mClickHelper.cancelTask();
    }

    /**
     * 点击事件处理
     */
    public void onClicker() {
        // Needs setInfo first; the click is handed to the info, which works through mClickHelper.
        mInfo.onClick(mClickHelper);
    }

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
        public void onDownloadNoneDisplay() {

        }

        @Override
        public void onDownloadNewDisplay() {

        }

        @Override
        public void onDownloadConnectDisplay() {

        }

        @Override
        public void onDownloadWaitDisplay() {

        }

        @Override
        public void onDownloadingDisplay() {

        }

        @Override
        public void onDownloadedDisplay() {
            // When the zip has finished downloading, it tells listeners to close the script
            // dialog.
            EventBus.getDefault().post(new Event.FwScriptDialogDismiss(17));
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
            Util.showToast(BaseApplication.getInstance().getString(R.string.loading_fail));
            // 发送防重复点击事件的事件
            EventBus.getDefault().post(new Event.PreventDuplicationDisplayEvent(true));
            EventBus.getDefault().post(new Event.HideLoadingFwUI());
            // Points to the same directory and name set when the info was created, so the failed
            // file does not stay behind.
            File apkFile = new File(mInfo.getSaveDir() + File.separator + mInfo.getSaveName());
            if (apkFile.exists()) {
                apkFile.delete();
            }
        }

    }

}
