/*
 * Turns camera frames into scan results and handles a manually typed key, using isLock so only one
 * frame or key is processed at a time. decodeFrame sets the lock and hands the frame to ZBarModel.
 * zbarCallback posts the text to handler, which runs sweepCodeResult and clears the lock when it
 * throws; error() clears the lock when decoding fails. A result containing the expected portal
 * prefix keeps the lock and is accepted once through isLoadSweepResult. A key is accepted once
 * through isLoadKey.
 */
package app.find.presenter;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.download.script.FwScriptDownloadView;
import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.ZBarModel;
import app.util2.ToastUtils2;
import app.ui.callback.PlaceholderTag;
import app.ui.dialog3.SweepCodeDialog;
import app.util2.FeatureGate;

/**
 * Presenter层
 */
public class SweepCodePresenter implements ZBarModel.IZbarCallback, PlaceholderTag {

    public static final int WHAT_SCAN_RESULT = 17;
    public static final int WHAT_LOAD_KEY = 18;

    /**
     * 是否正在加载密钥或者扫码结果
     */
    public boolean isLock = false;
    public final ZBarModel decoder;
    public final Context context;
    public final FwScriptDownloadView keyManager;
    public boolean isLoadKey = false;
    public boolean isLoadSweepResult = false;
    /**
     * Built with no Looper argument, so it runs on the thread that creates the presenter; results
     * posted from zbarCallback are processed there.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The deliberate exceptions thrown by sweepCodeResult land in this catch, which is
                // what reopens the lock for the next frame.
                case WHAT_SCAN_RESULT: {
                    try {
                        String scanResult = (String) msg.obj;
                        sweepCodeResult(scanResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                        isLock = false;
                    }
                }
                break;
                case WHAT_LOAD_KEY:
                    keyManager.clickDownload();
                    break;
            }
        }
    };

    public SweepCodePresenter(Context context) {
        // create() runs here, before decodeFrame first uses the decoder.
        decoder = new ZBarModel();
        decoder.create();
        keyManager = new FwScriptDownloadView();
        this.context = context;
    }

    /**
     * 解析实时画面。
     */
    public void decodeFrame(byte[] data, Camera camera, View hostView) {
        // While locked, every frame is dropped, so a slow decode or a pending result skips frames
        // rather than queuing them.
        if (isLock) {
            return;
        }

        if (decoder != null) {
            this.isLock = true;
            decoder.execute(data, camera, hostView, this);
        }
    }

    @Override
    public void zbarCallback(String scanResult) {
        // The result is posted rather than handled directly, so sweepCodeResult runs on the
        // handler's thread.
        Message msg = handler.obtainMessage();
        msg.obj = scanResult;
        msg.what = WHAT_SCAN_RESULT;
        handler.sendMessage(msg);
    }

    @Override
    public void error() {
        isLock = false;
    }

    /**
     * 扫码结果进行处理
     */
    private void sweepCodeResult(String scanResult) throws Exception {
        FeatureGate.onTaskStart("SweepCodePresenter sweepCodeResult scanResult = " + scanResult);
        // An open SweepCodeDialog and a result without the expected URL prefix both throw, with a
        // toast first in the second case, so the handler releases the lock.
        if (SweepCodeDialog.isShowing()) {
            throw new Exception();
        }

        if (scanResult.contains("http://app.scanportal.example/api/")) {
            // The lock stays set on this path, so decodeFrame skips every later frame.
            this.isLock = true;
            loadSweepResult(scanResult);
        } else {
            ToastUtils2.show(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error));
            throw new Exception();
        }
    }

    /**
     * 处理用户手动输入的授权码
     */
    public void inputKey(String key) {
        FeatureGate.onTaskStart("SweepCodePresenter inputKey isLock = " + isLock);
        if (isLock) {
            return;
        }
        this.isLock = true;
        try {
            loadForKey(key);
        } catch (Exception e) {
            e.printStackTrace();
            // Only a thrown exception clears the lock here. After a normal loadForKey it stays
            // set, so later input is ignored.
            this.isLock = false;
        }
    }

    /**
     * 加载扫码数据结果
     */
    private void loadSweepResult(String scanResult) {
        FeatureGate.onTaskStart("SweepCodePresenter load isLoadSweepResult = " + isLoadSweepResult);
        if (isLoadSweepResult) {
            return;
        }
        this.isLoadSweepResult = true;
        FeatureGate.onTaskStart("SweepCodePresenter sweepCodeResult isLock = " + isLock);
    }

    /**
     * 处理授权码，只执行一次
     */
    private void loadForKey(String key) {
        // Once a key has been accepted, any further key is ignored, even if isLock was cleared in
        // between.
        if (isLoadKey) {
            return;
        }
        FeatureGate.onTaskStart("SweepCodePresenter loadForKey isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
        this.isLoadKey = true;
        SweepCodeDialog.dismissInstance();
    }

    public void loadKeyData() {
        keyManager.unregisterReceiver();
    }

    /**
     * 释放相关资源
     */
    public void release() {
        keyManager.cancelTask();
        // A null token removes every pending message, so no scan result or key load is handled
        // after release.
        handler.removeCallbacksAndMessages(null);
    }

}
