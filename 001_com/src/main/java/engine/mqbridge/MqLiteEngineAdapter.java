/*
 * Adapts the lite MQ runner to EngineController in the same way as the full adapter, but through
 * MqRunnerLite and with a second relay for device commands. specialCmdCallback turns the runner's
 * requests (foreground and running package queries, text input, key presses, killing and launching
 * apps) into EngineCallback calls, and scriptListener relays script state. registerListeners hands
 * both relays to MqRunnerLite. Pause, stop and run check isRunning first. There is no
 * script-message relay here, and crop settings are passed on to the runner.
 */
package engine.mqbridge;

import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnSpecialMqCmdCallback;
import com.zalrezo.mq.sdk.MqRunnerLite;
import com.zalrezo.mq.sdk.entity.Script4Run;

import engine.mqbridge.contract.EngineCallback;
import engine.mqbridge.contract.EngineController;

/**
 * MQ Lite（VA）引擎适配器。
 *
 * 实现 {@link EngineController}，将调用委托给：
 * <ul>
 *   <li>{@code MqRunnerLite}：VA引擎执行控制</li>
 *   <li>{@link OnSpecialMqCmdCallback}：特殊命令回调（killApp, launchApp, keyPress 等）</li>
 * </ul>
 */
public class MqLiteEngineAdapter implements EngineController {

    /**
     * Read on every relayed call; when null, commands and events are dropped and the two package
     * queries return null.
     */
    public EngineCallback callback;

    public MqLiteEngineAdapter(EngineCallback callback) {
        this.callback = callback;
    }

    /**
     * 特殊命令回调，转发给 EngineCallback。
     */
    public OnSpecialMqCmdCallback specialCmdCallback = new OnSpecialMqCmdCallback() {

        // Returns whatever the callback supplies, or null when no callback is set, so the runner
        // can receive null here.
        @Override
        public String getForegroundPackage() {
            if(callback !=null){
                return callback.getForegroundPackage();
            }
            return null;
        }

        // Same null fallback as the foreground query; the result is the single String the callback
        // returns.
        @Override
        public String getRunningPackages() {
            if(callback!=null){
                return callback.getRunningPackages();
            }
            return null;
        }

        @Override
        public void inputText(String text) {
            if(callback!=null){
                callback.inputText(text);
            }
        }

        // The key code is passed through unchanged; no translation between key code schemes
        // happens here.
        @Override
        public void keyPress(int code) {
            if(callback!=null){
                callback.keyPress(code);
            }
        }

        @Override
        public void killApp(String pkg) {
            if(callback!=null){
                callback.killApp(pkg);
            }
        }

        @Override
        public void launchApp(String pkg) {
            if(callback!=null){
                callback.launchApp(pkg);
            }
        }

        @Override
        public void doSpecialFuction(int cmdId, String cmdStr) {

        }
    };

    /**
     * 脚本状态回调。
     */
    public OnScriptListener scriptListener = new OnScriptListener() {
        @Override
        public void onPause() {
            if(callback!=null){
                callback.onPause();
            }
        }

        @Override
        public void onResume() {
            if(callback!=null){
                callback.onResume();
            }
        }


        @Override
        public void onScriptIsRunning() {
            if(callback!=null){
                callback.onScriptIsRunning();
            }
        }
        // Maps the runner's onSetControlBarVisiable to setControlBarVisible with the same flag.
        @Override
        public void onSetControlBarVisiable(int flag) {
            if(callback!=null){
                callback.setControlBarVisible(flag);
            }
        }

        @Override
        public void onStartScript() {
            if(callback!=null){
                callback.onStartScript();
            }
        }

        // Reason code and text are forwarded unchanged to onStopScript.
        @Override
        public void onStopScript(int reasonCode, String reason) {
            String info = "VaEnginModel onStopScript: " + reasonCode + ", s: " + reason;
            if(callback!=null){
                callback.onStopScript(reasonCode,reason);
            }
        }

        @Override
        public void onUpdateControlBarPos(float x, int y, int height) {
            if(callback!=null){
                callback.onUpdateControlBarPos(x,y,height);
            }
        }
    };

    /**
     * Pausing is skipped when no script has started.
     */
    @Override
    public void pauseScript() {
        if(isRunning()){
            MqRunnerLite.getInstance().pause();
        }
    }

    /**
     * Sent to the runner without an isRunning check.
     */
    @Override
    public void resumeScript() {
        MqRunnerLite.getInstance().resume();
    }

    @Override
    public boolean isRunning() {
        return MqRunnerLite.getInstance().isScriptStarted();
    }


    @Override
    public void stopScript() {
        if(isRunning()) {
            MqRunnerLite.getInstance().stop();
        }
    }


    /**
     * Until this is called, this class gives the runner neither the command relay nor the state
     * listener.
     */
    @Override
    public void registerListeners() {
        MqRunnerLite.getInstance().setOnSpecialMqCmdCallback(specialCmdCallback);
        MqRunnerLite.getInstance().setOnScriptListener(scriptListener);
    }

    @Override
    public void setOcrModelDir(String path) {
        MqRunnerLite.getInstance().setOcrModelDir(path);
    }

    /**
     * Ignored while a script is started; otherwise the script is set and then started, so start
     * uses the script just passed in.
     */
    @Override
    public void runScript(Script4Run script) {
        if(!isRunning()) {
            MqRunnerLite.getInstance().setScript(script);
            MqRunnerLite.getInstance().start();
        }
    }



    /**
     * true becomes 1 and false becomes 0 for the runner's integer setting.
     */
    @Override
    public void setAccessibility(boolean sta){
        MqRunnerLite.getInstance().setAccessibility(sta ? 1 : 0);
    }

    /**
     * 对画面进行裁剪操作<br/>
     * @see MqRunnerLite#setImageCrop
     * @param isCrop
     *            画面是否裁剪
     * @param left
     *            左侧裁剪值
     * @param top
     *            上侧裁剪值
     * @param right
     *            右侧裁剪值
     * @param bottom
     *            底部裁剪值
     */
    @Override
    public void setImageCrop(boolean isCrop, int left, int top, int right, int bottom) {
        // The flag and four edge values go to MqRunnerLite unchanged; no range checks are made
        // here.
        MqRunnerLite.getInstance().setImageCrop(isCrop, left, top, right, bottom);
    }
}
