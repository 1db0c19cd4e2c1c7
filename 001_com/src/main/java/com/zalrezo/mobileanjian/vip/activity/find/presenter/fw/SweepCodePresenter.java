/*
 * Turns either a scanned QR code or a typed extraction key into a runnable script. Camera frames
 * go to ZBarModel, and its decoded text returns through zbarCallback and the Handler to
 * sweepCodeResult and load; typed keys go through inputKey and loadForKey; both paths meet in
 * acquireScriptInfo. That request decodes the server reply, saves the script record through
 * SweepCodeDao, then asks FwScriptRunPerPresenter for run permission, whose answer arrives in
 * acquireSuccessAuthority or acquireFailureAuthority. On success the Handler triggers the prepared
 * DownloadFwScriptZip. Three public flags keep one lookup in flight at a time and are cleared on
 * the failure paths and after the permission answer.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.fw;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptRunPerInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.SweepCodeInfo;
import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.ZBarModel;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.db.dao.SweepCodeDao;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.download.DownloadFwScriptZip;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwOffLineDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwSweepCodeDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import app.util2.JsonUtil;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;
import com.syterex.gundam.tools.login.bean.SweepCodeResultInfo;
import com.syterex.gundam.tools.login.bean.SweepCodeScriptInfo;
import com.syterex.gundam.utils.DesUtils;

/**
 * 扫码功能
 *
 */
public class SweepCodePresenter implements ZBarModel.IZbarCallback, FwScriptRunPerInf {

    /**
     * 扫码获取到的数据
     */
    private static final int SWEEP_CODE_MSG_HANDLER = 17;
    /**
     * 获取脚本权限成功
     */
    private static final int SCRIPT_AUTHORITY_MSG_HANDLER = 18;

    /**
     * Held while a frame is being decoded or a lookup is running; onPreviewFrame and inputKey both
     * return early while it is true, so camera frames and typed keys cannot start a second lookup.
     * Cleared by error(), by rejected or failed lookups and by both permission callbacks.
     */
    public boolean isLock = false;

    /**
     * Set by loadForKey when a typed key starts a lookup and cleared on each outcome of that
     * lookup; while it is set, loadForKey returns without sending a request.
     */
    public boolean isLoadKey = false;
    /**
     * 是否扫码结果请求,用于回调过来后，请求到结果时，扫码得到的结果进行完一次就忽略掉了
     **/
    public boolean isLoadSweepResult = false;

    /**
     * Handle of the latest lookup request, replaced on each lookup and kept so onCancel can stop
     * it.
     */
    private IBaseModel iBaseModel;

    /**
     * Built with the no-argument constructor, so messages are handled on the looper of the thread
     * that constructs the presenter; decoder results and the permission success pass through it
     * before any toast or dialog work.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SWEEP_CODE_MSG_HANDLER:
                    // Any throw from sweepCodeResult, including its deliberate ones for a showing
                    // dialog or a code without the API address, only releases isLock so the next
                    // camera frame can be decoded.
                    try {
                        sweepCodeResult((String) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                        isLock = false;
                    }
                    break;
                case SCRIPT_AUTHORITY_MSG_HANDLER:
                    // Reached only from acquireSuccessAuthority, after acquireScriptInfo has
                    // already registered downloadFwScriptZip and given it the script info.
                    downloadFwScriptZip.onClicker();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    private final ZBarModel mZBarModel = new ZBarModel();
    private final Context mContext;

    private FwScriptRunPerPresenter scriptRunPerPresenter;
    private final DownloadFwScriptZip downloadFwScriptZip;

    public SweepCodePresenter(Context context) {
        // The decoder is created before any preview frame can arrive; mContext is used later for
        // the database, toasts and dialogs.
        mZBarModel.create();
        downloadFwScriptZip = new DownloadFwScriptZip();
        mContext = context;
    }


    /**
     * Only one frame is handed to the decoder at a time: isLock is set before execute and released
     * by error(), by a rejected result, or at the end of the lookup, so frames arriving in between
     * are dropped.
     */
    public void onPreviewFrame(byte[] paramArrayOfByte, Camera paramCamera, View view) {
        if (isLock) {
            return;
        }
        if (mZBarModel != null) {
            isLock = true;
            mZBarModel.execute(paramArrayOfByte, paramCamera, view, this);
        }
    }

    @Override
    public void zbarCallback(String result) {
        // Decoded text is not handled here but posted to mHandler, so sweepCodeResult runs on the
        // handler's thread.
        Message msg = mHandler.obtainMessage();
        msg.obj = result;
        msg.what = SWEEP_CODE_MSG_HANDLER;
        mHandler.sendMessage(msg);
    }

    @Override
    public void error() {
        // The decoder found nothing usable; releasing the lock lets the next preview frame be
        // tried.
        isLock = false;
    }

    /**
     * 输入获取提取码
     *
     * @param key 提取码
     */
    public void inputKey(String key) {
        LogUtils.logError("SweepCodePresenter inputKey isLock = " + isLock);
        // Shares isLock with the camera path, so a typed key is ignored while a frame is being
        // decoded or a lookup is in progress.
        if (isLock) {
            return;
        }
        isLock = true;
        try {
            loadForKey(key);
        } catch (Exception e) {
            e.printStackTrace();
            isLock = false;
        }
    }

    private void loadForKey(String key) {
        if (isLoadKey) {
            return;
        }
        LogUtils.logError("SweepCodePresenter loadForKey isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
        isLoadKey = true;
        // The key input dialog is closed before the request is sent.
        FwSweepCodeDialog.dismissDialog();
        acquireScriptInfo(key);
    }

    /**
     * 获取脚本信息
     *
     * @param code
     */
    private void acquireScriptInfo(String code) {
        // One request serves both paths: code is either the whole scanned text or a typed key.
        iBaseModel = MyFWConfig.get().scanQRCode(new GetDataListener() {
            @Override
            public void onSuccess(Object object) {
                ResultWrapper resultWrapper = (ResultWrapper) object;
                // Code 1 means success: data is a DES-encoded JSON string that DesUtils decodes
                // and JsonUtil maps to SweepCodeResultInfo, with the script itself in its
                // twitterInfo field.
                if (resultWrapper != null && resultWrapper.getCode() == 1) {
                    try {
                        String data = DesUtils.decode((String) resultWrapper.getData());
                        SweepCodeResultInfo resultInfo = JsonUtil.fromJson(data, SweepCodeResultInfo.class);

                        SweepCodeScriptInfo scriptInfo = resultInfo.twitterInfo;
                        // The record is saved before the permission check, so it stays stored even
                        // if permission is later refused.
                        SweepCodeDao sweepCodeDao = new SweepCodeDao(mContext);
                        sweepCodeDao.insertInfo(convertSweepCodeInfo(scriptInfo));

                        LogUtils.logError("SweepCodePresenter script name = " + scriptInfo.ScriptName + ",addTime = " + scriptInfo.addTime + "ReleaseDateStr = " + scriptInfo.ReleaseDateStr);

                        // Created once and reused; this presenter is its callback, so its answer
                        // lands in acquireSuccessAuthority or acquireFailureAuthority.
                        if (scriptRunPerPresenter == null) {
                            scriptRunPerPresenter = new FwScriptRunPerPresenter(SweepCodePresenter.this);
                        }
                        // isLock and the load flags stay set from here until that permission
                        // callback clears them.
                        scriptRunPerPresenter.acquireScriptAuthority(scriptInfo.OnlyID, scriptInfo.ScriptID, scriptInfo.TopicID);

                        // The download helper is registered and given the script info now, so it
                        // is ready when the handler later calls onClicker.
                        downloadFwScriptZip.register();
                        downloadFwScriptZip.setInfo(scriptInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        isLock = false;
                        isLoadSweepResult = false;
                        isLoadKey = false;
                        ToastUtil.showToast(mContext, mContext.getString(R.string.sweep_code_error3));
                    }
                } else {
                    // Code 0 shows the invalid-key toast only when the message equals the server's
                    // invalid-key text; other code-0 messages show no toast. A null wrapper or any
                    // other code gets the generic error toast. In each case all three flags reset.
                    if (resultWrapper != null && resultWrapper.getCode() == 0) {
                        if ("提取码无效".equals(resultWrapper.getMsg())) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.fw_extraction_code_error));
                        }
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.sweep_code_error3));
                    }
                    isLock = false;
                    isLoadSweepResult = false;
                    isLoadKey = false;
                }
            }

            @Override
            public void onFaulure(int loadState) {
                LogUtils.logError("SweepCodePresenter onFaulure isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
                isLock = false;
                isLoadSweepResult = false;
                isLoadKey = false;
                LogUtils.logError("SweepCodePresenter onFaulure = " + loadState);
                ToastUtil.showToast(mContext, mContext.getString(R.string.sweep_code_error3));
            }

        }, code);
    }


    /**
     * Rejects a result by throwing, which the handler turns into releasing isLock, in two cases:
     * while the sweep-code dialog is showing, and when the text lacks the API base address, which
     * also shows a toast. An accepted result keeps the lock and goes to load.
     */
    private void sweepCodeResult(String scanResult) throws Exception {
        LogUtils.logError("SweepCodePresenter sweepCodeResult scanResult = " + scanResult);
        if (FwSweepCodeDialog.isShowDialog()) {
            throw new Exception();
        }
        if (!scanResult.contains("http://api.vendor.example/api/")) {
            ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error));
            throw new Exception();
        }
        // Already set by onPreviewFrame; setting it again keeps the lock held through the lookup.
        isLock = true;
        load(scanResult);
    }


    /**
     * 扫码的结果加载
     */
    private void load(String scanResult) {
        LogUtils.logError("SweepCodePresenter load isLoadSweepResult = " + isLoadSweepResult);
        // Guards the scan path the way isLoadKey guards the typed path; the whole scanned text is
        // passed on as the code.
        if (isLoadSweepResult) {
            return;
        }
        isLoadSweepResult = true;
        LogUtils.logError("SweepCodePresenter sweepCodeResult isLock = " + isLock);
        acquireScriptInfo(scanResult);
    }

    /**
     * Stops the permission request, the lookup request and the download task, and drops queued
     * handler messages, so a late authority message cannot start a download. The three flags are
     * not reset here.
     */
    public void onCancel() {
        if (scriptRunPerPresenter != null) {
            scriptRunPerPresenter.stopCancel();
        }
        if (iBaseModel != null) {
            iBaseModel.stopRequest();
        }
        downloadFwScriptZip.cancelTask();
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Undoes the register call made in acquireScriptInfo; it is kept apart from onCancel.
     */
    public void onCancelReceiver() {
        downloadFwScriptZip.unregister();
    }

    @Override
    public void acquireSuccessAuthority(final VipAdResultInfo info) {
        // The offline dialog is shown only when the account was kicked out and the float view is
        // open; a kicked-out result with the float view closed takes the else branch and proceeds
        // to the download.
        if (info.RunPerm.KickedOut && PreferenceHelp.isOpenFloat(mContext)) {
            FwOffLineDialog offDialog = new FwOffLineDialog(mContext, info.Msg, true);
            offDialog.show();
            LogUtils.logError("SweepCodePresenter acquireSuccessAuthority isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
            isLoadSweepResult = false;
            isLoadKey = false;
        } else {
            // Records in shared preferences and on the script service that this run came from a
            // scan and hands over the permission info before the download is triggered through
            // mHandler.
            SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name", "fwoo_ui_statis", true);
            BaseApplication.getInstance().getScriptService().isSweepCodeFrom = true;
            BaseApplication.getInstance().getScriptService().setVipInfo(info);
            mHandler.obtainMessage(SCRIPT_AUTHORITY_MSG_HANDLER).sendToTarget();
            isLoadSweepResult = false;
            isLoadKey = false;
        }
        // Released in both branches, so scanning can resume once the permission answer is handled.
        isLock = false;
    }

    @Override
    public void acquireFailureAuthority() {
        // Permission refused: toast and reset all three flags; the saved database record and the
        // registered download helper are left as they are.
        Util.showToast(mContext.getString(R.string.acquire_script_per_fail));
        LogUtils.logError("SweepCodePresenter acquireFailureAuthority isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
        isLoadSweepResult = false;
        isLoadKey = false;
        isLock = false;
    }

    /**
     * Copies the server script fields into the database bean one by one, except addTime, which is
     * set to the current time so it records when this device saved the script.
     */
    private SweepCodeInfo convertSweepCodeInfo(SweepCodeScriptInfo scriptInfo) {
        SweepCodeInfo info = new SweepCodeInfo();
        info.OnlyID = scriptInfo.OnlyID;
        info.ScriptName = scriptInfo.ScriptName;
        info.AuthorName = scriptInfo.AuthorName;
        info.ScriptID = scriptInfo.ScriptID;
        info.ScriptAuthor = scriptInfo.ScriptAuthor;
        info.EncryptKey = scriptInfo.EncryptKey;
        info.IsEncrypt = scriptInfo.IsEncrypt;
        info.ScriptVersion = scriptInfo.ScriptVersion;
        info.ReleaseDateStr = scriptInfo.ReleaseDateStr;
        info.ScriptIco = scriptInfo.ScriptIco;
        info.ScriptPath = scriptInfo.ScriptPath;
        info.ToolVip = scriptInfo.ToolVip;
        info.Status = scriptInfo.Status;
        info.TopicID = scriptInfo.TopicID;
        info.addTime = System.currentTimeMillis();
        info.TwitterID = scriptInfo.TwitterID;
        info.StarLevel = scriptInfo.StarLevel;
        info.UpdateTime = scriptInfo.UpdateTime;
        info.IsRunLast = scriptInfo.IsRunLast;
        info.IsVip = scriptInfo.IsVip;
        return info;
    }
}
