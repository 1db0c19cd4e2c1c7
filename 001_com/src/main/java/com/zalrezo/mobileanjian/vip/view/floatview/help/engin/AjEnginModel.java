package com.zalrezo.mobileanjian.vip.view.floatview.help.engin;

import android.util.Log;

import com.zalrezo.mobileanjian.ipc.interfaces.OnMqScriptCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mobileanjian.vip.view.floatview.help.engin.inf.EnginCallback;
import com.zalrezo.mobileanjian.vip.view.floatview.help.engin.inf.IEngineModel;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;

/**
 * Drives scripts through the shared MqRunner instance and relays its events to enginCallback.
 * Every relay is skipped when enginCallback is null.
 */
public class AjEnginModel implements IEngineModel {

    private EnginCallback enginCallback;

    public AjEnginModel(EnginCallback enginCallback) {
        this.enginCallback = enginCallback;
    }

    @Override
    public void initScriptListener() {
        // Both listeners are fields of this instance, so engine events reach this instance's
        // enginCallback.
        MqRunner.getInstance().setOnScriptListener(onScriptListener);
        MqRunner.getInstance().setMqScriptCallback(mOnMqScriptCallback);
    }

    /**
     * Raw engine messages carry no numeric data, so both numeric arguments of onCallback are
     * passed as 0.
     */
    private OnMqScriptCallback mOnMqScriptCallback = new OnMqScriptCallback() {

        public void callback(String strMsg) {
            Log.v("OnMqScriptCallback ->", strMsg);
            if (enginCallback != null) {
                enginCallback.onCallback(0, strMsg, 0);
            }
        }
    };

    private OnScriptListener onScriptListener = new OnScriptListener() {

        @Override
        public void onUpdateControlBarPos(final float value, int width, int height) {
            if (enginCallback != null) {
                Log.e("EnginCallback", "onUpdateControlBarPos");
                enginCallback.onUpdateControlBarPos(value, width, height);
            }
        }

        @Override
        public void onSetControlBarVisiable(int visible) {
            if (enginCallback != null) {
                enginCallback.onUpdateControlBarVisiable(visible);
            }
        }

        @Override
        public void onStartScript() {
            if (enginCallback != null) {
                Log.e("EnginCallback", "onStartScript");
                enginCallback.onStartScript();
            }
        }

        @Override
        public void onPause() {
            if (enginCallback != null) {
                Log.e("EnginCallback", "onPause");
                enginCallback.onPause();
            }
        }

        @Override
        public void onResume() {
            if (enginCallback != null) {
                Log.e("EnginCallback", "onResume");
                enginCallback.onResume();
            }
        }

        @Override
        public void onStopScript(int reason, final String msg) {
            if (enginCallback != null) {
                Log.e("EnginCallback", "onStopScript");
                enginCallback.onStopScript(reason, msg);
            }
        }

        @Override
        public void onScriptIsRunning() {
            if (enginCallback != null) {
                enginCallback.onScriptIsRunning();
            }
        }
    };

    @Override
    public void runScriptInner(Script4Run info) {
        Log.d("LBS_EnginSDKCallback", "AjEnginModel -> runScriptInner");
        if (!isRunningScript()) {
            MqRunner.getInstance().setScript(info);
            // 此处是开始执行脚本
            MqRunner.getInstance().start();
        }
    }

    @Override
    public void pauseScript() {
        Log.d("LBS_EnginSDKCallback", "AjEnginModel -> pause");
        if (isRunningScript()) {
            // 此处是脚本运行中，执行暂停
            MqRunner.getInstance().pause();
        }
    }

    @Override
    public void resumeScript() {
        MqRunner.getInstance().resume();
    }

    @Override
    public void stopScript() {
        Log.d("LBS_EnginSDKCallback", "AjEnginModel -> stopScript");
        if (isRunningScript()) {
            Log.d("LBS_EnginSDKCallback", "AjEnginModel -> MqRunner.getInstance().stop");
            MqRunner.getInstance().stop();
        }
    }

    @Override
    public boolean isRunningScript() {
        return MqRunner.getInstance().isScriptStarted();
    }

    @Override
    public void setImageCrop(boolean isCrop, int cropx, int cropy, int cropWidth, int cropHeight) {
        // 此引擎不做图像裁剪
    }

}
