package com.zalrezo.mobileanjian.vip.view.floatview.help.engin;

import android.util.Log;

import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnSpecialMqCmdCallback;
import com.zalrezo.mobileanjian.vip.view.floatview.help.engin.inf.EnginCallback;
import com.zalrezo.mobileanjian.vip.view.floatview.help.engin.inf.IEngineModel;
import com.zalrezo.mq.sdk.MqRunnerLite;
import com.zalrezo.mq.sdk.entity.Script4Run;

/**
 * Same control flow as AjEnginModel, but on MqRunnerLite. It also serves app and input commands
 * from the engine through enginCallback.
 */
public class VaEnginModel implements IEngineModel {

    private EnginCallback enginCallback;

    public VaEnginModel(EnginCallback enginCallback) {
        this.enginCallback = enginCallback;
    }

    public void initScriptListener() {
        // The command handler and the listener are both fields of this instance, so engine
        // requests reach this instance's enginCallback.
        MqRunnerLite.getInstance().setOnSpecialMqCmdCallback(mMqCommandImpl);
        MqRunnerLite.getInstance().setOnScriptListener(onScriptListener);
    }

    private OnSpecialMqCmdCallback mMqCommandImpl = new OnSpecialMqCmdCallback() {

        public void launchApp(String pkgName) {
            if (enginCallback != null) {
                enginCallback.launchApp(pkgName);
            }
        }

        public void killApp(String pkgName) {
            if (enginCallback != null) {
                enginCallback.killApp(pkgName);
            }
        }

        // Yields null when no enginCallback is set.
        public String getForegroundPackage() {
            if (enginCallback != null) {
                return enginCallback.getForegroundPackage();
            }
            return null;
        }

        // Yields null when no enginCallback is set, as getForegroundPackage does.
        public String getRunningPackages() {
            if (enginCallback != null) {
                return enginCallback.getRunningPackages();
            }
            return null;
        }

        public void keyPress(int keyCode) {
            if (enginCallback != null) {
                enginCallback.keyPress(keyCode);
            }
        }

        public void inputText(String text) {
            if (enginCallback != null) {
                enginCallback.inputText(text);
            }
        }

        // Special commands are accepted and dropped, whatever type and data hold.
        @Override
        public void doSpecialFuction(int type, String data) {
            // 特殊指令不做处理
        }
    };

    private OnScriptListener onScriptListener = new OnScriptListener() {

        @Override
        public void onUpdateControlBarPos(final float value, int width, int height) {
            if (enginCallback != null) {
                enginCallback.onUpdateControlBarPos(value, width, height);
            }
        }

        @Override
        public void onSetControlBarVisiable(int visible) {
            enginCallback.onUpdateControlBarVisiable(visible);
        }

        @Override
        public void onStartScript() {
            // The new Exception only makes the log print the caller's stack trace; nothing is
            // thrown.
            Log.d("LBS_EnginSDKCallback", "OnScriptListener:onStartScript", new Exception());
            if (enginCallback != null) {
                enginCallback.onStartScript();
            }
        }

        @Override
        public void onPause() {
            if (enginCallback != null) {
                enginCallback.onPause();
            }
        }

        @Override
        public void onResume() {
            if (enginCallback != null) {
                enginCallback.onResume();
            }
        }

        @Override
        public void onStopScript(int reason, final String msg) {
            if (enginCallback != null) {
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

    /**
     * Ignored while a script is started. The script is set before start is called.
     */
    public void runScriptInner(Script4Run info) {
        Log.d("LBS_EnginSDKCallback", "runScript - runScriptInner", new Exception());
        if (!isRunningScript()) {
            MqRunnerLite.getInstance().setScript(info);
            //此处是开始执行脚本
            MqRunnerLite.getInstance().start();
        }
    }

    /**
     * Only a started script is paused; idle calls do nothing.
     */
    public void pauseScript() {
        Log.d("LBS_EnginSDKCallback", "runScript - pauseScript", new Exception());
        if (isRunningScript()) {
            //此处是脚本运行中，执行暂停
            MqRunnerLite.getInstance().pause();
        }
    }

    /**
     * Unlike pause and stop, this forwards without checking isRunningScript.
     */
    public void resumeScript() {
        MqRunnerLite.getInstance().resume();
    }

    /**
     * Does nothing when no script is started.
     */
    public void stopScript() {
        if (isRunningScript()) {
            MqRunnerLite.getInstance().stop();
        }
    }

    /**
     * Read from MqRunnerLite; run, pause and stop gate on it.
     */
    public boolean isRunningScript() {
        return MqRunnerLite.getInstance().isScriptStarted();
    }

    /**
     * Forwarded to MqRunnerLite, unlike AjEnginModel, which ignores crop settings.
     */
    public void setImageCrop(boolean isCrop, int cropx, int cropy, int cropWidth, int cropHeight) {
        MqRunnerLite.getInstance().setImageCrop(isCrop, cropx, cropy, cropWidth, cropHeight);
    }

}
