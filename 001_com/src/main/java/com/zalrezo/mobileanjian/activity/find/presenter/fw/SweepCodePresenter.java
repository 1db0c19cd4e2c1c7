/*
 * Turns a scanned QR code or a typed extraction key into a runnable script. Camera frames are
 * decoded by ZBarModel, and the text is posted to a Handler, checked against a fixed URL prefix
 * and sent through SyteRexManager.scanQRCode; a typed key goes straight to the same request. A
 * successful reply is DES-decoded, parsed to script info, saved through SweepCodeDao and passed to
 * FwScriptRunPerPresenter for run permission. The permission callbacks then either show a
 * kicked-out dialog or store the VIP info and start the zip download. Three public flags (isLock,
 * isLoadKey, isLoadSweepResult) keep requests from overlapping, and the result and failure
 * callbacks clear them.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.fw;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptRunPerInf;
import com.zalrezo.mobileanjian.activity.find.model.bean.SweepCodeInfo;
import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.ZBarModel;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.db.dao.SweepCodeDao;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.floatview.download.DownloadFwScriptZip;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwOffLineDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwSweepCodeDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.syterex.core.utils.jsons.JsonUtil;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;
import com.syterex.gundam.tools.login.bean.SweepCodeResultInfo;
import com.syterex.gundam.tools.login.bean.SweepCodeScriptInfo;
import com.syterex.gundam.utils.DesUtils;

public class SweepCodePresenter implements ZBarModel.IZbarCallback, FwScriptRunPerInf {

    /**
     * These are the what codes for mHandler: the first carries decoded barcode text in msg.obj,
     * and the second starts the script download once permission is granted.
     */
    private static final int SWEEP_CODE_MSG_HANDLER = 0x11;
    private static final int SCRIPT_AUTHORITY_MSG_HANDLER = 0x12;

    /**
     * 是否锁定
     */
    public boolean isLock = false;
    /**
     * Set while a typed-key request is in flight; further keys are ignored until a result or
     * permission callback clears it.
     */
    public boolean isLoadKey = false;
    /**
     * Set while a scanned-code request is in flight, so load() drops repeat scans until a callback
     * clears it.
     */
    public boolean isLoadSweepResult = false;
    private Context mContext;
    /**
     * Created on the first successful script lookup and reused after that; it reports back through
     * acquireSuccessAuthority or acquireFailureAuthority.
     */
    private FwScriptRunPerPresenter scriptRunPerPresenter;
    private DownloadFwScriptZip downloadFwScriptZip;

    /**
     * Handle of the latest scanQRCode request, kept so onCancel can stop it.
     */
    private IBaseModel iBaseModel;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * presenter, so barcode handling and the download start run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SWEEP_CODE_MSG_HANDLER://条码结果
                    // Any exception, including the ones sweepCodeResult throws on purpose for a
                    // showing dialog or a wrong prefix, releases isLock so the next preview frame
                    // is decoded.
                    try {
                        sweepCodeResult((String) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                        isLock = false;
                    }
                    break;
                case SCRIPT_AUTHORITY_MSG_HANDLER:
                    // Posted by acquireSuccessAuthority after the VIP info has been stored on the
                    // script service.
                    downloadFwScriptZip.onClicker();
                    break;
            }
        }
    };
    private ZBarModel mZBarModel = new ZBarModel();


    public SweepCodePresenter(Context context) {
        // The decoder is created here, before any preview frame can reach it.
        mZBarModel.create();
        downloadFwScriptZip = new DownloadFwScriptZip();
        mContext = context;
    }

    public void onPreviewFrame(byte[] data, Camera camera, View v) {
        // isLock lets only one frame reach ZBarModel at a time; it stays set through the network
        // request and is cleared by error(), a rejected scan, or the later callbacks.
        if (!isLock && mZBarModel != null) {
            isLock = true;
            mZBarModel.execute(data, camera, v, this);
        }
    }


    @Override
    public void zbarCallback(String str) {
        // The result is posted through the Handler rather than handled here, so the URL check and
        // the request start on the Handler's thread.
        Message msg = mHandler.obtainMessage();
        msg.obj = str;
        msg.what = SWEEP_CODE_MSG_HANDLER;
        mHandler.sendMessage(msg);
    }

    @Override
    public void error() {
        // Decoding found nothing, so the lock is released and the next frame is tried.
        isLock = false;
    }

    /**
     * 输入条码ID
     *
     * @param key
     */
    public void inputKey(String key) {
        LogUtils.logError("SweepCodePresenter inputKey isLock = " + isLock);
        // The typed key shares isLock with the camera path, so a key entered while a scan is being
        // handled is ignored.
        if (!isLock) {
            isLock = true;
            try {
                loadForKey(key);
            } catch (Exception e) {
                e.printStackTrace();
                isLock = false;
            }
        }
    }

    private void loadForKey(final String key) {
        if (!isLoadKey) {
            LogUtils.logError("SweepCodePresenter loadForKey isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
            isLoadKey = true;
            // Any open sweep-code dialog is closed before the request is sent.
            FwSweepCodeDialog.dismissDialog();
            acquireScriptInfo(key);
        }
    }

    private void acquireScriptInfo(final String key) {
        // Both input paths end here: a typed key and a full scanned URL are both passed as the
        // scanQRCode argument, and the returned model is kept for onCancel.
        iBaseModel = SyteRexManager.getInstance().scanQRCode(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                ResultWrapper<String> resultWrapper = (ResultWrapper<String>) o;
                // Code 1 means the data field holds a DES-encoded JSON string whose twitterInfo
                // describes the script.
                if (resultWrapper != null && resultWrapper.getCode() == 1) {
                    try {
                        String scanResult = DesUtils.decode(resultWrapper.getData());
                        SweepCodeResultInfo sweepCodeResultInfo = (SweepCodeResultInfo) JsonUtil.parsData(scanResult, SweepCodeResultInfo.class);
                        SweepCodeScriptInfo twitterInfo = sweepCodeResultInfo.twitterInfo;
                        // The script is written to the local sweep-code table before permission is
                        // asked, so the record exists even if permission is later refused.
                        new SweepCodeDao(mContext).insertInfo(convertSweepCodeInfo(twitterInfo));
                        LogUtils.logError("SweepCodePresenter script name = " + twitterInfo.ScriptName + ",addTime = "
                                + twitterInfo.addTime + "ReleaseDateStr = " + twitterInfo.ReleaseDateStr);
                        if (scriptRunPerPresenter == null) {
                            scriptRunPerPresenter = new FwScriptRunPerPresenter(SweepCodePresenter.this);
                        }
                        // Permission is looked up by OnlyID, ScriptID and TopicID; the answer
                        // arrives in acquireSuccessAuthority or acquireFailureAuthority.
                        scriptRunPerPresenter.acquireScriptAuthority(twitterInfo.OnlyID, twitterInfo.ScriptID, twitterInfo.TopicID);
                        // The download receiver is registered and given the script info now, so it
                        // is ready when the authority message calls onClicker; onCancelReceiver
                        // removes the registration.
                        downloadFwScriptZip.register();
                        downloadFwScriptZip.setInfo(twitterInfo);
                    } catch (Exception e) {
                        // A decode, parse or database failure clears all three flags so that both
                        // input paths accept new input.
                        e.printStackTrace();
                        isLock = false;
                        isLoadSweepResult = false;
                        isLoadKey = false;
                        ToastUtil.showToast(mContext, mContext.getString(R.string.sweep_code_error3));
                    }

                } else if (resultWrapper != null && resultWrapper.getCode() == 0) {
                    // Code 0 shows the invalid-extraction-code toast only for one exact server
                    // message; any other code-0 message clears the flags without a toast.
                    if ("提取码无效".equals(resultWrapper.getMsg())) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.fw_extraction_code_error));
                    }
                    isLock = false;
                    isLoadSweepResult = false;
                    isLoadKey = false;
                } else {
                    // A null wrapper or any other code is treated as a generic lookup error.
                    ToastUtil.showToast(mContext, mContext.getString(R.string.sweep_code_error3));
                    isLock = false;
                    isLoadSweepResult = false;
                    isLoadKey = false;
                }

            }

            @Override
            public void onFaulure(int loadState) {
                LogUtils.logError("SweepCodePresenter onFaulure isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
                // Network failure releases isLock along with the load flags.
                isLock = false;
                isLoadSweepResult = false;
                isLoadKey = false;
                LogUtils.logError("SweepCodePresenter onFaulure = " + loadState);
                ToastUtil.showToast(mContext, mContext.getString(R.string.sweep_code_error3));
            }
        }, key);

    }

    private void sweepCodeResult(final String scanResult) throws Exception {
        LogUtils.logError("SweepCodePresenter sweepCodeResult scanResult = " + scanResult);

        // A scan is rejected while the sweep-code dialog is showing; the thrown exception makes
        // the Handler release isLock.
        if (FwSweepCodeDialog.isShowDialog()) {
            throw new Exception();
        }
        // Only text that contains the fixed API URL prefix is accepted; for example, a code
        // holding any other text shows the error toast and unlocks through the thrown exception.
        if (!scanResult.contains("http://app.scripts.example/api/")) {
            ToastUtil.showToast(BaseApplication.getInstance(),
                    BaseApplication.getInstance().getString(R.string.sweep_code_error));
            throw new Exception();
        } else {
            isLock = true;
            load(scanResult);
        }
    }

    private void load(String scanResult) {
        LogUtils.logError("SweepCodePresenter load isLoadSweepResult = " + isLoadSweepResult);
        // isLoadSweepResult stops a second scan from starting another request while one is still
        // pending.
        if (!isLoadSweepResult) {
            isLoadSweepResult = true;
            LogUtils.logError("SweepCodePresenter sweepCodeResult isLock = " + isLock);
            acquireScriptInfo(scanResult);
        }
    }

    /**
     * 停止请求、下载任务并清除待处理消息
     */
    public void onCancel() {
        // Stops the permission request, the script lookup and the download task, then drops queued
        // Handler messages so that a late barcode or download start is not processed.
        if (scriptRunPerPresenter != null) {
            scriptRunPerPresenter.stopCancel();
        }
        if(iBaseModel!=null) {
            iBaseModel.stopRequest();
        }
        downloadFwScriptZip.cancelTask();
        mHandler.removeCallbacksAndMessages(null);

    }

    public void onCancelReceiver() {
        // Kept apart from onCancel, which leaves the download receiver registered.
        downloadFwScriptZip.unregister();
    }

    @Override
    public void acquireSuccessAuthority(VipAdResultInfo vipInfo) {
        // The offline dialog appears only when KickedOut is set and the floating window is
        // enabled; if KickedOut is set but the float setting is off, control falls to the else
        // branch and the download still starts.
        if (vipInfo.RunPerm.KickedOut && PreferenceHelp.isOpenFloat(mContext)) {
            FwOffLineDialog fwOffLineDialog = new FwOffLineDialog(mContext, vipInfo.Msg, true);
            fwOffLineDialog.show();
            LogUtils.logError("SweepCodePresenter acquireSuccessAuthority isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
            isLoadSweepResult = false;
            isLoadKey = false;
        } else {
            // Records in shared preferences and on the script service that this run came from a
            // sweep code, and hands over vipInfo before the download message is posted.
            SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name", "fwoo_ui_statis", true);
            BaseApplication.getInstance().getScriptService().isSweepCodeFrom = true;
            BaseApplication.getInstance().getScriptService().setVipInfo(vipInfo);
            mHandler.obtainMessage(SCRIPT_AUTHORITY_MSG_HANDLER).sendToTarget();
            isLoadSweepResult = false;
            isLoadKey = false;
        }
        // Both branches end by releasing isLock.
        isLock = false;
    }

    @Override
    public void acquireFailureAuthority() {
        // A failure to get run permission clears all three flags so that a new scan or key can be
        // tried.
        Util.showToast(mContext.getString(R.string.acquire_script_per_fail));
        LogUtils.logError("SweepCodePresenter acquireFailureAuthority isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
        isLoadSweepResult = false;
        isLoadKey = false;
        isLock = false;
    }

    /**
     * Copies the server's script fields one by one into the local database bean; addTime is set to
     * the current time in milliseconds rather than taken from the server.
     */
    private SweepCodeInfo convertSweepCodeInfo(SweepCodeScriptInfo scriptInfo) {
        SweepCodeInfo sweepCodeInfo = new SweepCodeInfo();
        sweepCodeInfo.OnlyID = scriptInfo.OnlyID;
        sweepCodeInfo.ScriptName = scriptInfo.ScriptName;
        sweepCodeInfo.AuthorName = scriptInfo.AuthorName;
        sweepCodeInfo.ScriptID = scriptInfo.ScriptID;
        sweepCodeInfo.ScriptAuthor = scriptInfo.ScriptAuthor;
        sweepCodeInfo.EncryptKey = scriptInfo.EncryptKey;
        sweepCodeInfo.IsEncrypt = scriptInfo.IsEncrypt;
        sweepCodeInfo.ScriptVersion = scriptInfo.ScriptVersion;
        sweepCodeInfo.ReleaseDateStr = scriptInfo.ReleaseDateStr;
        sweepCodeInfo.ScriptIco = scriptInfo.ScriptIco;
        sweepCodeInfo.ScriptPath = scriptInfo.ScriptPath;
        sweepCodeInfo.ToolVip = scriptInfo.ToolVip;
        sweepCodeInfo.Status = scriptInfo.Status;
        sweepCodeInfo.TopicID = scriptInfo.TopicID;
        sweepCodeInfo.addTime = System.currentTimeMillis();
        sweepCodeInfo.TwitterID = scriptInfo.TwitterID;
        sweepCodeInfo.StarLevel = scriptInfo.StarLevel;
        sweepCodeInfo.UpdateTime = scriptInfo.UpdateTime;
        sweepCodeInfo.IsRunLast = scriptInfo.IsRunLast;
        sweepCodeInfo.IsVip = scriptInfo.IsVip;
        return sweepCodeInfo;
    }
}
