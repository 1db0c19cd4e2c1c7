/*
 * Wraps one process-wide MqEngine in a singleton that the app uses to run, pause, resume and stop
 * scripts. init stores the context, callback and directory name, and initEngin hands those,
 * together with the private enginCallback adapter, to the engine, so init must come first. Engine
 * events come back through enginCallback, which passes each one to the ControlCallback stored by
 * the latest init. runEngin also starts a background thread that reports a run event for the
 * script currently held by ScripDateManager.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.help.engin.sdk;

import android.content.Context;
import android.util.Log;

import com.zalrezo.mobileanjian.ipc.rpc.RestartScriptHelper;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.connection.utils.SlFileUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import engine.mqbridge.MqEngine;
import engine.mqbridge.contract.EngineCallback;
import engine.mqbridge.manager.ControlCallback;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.entity.Script4Run;
import app.util.FileUtils2;
import com.zalrezo.share.util.PathUtils;

/**
 * Facade over one shared MqEngine. Every engine call is a no-op until init() has created the
 * model.
 */
public class EnginSdk {
    /**
     * Engine modes for setEnginModel; ROOT is the starting value of enginType.
     */
    public static final int ENGIN_TYPE_ROOT = 0;

    public static final int ENGIN_TYPE_VA = 1;

    private static final String TAG = "EnginSdk";

    /**
     * Set by init and read by initEngin when it starts the engine.
     */
    private Context context;

    private MqEngine enginModel;

    /**
     * Receives every event that enginCallback forwards; while it is null, void events are dropped
     * and the two package queries return null.
     */
    private ControlCallback enginSDKCallback;

    private String dirName;

    public static boolean isFileLog = false;

    /**
     * Records the last mode given to setEnginModel, even when no engine exists yet.
     */
    private int enginType = EnginSdk.ENGIN_TYPE_ROOT;

    private EnginSdk() {
    }

    /**
     * INSTANCE is created by the JVM once, when SingletonHolder is first loaded on this call.
     */
    public static final EnginSdk getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final EnginSdk INSTANCE = new EnginSdk();
    }

    /**
     * Can be called again to replace the context, callback and directory. The existing MqEngine
     * is kept, not recreated.
     */
    public void init(Context context, ControlCallback iEnginSDKCallback,
            String dirName) {
        Log.d("LBS_EnginSDKCallback",
                "init(Context context, EnginSDKCallback iEnginCallback, String dirName)");
        this.context = context;
        this.enginSDKCallback = iEnginSDKCallback;
        this.dirName = dirName;

        if (enginModel == null) {
            enginModel = new MqEngine();
        }
    }

    /**
     * Passes the context and dirName stored by the latest init, and enginCallback rather than the
     * outer callback, so events reach the app only through the forwarding adapter.
     */
    public void initEngin() {
        Log.d("LBS_EnginSDKCallback", "initEngin");
        if (enginModel != null) {
            enginModel.initEngine(context, enginCallback, dirName);
        }
    }

    /**
     * init and initEngin do not apply a mode, so calling this before init never reaches the
     * engine; the mode would have to be set again afterwards.
     */
    public void setEnginModel(int mode) {
        enginType = mode;
        if (enginModel != null) {
            enginModel.setEngineType(mode);
        }
    }

    public void initScriptListener() {
        if (enginModel != null) {
            enginModel.reregisterListeners();
        }
    }

    public void stopEngin() {
        // The restart flag is cleared first and regardless of whether an engine exists.
        RestartScriptHelper.setNeedRestartValue(false);
        if (enginModel != null) {
            enginModel.stopScript();
        }
    }

    public void pauseEngin() {
        if (enginModel != null) {
            enginModel.pauseEngine();
        }
    }

    public void resumeEngin() {
        if (enginModel != null) {
            enginModel.resumeEngine();
        }
    }

    /**
     * The run event is reported only when an engine exists, after runScript returns.
     */
    public void runEngin(Script4Run script4Run) {
        if (enginModel != null) {
            enginModel.runScript(script4Run);
            statisticsRunScript();
        }
    }

    /**
     * Reports the script held by ScripDateManager, not the Script4Run passed to runEngin. The work
     * runs on a new thread because it reads the script file to count its lines.
     */
    void statisticsRunScript() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Script script = ScripDateManager.getInstance().getScript();
                // Without a script, category or category file there is no path to classify, so
                // nothing is reported.
                if (script == null || script.getCategory() == null
                        || script.getCategory().getCategoryFile() == null) {
                    return;
                }
                String path = script.getCategory().getCategoryFile()
                        .getAbsolutePath();
                // The checks below run in order and the last match wins. For example, a path
                // containing both the record path and the normal path ends as "2".
                String type = "2";// 默认普通脚本
                String name = "";
                String value = "";
                if (script != null) {
                    name = script.getName();
                    // value is the line count of the script's MQ file text.
                    value = String.valueOf(FileUtils2
                            .countLines(SlFileUtil
                                    .readStringFromFile(script.getMQFile())));
                }
                if (path.contains(PathUtils.getShareMQTempPath())) {
                    type = "3";
                }
                if (path.contains(PathUtils.getRecordScriptPath())) {
                    type = "0";
                }
                if (path.contains(PathUtils.getClickScriptPath())) {
                    type = "1";
                }
                if (path.contains(PathUtils.getNormalScriptPath())) {
                    type = "2";
                }
                SlLog.i(TAG, "setOnClickListener name=" + name + ",value="
                        + String.format("line:%s id:%s scriptType:%s", value,
                                script.getId(), type));
                // Event 1032 carries the script name, line count, id and the type chosen above.
                AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(),
                        1032, name, value,
                        script.getId(), type);
            }
        }).start();
    }

    /**
     * Reports false when no engine exists.
     */
    public boolean isRunningScript() {
        if (enginModel != null) {
            return enginModel.isRunningScript();
        }
        return false;
    }

    public void setImageCrop(boolean isImageCrop,int scrWidth, int scrHeight, int resultWidth, int resultHeight) {
        if (enginModel != null) {
            enginModel.setImageCrop(isImageCrop,scrWidth, scrHeight, resultWidth, resultHeight);
        }
    }

    /**
     * Each method reads enginSDKCallback at call time, so a later init redirects events without
     * the engine being initialised again.
     */
    private EngineCallback enginCallback = new EngineCallback() {

        @Override
        public void onMessage(int code, String value, int PID) {
            if (enginSDKCallback != null) {
                enginSDKCallback.onMessage(code, value, PID);
            }

        }

        @Override
        public void onKeyEvent(int keyCode) {
            if (enginSDKCallback != null) {
                enginSDKCallback.onKeyEvent(keyCode);
            }

        }

        @Override
        public void onRootProgress(String jsonResult, int errorNo) {
            if (enginSDKCallback != null) {
                enginSDKCallback.onRootProgress(jsonResult, errorNo);
            }

        }

        @Override
        public void onEngineStart(int errorNo) {
            if (enginSDKCallback != null) {
                enginSDKCallback.onEngineStart(errorNo);
            }

        }

        @Override
        public void onUpdateControlBarPos(float zoom, int xPos, int yPos) {
            if (enginSDKCallback != null) {
                enginSDKCallback.onUpdateControlBarPos(zoom, xPos, yPos);
            }

        }

        @Override
        public void setControlBarVisible(int visiable) {
            if (enginSDKCallback != null) {
                enginSDKCallback.setControlBarVisible(visiable);
            }

        }

        @Override
        public void onStartScript() {
            if (enginSDKCallback != null) {
                enginSDKCallback.onStartScript();
            }

        }

        @Override
        public void onPause() {
            if (enginSDKCallback != null) {
                enginSDKCallback.onPause();
            }

        }

        @Override
        public void onResume() {
            if (enginSDKCallback != null) {
                enginSDKCallback.onResume();
            }

        }

        @Override
        public void onStopScript(int code, String errMsg) {
            if (enginSDKCallback != null) {
                enginSDKCallback.onStopScript(code, errMsg);
            }

        }

        @Override
        public void onScriptIsRunning() {
            if (enginSDKCallback != null) {
                enginSDKCallback.onScriptIsRunning();
            }

        }

        @Override
        public void launchApp(String id) {
            if (enginSDKCallback != null) {
                enginSDKCallback.launchApp(id);
            }

        }

        @Override
        public void killApp(String id) {
            if (enginSDKCallback != null) {
                enginSDKCallback.killApp(id);
            }

        }

        // Returns null when no callback is set, so the engine sees no foreground package.
        @Override
        public String getForegroundPackage() {
            if (enginSDKCallback != null) {
                return enginSDKCallback.getForegroundPackage();
            }
            return null;
        }

        // Returns null when no callback is set.
        @Override
        public String getRunningPackages() {
            if (enginSDKCallback != null) {
                return enginSDKCallback.getRunningPackages();
            }
            return null;

        }

        @Override
        public void keyPress(int key) {
            if (enginSDKCallback != null) {
                enginSDKCallback.keyPress(key);
            }
        }

        @Override
        public void inputText(String text) {
            if (enginSDKCallback != null) {
                enginSDKCallback.inputText(text);
            }
        }
    };
}
