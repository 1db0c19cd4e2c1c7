/*
 * Turns a QR code from live camera frames, a picture file or a typed key into a share lookup or a
 * plain message for the ShareScriptListener. Camera results from ZBarModel arrive through
 * zbarCallback and are posted to the handler, which calls handleScanResult. With sweepCodeType 0
 * the text goes to ShareScriptUpdatePresenter.requestDetail; otherwise it is passed to the
 * listener as is. Three flags hold the shared state: isLock blocks further frames, and
 * isLoadSweepResult and isLoadKey stop a second lookup while one is pending. The share callbacks,
 * reset and the error paths clear them.
 */
package app.find.ad.presenter;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptToolDetail;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;

import app.braravik.ShareScriptUpdatePresenter;
import app.callback.ScriptShareListener;
import app.find.callback.ShareScriptListener;
import app.ui.dialog3.SweepCodeDialog;
import app.util2.FeatureGate;
import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.ZBarModel;
import app.util2.ToastUtils2;

/**
 * Description:处理扫码或输入口令的结果
 */
public class SweepCodePresenter implements ZBarModel.IZbarCallback {
    public static final String TAG = "SweepCodePresenter";
    public static final int MSG_SCAN_RESULT = 17;
    public static final int MSG_SCAN_ERROR = 18;
    /**
     * 正在锁定,后续扫码不会被处理
     */
    public boolean isLock = false;
    /**
     * Set while a lookup started from a typed key or a decoded picture file is pending; loadByKey
     * ignores calls until a share callback or reset clears it.
     */
    public boolean isLoadKey = false;
    /**
     * Set while a lookup started from a camera scan is pending. onShareDetail does not clear it,
     * so later camera results are dropped until onShareError, onCancel or reset runs.
     */
    public boolean isLoadSweepResult = false;
    public ZBarModel codeRecognizer;
    public ShareScriptListener listener;
    public ShareScriptUpdatePresenter shareUpdatePresenter = new ShareScriptUpdatePresenter(new ScriptShareListener() {
        @Override
        public void onShareDetail(ShareScriptDetail item) {
            listener.onShareScriptDetail(item);
            isLoadKey = false;
            isLock = false;
        }

        @Override
        public void onToolDetail(ScriptToolDetail item) {

        }

        @Override
        public void onShareError(String error) {
            listener.onShareError(error);
            isLoadSweepResult = false;
            isLoadKey = false;
            isLock = false;
        }

        @Override
        public void onCancel() {
            isLoadSweepResult = false;
            isLoadKey = false;
            isLock = false;
        }
    });
    /**
     * 0 sends decoded text to the share lookup; any other value hands it straight to the listener
     * through notifyMessage.
     */
    public int sweepCodeType;
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the presenter, and scan results are handled on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCAN_RESULT) {//识别到二维码,处理扫码结果
                try {
                    // If this throws, for example because the sweep-code dialog is showing, the
                    // lock is released so the next frame can be scanned.
                    handleScanResult((String) msg.obj);
                } catch (Exception e) {
                    e.printStackTrace();
                    isLock = false;
                }
            }
        }
    };

    public SweepCodePresenter(ShareScriptListener listener) {
        codeRecognizer = new ZBarModel();
        // Prepares the recognizer before scan or decode can use it.
        codeRecognizer.create();
        this.listener = listener;
    }

    private void loadSweepResult(String result) {

        FeatureGate.onTaskStart(TAG + " load isLoadSweepResult = " + isLoadSweepResult);
        // A second camera result during a pending lookup is dropped here, while isLock stays set
        // by the caller.
        if (isLoadSweepResult) {
            return;
        }

        isLoadSweepResult = true;

        FeatureGate.onTaskStart(TAG + " sweepCodeResult isLock = " + isLock);

        shareUpdatePresenter.requestDetail(result);
    }

    private void loadByKey(String key) {
        if (isLoadKey) return;
        FeatureGate.onTaskStart(TAG + " loadForKey isLoadSweepResult = " + isLoadSweepResult + ", isLoadKey" + isLoadKey);
        isLoadKey = true;
        shareUpdatePresenter.requestDetail(key);
    }


    /**
     * Used for non-zero sweepCodeType. No request is made, so isLoadKey and isLock are released at
     * once.
     */
    private void notifyMessage(String scanResult) {
        listener.onShareMessage(scanResult);

        isLoadKey = false;
        isLock = false;
    }

    private void handleScanResult(String result) throws Exception {
        FeatureGate.onTaskStart(TAG + " sweepCodeResult scanResult = " + result);
        // Throwing here lets the handler's catch clear isLock, so frames that arrive while the
        // dialog is up are discarded rather than queued.
        if (SweepCodeDialog.isShowing()) {
            throw new Exception();
        }
        //正在执行获取结果的请求
        isLock = true;
        if (sweepCodeType == 0) {
            loadSweepResult(result);
        } else {
            notifyMessage(result);
        }

    }

    @Override
    public void error() {
        isLock = false;
    }

    @Override
    public void zbarCallback(String result) {
        // Posting a message defers handling to the handler's looper thread instead of running it
        // inside the recognizer callback.
        Message msg = handler.obtainMessage();
        msg.obj = result;
        msg.what = MSG_SCAN_RESULT;
        handler.sendMessage(msg);
    }

    public void decode(String file) {
        // Decoding a picture file uses its own callback and never sets isLock. With type 0 it goes
        // through loadByKey, so it shares the isLoadKey guard with typed keys.
        codeRecognizer.processBitmapData(file, new ZBarModel.IZbarCallback() {
            @Override
            public void zbarCallback(String result) {
                if (sweepCodeType == 0) {
                    loadByKey(result);
                } else {
                    notifyMessage(result);
                }

            }

            @Override
            public void error() {
                // Only a toast; no flag needs clearing because this path set none.
                ToastUtils2.show(BaseApplication.getInstance(), "未发现二维码");
            }
        });
    }

    public void scan(byte[] data, Camera camera, View reticle) {
        // Only one frame is handed to the recognizer at a time; error() or the end of the result
        // path clears the lock.
        if (isLock) {
            return;
        }
        if (codeRecognizer != null) {
            isLock = true;
            codeRecognizer.execute(data, camera, reticle, this);
        }
    }

    public void stop() {

    }

    public void inputKey(String key) {
        FeatureGate.onTaskStart(TAG + " inputKey isLock = " + isLock);
        // The lock is set even when loadByKey returns early because a key lookup is already
        // pending.
        isLock = true;
        try {
            loadByKey(key);
        } catch (Exception e) {
            e.printStackTrace();
            isLock = false;
        }
    }

    public void releaseShareUpdatePresenter() {
        // The null check lets this run more than once. Once released, the lookup methods must not
        // be called again, since they use this field.
        if (shareUpdatePresenter != null) {
            shareUpdatePresenter.release();
            shareUpdatePresenter = null;
        }
    }

    public void reset() {
        // Clears all three flags so the next scan, decode or typed key is processed.
        isLoadSweepResult = false;
        isLoadKey = false;
        isLock = false;
    }

    public void release() {
        // Drops queued scan results so none is handled after release.
        handler.removeCallbacksAndMessages(null);
        releaseShareUpdatePresenter();
    }

    public void setSweepCodeType(int sweepCodeType) {
        this.sweepCodeType = sweepCodeType;
        String message = "sweepCodeType:" + sweepCodeType;
    }

}
