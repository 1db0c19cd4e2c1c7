package engine.mqbridge;

import android.content.Context;

import com.zalrezo.mq.sdk.entity.Script4Run;

import engine.mqbridge.contract.EngineCallback;
import engine.mqbridge.contract.EngineController;

/**
 * The engine that EngineManager drives: one adapter at a time, the MqRunner one for type 0 and
 * the MqRunnerLite one for any other type, each reporting to the callback given at init.
 */
public class MqEngine {

    private Context context;
    private EngineCallback callback;
    private String modelDir;
    private int engineType;
    private EngineController controller;

    public void initEngine(Context context, EngineCallback callback, String modelDir) {
        this.context = context;
        this.callback = callback;
        this.modelDir = modelDir;
        controller = createController(engineType);
        controller.registerListeners();
        if (modelDir != null) {
            controller.setOcrModelDir(modelDir);
        }
    }

    /** Hands the current adapter's listeners to its runner again. */
    public void reregisterListeners() {
        if (controller != null) {
            controller.registerListeners();
        }
    }

    /** A new type replaces the adapter of an initialised engine. */
    public void setEngineType(int type) {
        if (type == engineType) {
            return;
        }
        engineType = type;
        if (controller != null) {
            initEngine(context, callback, modelDir);
        }
    }

    /** True when a running script was paused. */
    public boolean pauseEngine() {
        if (controller != null && controller.isRunning()) {
            controller.pauseScript();
            return true;
        }
        return false;
    }

    public void resumeEngine() {
        if (controller != null) {
            controller.resumeScript();
        }
    }

    /** Tells the callback again that a script is running, when one is. */
    public void refreshRunState() {
        if (controller != null && callback != null && controller.isRunning()) {
            callback.onScriptIsRunning();
        }
    }

    public void setAccessibility(boolean checked) {
        if (controller != null) {
            controller.setAccessibility(checked);
        }
    }

    public void stopScript() {
        if (controller != null) {
            controller.stopScript();
        }
    }

    public boolean isRunningScript() {
        return controller != null && controller.isRunning();
    }

    public void runScript(Script4Run script) {
        if (controller != null) {
            controller.runScript(script);
        }
    }

    public void setModelPath(String dir) {
        modelDir = dir;
        if (controller != null) {
            controller.setOcrModelDir(dir);
        }
    }

    public void setImageCrop(boolean isCrop, int left, int top, int right, int bottom) {
        if (controller != null) {
            controller.setImageCrop(isCrop, left, top, right, bottom);
        }
    }

    private EngineController createController(int type) {
        return type == 0 ? new MqEngineAdapter(callback) : new MqLiteEngineAdapter(callback);
    }
}
