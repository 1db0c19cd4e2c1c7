/*
 * Adapts the full MQ runner to EngineController: each control method calls the MqRunner singleton,
 * and two listener objects relay runner events to the EngineCallback given to the constructor.
 * registerListeners is what hands both listeners to the runner. Pause, stop and run check
 * isRunning first, while resume is sent unconditionally. Every relay checks mCallback for null, so
 * with no callback the events are dropped.
 */
package engine.mqbridge;

import com.zalrezo.mq.utils.CLog;
import com.zalrezo.mobileanjian.ipc.interfaces.OnMqScriptCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;

import engine.mqbridge.contract.EngineCallback;
import engine.mqbridge.contract.EngineController;

/**
 * MQ 引擎适配器。
 *
 * 实现 {@link EngineController}，将调用委托给 {@code MqRunner}，
 * 并把脚本状态与 {@link OnMqScriptCallback} 消息转发给 {@link EngineCallback}。
 */
public class MqEngineAdapter implements EngineController {

    /**
     * MQ 脚本消息回调，以 onMessage(0, msg, 0) 转发。
     */
    public OnMqScriptCallback mqCallback = new OnMqScriptCallback() {
        // Each script message is logged at verbose level and then relayed as onMessage with id 0
        // and index 0; the message text itself is passed unchanged.
        @Override
        public void callback(String msg) {
            CLog.v("OnMqScriptCallback1 -> ", msg);
            if (mCallback != null) {
                mCallback.onMessage(0, msg, 0);
            }
        }
    };
    /**
     * Public and non-final, so it can be replaced after construction; both listeners read it on
     * each event, so a later assignment applies to subsequent events.
     */
    public EngineCallback mCallback;


    public MqEngineAdapter(EngineCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 脚本状态回调。
     */
    public OnScriptListener scriptListener = new OnScriptListener() {
        @Override
        public void onPause() {
            if(mCallback!=null){
                mCallback.onPause();
            }
        }

        @Override
        public void onResume() {
            if(mCallback!=null){
                mCallback.onResume();
            }
        }


        @Override
        public void onScriptIsRunning() {
            if(mCallback!=null){
                mCallback.onScriptIsRunning();
            }
        }

        // The runner's onSetControlBarVisiable maps to setControlBarVisible with the same flag.
        @Override
        public void onSetControlBarVisiable(int flag) {
            if(mCallback!=null){
                mCallback.setControlBarVisible(flag);
            }
        }


        @Override
        public void onStartScript() {
            if(mCallback!=null){
                mCallback.onStartScript();
            }
        }

        // The reason code and text are forwarded unchanged.
        @Override
        public void onStopScript(int reasonCode, String reason) {
            if (mCallback != null) {
                String info = "AjEnginModel onStopScript: " + reasonCode + ", s: " + reason;
                mCallback.onStopScript(reasonCode,reason);
            }
        }

        @Override
        public void onUpdateControlBarPos(float x, int y, int height) {
            if(mCallback!=null){
                mCallback.onUpdateControlBarPos(x,y,height);
            }
        }

    };

    /**
     * The isRunning guard means a pause request with no started script does nothing.
     */
    @Override
    public void pauseScript() {
        if (isRunning()) {
            MqRunner.getInstance().pause();
        }
    }

    /**
     * Unlike pause and stop, resume goes to the runner without an isRunning check.
     */
    @Override
    public void resumeScript() {
        MqRunner.getInstance().resume();
    }

    @Override
    public boolean isRunning() {
        return MqRunner.getInstance().isScriptStarted();
    }


    @Override
    public void stopScript() {
        if(isRunning()) {
            MqRunner.getInstance().stop();
        }
    }


    @Override
    public void registerListeners() {
        MqRunner.getInstance().setOnScriptListener(scriptListener);
        MqRunner.getInstance().setOnMqScriptCallback(mqCallback);
    }

    /**
     * A run request while a script is already started is ignored, so the running script is not
     * replaced; setScript comes before start so that start uses the script just passed in.
     */
    @Override
    public void runScript(Script4Run script) {
        if(!isRunning()){
            MqRunner.getInstance().setScript(script);
            MqRunner.getInstance().start();
        }
    }


    /**
     * The boolean becomes the runner's integer form, true giving 1 and false giving 0; the value
     * is also printed to standard output.
     */
    @Override
    public void setAccessibility(boolean accessibility){
        System.out.println("isAccessibility:"+accessibility);
        MqRunner.getInstance().setAccessibility(accessibility ? 1 : 0);
    }

    @Override
    public void setOcrModelDir(String path) {
        MqRunner.getInstance().setOcrModelDir(path);
    }

    @Override
    public void setImageCrop(boolean crop, int x, int y, int w, int h) {
    }
}
