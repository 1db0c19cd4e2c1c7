package com.zalrezo.mobileanjian.ipc;

/**
 * The app's side of the script engine (the engine process itself is not part of this build): it
 * keeps the run options that the screens set and whether a script is running.
 */
public class MqAgent {

    private static MqAgent sInstance;

    private int scriptRepeat = 1;
    private int scriptDuration = -1;
    private boolean runningScript;

    public static synchronized MqAgent getInstance() {
        if (sInstance == null) {
            sInstance = new MqAgent();
        }
        return sInstance;
    }

    /** Runs the script this many times; 0 repeats it until stopped. */
    public void setScriptRepeat(int repeat) {
        scriptRepeat = repeat;
    }

    /** Runs the script for this many minutes. */
    public void setScriptDuration(int minutes) {
        scriptDuration = minutes;
    }

    public boolean isRunningScript() {
        return runningScript;
    }

    public void runScript() {
        runningScript = true;
    }

    public void stopScript() {
        runningScript = false;
    }
}
