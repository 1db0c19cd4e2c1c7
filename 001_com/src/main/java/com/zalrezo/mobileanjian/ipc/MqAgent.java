package com.zalrezo.mobileanjian.ipc;

import android.content.Context;
import android.os.Handler;

import com.zalrezo.mobileanjian.ipc.interfaces.OnKeyEventListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnRootApplyCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnUiUpdateCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.ScriptStateObserver;
import com.zalrezo.mobileanjian.util.RootUtil;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of the script engine: it keeps the run options that the screens set and whether a
 * script is running, hands runs and stops to the engine client (MqRunner), and tells the attached
 * observers when the script starts and stops.
 */
public class MqAgent {

    /** What the PC link's handler hears when a script starts. */
    public static final int MSG_SCRIPT_STARTED = 1;

    private static MqAgent sInstance;

    private final List<ScriptStateObserver> observers = new ArrayList<>();
    private OnUiUpdateCallback onUiUpdateCallback;
    private OnKeyEventListener onKeyEventListener;
    private Script4Run script4Run;
    private boolean ipcServiceStarted;
    private int scriptRepeat = 1;
    private int scriptDuration;
    private boolean runningScript;
    private int rotation;
    private Handler serverHandler;

    public static synchronized MqAgent getInstance() {
        if (sInstance == null) {
            sInstance = new MqAgent();
        }
        return sInstance;
    }

    public void attach(ScriptStateObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** The engine moves the floating view through this callback. */
    public void setOnUiUpdateCallback(OnUiUpdateCallback callback) {
        onUiUpdateCallback = callback;
    }

    /** The engine reports the volume-key hotkey through this listener. */
    public void setOnKeyEventListener(OnKeyEventListener listener) {
        onKeyEventListener = listener;
    }

    /** Runs the script this many times, with no time limit; 0 repeats it until stopped. */
    public void setScriptRepeat(int repeat) {
        scriptRepeat = repeat;
        scriptDuration = 0;
    }

    /** Runs the script for this many minutes; the count goes to 0, as the engine takes it with a time. */
    public void setScriptDuration(int minutes) {
        scriptDuration = minutes;
        scriptRepeat = 0;
    }

    /** The PC link registers its handler here to hear when a script starts. */
    public void registerHanderS(Handler handler) {
        serverHandler = handler;
    }

    public boolean isIpcServiceStarted() {
        return ipcServiceStarted;
    }

    /**
     * Starts the root side of the engine: it needs su, so without root the callback hears a
     * refusal and the service stays stopped.
     */
    public void startRootIpc(Context context, OnRootApplyCallback callback) {
        ipcServiceStarted = RootUtil.isRoot();
        if (callback != null) {
            if (ipcServiceStarted) {
                callback.onObtained();
            } else {
                callback.onRefused();
            }
        }
    }

    /** The compiled script that the next run starts. */
    public void setScript4Run(Script4Run script4Run) {
        this.script4Run = script4Run;
    }

    public boolean isRunningScript() {
        return runningScript;
    }

    public void runScript() {
        if (runningScript) {
            for (ScriptStateObserver observer : new ArrayList<>(observers)) {
                observer.onScriptIsRunning();
            }
            return;
        }
        runningScript = true;
        for (ScriptStateObserver observer : new ArrayList<>(observers)) {
            observer.onStartScript();
        }
        if (serverHandler != null) {
            serverHandler.sendEmptyMessage(MSG_SCRIPT_STARTED);
        }
        if (script4Run != null) {
            script4Run.setRepeat(scriptRepeat);
            script4Run.setTimeInMinutes(scriptDuration);
        }
        MqRunner.getInstance().setScript(script4Run);
        MqRunner.getInstance().start();
    }

    /** Runs the given compiled script with its own count and minutes, which the later runs keep. */
    public void runScript(Script4Run script4Run) {
        setScript4Run(script4Run);
        scriptRepeat = script4Run.repeat;
        scriptDuration = script4Run.timeInMinutes;
        runScript();
    }

    /** The screen rotation that the engine reads coordinates in (a Surface.ROTATION_* value). */
    public void notifyRotationStatus(int rotation) {
        this.rotation = rotation;
    }

    /** Stops the running script and lets the root side of the engine go, as when leaving the recorder. */
    public void killAll() {
        stopScript();
        ipcServiceStarted = false;
    }

    public void stopScript() {
        if (!runningScript) {
            return;
        }
        runningScript = false;
        for (ScriptStateObserver observer : new ArrayList<>(observers)) {
            observer.onStopScript(0);
        }
        MqRunner.getInstance().stop();
    }
}
