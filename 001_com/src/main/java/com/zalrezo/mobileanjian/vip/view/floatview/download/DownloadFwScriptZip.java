/*
 * Drives the download of a script zip without a visible view of its own, acting only on the
 * finished and failed states. setInfo looks up an existing download record for the script path or
 * builds a new one. setDownloadInfo then hands that record to the display and click helpers and
 * asks it to display itself through DownloadDisplayHelper. The outer class and the inner helper
 * share the mInfo field, which the inner setDownloadInfo also writes. Callers register the
 * receiver before the download and unregister it after, and must call setInfo before onClicker or
 * getState.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.download;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.download.ScriptDownloadCallBackImpl;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.donwload.FwScriptZipDownloadClickHelper;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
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
    private BaseDownloadInfo mInfo;
    private SZScriptInfo szScriptInfo;
    protected DownloadDisplayHelper mDisplayHelper = new DownloadDisplayHelper(this);
    public FwScriptZipDownloadClickHelper mClickHelper = new FwScriptZipDownloadClickHelper(this);

    @Override
    public Context getContext() {
        // The application context is returned, so the download is not tied to any activity.
        return BaseApplication.getInstance();
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return mInfo;
    }

    @Override
    public void setDownloadInfo(BaseDownloadInfo info) {
        this.mInfo = info;
        this.mDisplayHelper.setDownloadInfo(mInfo);
        this.mClickHelper.setDownloadInfo(mInfo);
        this.mInfo.display(mDisplayHelper);
    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo info) {
        if (mInfo == null) {
            return false;
        }
        return mInfo.getIdentification().equals(info.getIdentification());
    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        return mInfo.getState().getState();
    }

    /**
     * 设置附加数据
     */
    public void setInfo(SZScriptInfo szScriptInfo) {
        this.szScriptInfo = szScriptInfo;

        // A record already known to BaseDownloadOperate for this path is reused; a new one is
        // built only when none exists.
        BaseDownloadInfo baseDownloadInfo = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), this.szScriptInfo.ScriptPath);
        if (baseDownloadInfo != null) {
            mInfo = baseDownloadInfo;
        } else {
            mInfo = createRootDownloadInfo(this.szScriptInfo.ScriptPath);
        }
        setDownloadInfo(mInfo);
    }

    /**
     * @param url 下载地址
     */
    private BaseDownloadInfo createRootDownloadInfo(String url) {
        BaseDownloadInfo info = new BaseDownloadInfo();
        info.setIdentification(url);
        info.setUrl(url);
        info.setSaveDir(PathUtil.getFengWoScriptZip());
        // The file name is the MD5 of the URL plus .zip, so the same script path always maps to
        // the same file under the PathUtil zip directory.
        info.setSaveName(MD5Util.MD5(url) + ".zip");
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
        // IsVip 0 gives false and 1 gives true; any other value leaves ToolVip at its default.
        if (szScriptInfo.IsVip == 0) {
            myFavoriteInfo.ToolVip = false;
        } else if (szScriptInfo.IsVip == 1) {
            myFavoriteInfo.ToolVip = true;
        }

        // The script details are handed to the click helper, which the record's onClick later
        // receives.
        mClickHelper.setMyFavoriteInfo(myFavoriteInfo);
        info.setCallBack(new ScriptDownloadCallBackImpl(null, 3));
        return info;
    }

    public void register() {
        mDisplayHelper.registerDownloadReceiver();
    }

    public void unregister() {
        mDisplayHelper.unregisterDownloadReceiver();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void pause() {

    }

    public void cancelTask() {
        mClickHelper.cancelTask();
    }

    public void onClicker() {
        mInfo.onClick(mClickHelper);
    }

    public class DownloadDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {
        public DownloadDisplayHelper(IDownloadView<BaseDownloadInfo> baseDownloadView) {
            super(baseDownloadView);
        }

        @Override
        public void setDownloadInfo(BaseDownloadInfo info) {
            // Writes the outer field directly, so any info the helper is given replaces the one
            // the outer class holds.
            DownloadFwScriptZip.this.mInfo = info;
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return DownloadFwScriptZip.this.mInfo;
        }

        @Override
        public void onDownloadNoneDisplay() {
        }

        @Override
        public void onDownloadConnectDisplay() {
        }

        @Override
        public void onDownloadNewDisplay() {
        }

        @Override
        public void onDownloadWaitDisplay() {
        }

        @Override
        public void onDownloadingDisplay() {
        }

        @Override
        public void onDownloadPausingDisplay() {
        }

        @Override
        public void onDownloadPausedDisplay() {
        }

        @Override
        public void onDownloadedDisplay() {
            // A finished download only posts FwScriptDialogDismiss with code 17; what follows is
            // up to its subscribers.
            EventBus.getDefault().post(new Event.FwScriptDialogDismiss(17));

        }

        @Override
        public void onDownloadFailedDisplay() {
            Util.showToast(BaseApplication.getInstance().getString(R.string.loading_fail));
            // Besides the toast, two events are posted so that listeners can reset
            // duplicate-display prevention and hide the FW loading UI.
            EventBus.getDefault().post(new Event.PreventDuplicationDisplayEvent(true));
            EventBus.getDefault().post(new Event.HideLoadingFwUI());
            // The file at saveDir plus saveName is deleted if present, so nothing left by the
            // failed download stays on disk.
            File file = new File(DownloadFwScriptZip.this.mInfo.getSaveDir() + File.separator + DownloadFwScriptZip.this.mInfo.getSaveName());
            if (file.exists()) {
                file.delete();
            }
        }

        @Override
        public void onDownloadCancelingDisplay() {

        }
    }
}
