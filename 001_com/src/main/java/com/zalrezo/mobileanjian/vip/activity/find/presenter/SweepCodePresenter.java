/*
 * Turns QR codes into shared-script details. Camera frames go to ZBarModel; decoded text comes
 * back through zbarCallback and is posted to a Handler, and sweepCodeResult hands it to
 * ShareScriptDetailPresenter. That presenter's callbacks forward the outcome to ISweepCodeView. A
 * key can also come from manual input (inputKey) or from an image file (loadQrCodeImage); both use
 * the key path guarded by isLoadKey. Three flags keep order: isLock pauses frame decoding while a
 * decode or lookup runs, isLoadSweepResult blocks a second scan lookup, and isLoadKey blocks a
 * second key lookup. reset clears all three.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrezo.mobileanjian.vip.activity.find.inf.ISweepCodeView;
import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.ZBarModel;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.inf.ShareScriptDetailView;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.zalrezo.mobileanjian.vip.presenter.ShareScriptDetailPresenter;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwSweepCodeDialog;
import com.zalrezo.util.ToastUtil;

/**
 * 识别二维码处理类
 */
public class SweepCodePresenter implements ZBarModel.IZbarCallback {

    private static final String TAG = "SweepCodePresenter";

    /**
     * Set when a frame is sent for decoding, and cleared by error(), by a lookup result, or by a
     * failure while handling a scan result.
     */
    public boolean isLock = false;
    private ZBarModel mZBarModel;
    private ISweepCodeView mView;

    //处理识别的结果
    private static final int SWEEP_CODE_MSG_HANDLER = 17;

    // 脚本权威接口
    private static final int SCRIPT_AUTHORITY_MSG_HANDLER = 18;

    // 是否重复请求
    public boolean isLoadSweepResult = false;
    // 是请求 key 结果
    public boolean isLoadKey = false;

    /**
     * On success, isLoadSweepResult is left true, so later scanned codes are ignored until reset()
     * is called. On failure or error, all flags are cleared, and onShareScriptError does not
     * notify the view.
     */
    private ShareScriptDetailPresenter shareScriptDetailPresenter = new ShareScriptDetailPresenter(new ShareScriptDetailView() {
        @Override
        public void onShareScriptSuccess(ShareScriptDetail shareScript) {
            mView.onSweepSuccess(shareScript);
            isLoadKey = false;
            isLock = false;
        }

        @Override
        public void onShareScriptFail(String message) {
            mView.onSweepFail(message);
            isLoadSweepResult = false;
            isLoadKey = false;
            isLock = false;
        }

        @Override
        public void onShareScriptError() {
            isLoadSweepResult = false;
            isLoadKey = false;
            isLock = false;
        }
    });
    /**
     * A Handler built with no Looper binds to the creating thread, so the presenter must be
     * constructed on a thread with a Looper. sweepCodeResult then runs on that thread, whatever
     * thread zbarCallback was called on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SWEEP_CODE_MSG_HANDLER:
                    try {
                        String result = (String) msg.obj;
                        // A bad message object, or the exception that sweepCodeResult throws while
                        // the dialog is shown, unlocks the scanner so the next frame can be
                        // decoded.
                        sweepCodeResult(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        isLock = false;
                    }
                    break;
                case SCRIPT_AUTHORITY_MSG_HANDLER:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * create() is called once here, before any frame or image reaches the model.
     */
    public SweepCodePresenter(ISweepCodeView callBack) {
        this.mZBarModel = new ZBarModel();
        this.mZBarModel.create();
        this.mView = callBack;
    }

    public void onPreviewFrame(byte[] data, Camera camera, View mMaskView) {
        // Frames that arrive while locked are dropped, so at most one decode runs at a time.
        if (isLock) {
            return;
        }
        if (mZBarModel != null) {
            isLock = true;
            mZBarModel.execute(data, camera, mMaskView, this);
        }
    }

    @Override
    public void zbarCallback(String str) {
        // obtainMessage takes a Message from the shared pool instead of allocating one.
        Message handlerMsg = mHandler.obtainMessage();
        handlerMsg.obj = str;
        handlerMsg.what = SWEEP_CODE_MSG_HANDLER;
        mHandler.sendMessage(handlerMsg);
    }

    /**
     * 没有解析到二维码
     */
    @Override
    public void error() {
        // No code was found in the frame, so the scanner is unlocked and the next preview frame is
        // tried.
        isLock = false;
    }

    public void inputKey(String key) {
        LogUtils.logError("SweepCodePresenter inputKey isLock = " + isLock);
        // The lock is set before the lookup so camera frames are dropped meanwhile. If a key
        // lookup is already pending, loadForKey returns early and the lock stays set until that
        // lookup's callback clears it.
        isLock = true;
        try {
            loadForKey(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            isLock = false;
        }
    }

    private void loadForKey(String readCode) {
        if (isLoadKey) {
            return;
        }
        LogUtils.logError("SweepCodePresenter loadForKey isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
        isLoadKey = true;
        shareScriptDetailPresenter.acquireScriptInfo(readCode);
    }

    /**
     * 把二维码解析出来的结果给另一个 Presenter 拿去解析
     */
    private void sweepCodeResult(String result) throws Exception {
        LogUtils.logError("SweepCodePresenter sweepCodeResult scanResult = " + result);
        // While the dialog is showing, the thrown exception makes the handler clear isLock and
        // discard this result without a lookup.
        if (FwSweepCodeDialog.isShowDialog()) {
            throw new Exception();
        }

        isLock = true;
        load(result);
    }

    private void load(String key) {
        LogUtils.logError("SweepCodePresenter load isLoadSweepResult = " + isLoadSweepResult);
        if (isLoadSweepResult) {
            return;
        }
        isLoadSweepResult = true;
        LogUtils.logError("SweepCodePresenter sweepCodeResult isLock = " + isLock);
        shareScriptDetailPresenter.acquireScriptInfo(key);
    }

    public void onCancel() {
        // Drops queued scan results so none reach sweepCodeResult after cancelling. It then
        // releases the detail presenter, after which this presenter can no longer run lookups.
        mHandler.removeCallbacksAndMessages(null);
        onDestory();
    }

    public void loadQrCodeImage(String path) {
        // An image result takes the key path, so it is guarded by isLoadKey and does not touch
        // isLock. When no code is found, only a toast is shown.
        mZBarModel.processBitmapData(path, new ZBarModel.IZbarCallback() {
            @Override
            public void zbarCallback(String result) {
                loadForKey(result);
            }

            @Override
            public void error() {
                ToastUtil.showToast(BaseApplication.getInstance(), "未发现二维码");
            }
        });
    }

    public void onDestory() {
        // The null check makes repeated calls harmless.
        if (shareScriptDetailPresenter != null) {
            shareScriptDetailPresenter.onDestory();
            shareScriptDetailPresenter = null;
        }
    }

    public void onCancelReceiver() {
    }

    public void reset(){
        isLoadSweepResult = false;
        isLoadKey = false;
        isLock = false;
    }
}
