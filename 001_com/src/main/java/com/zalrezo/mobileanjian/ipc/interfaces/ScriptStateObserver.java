package com.zalrezo.mobileanjian.ipc.interfaces;

/**
 * Told by MqAgent when the script starts, is already running, and stops.
 */
public interface ScriptStateObserver {

    void onStartScript();

    void onScriptIsRunning();

    void onStopScript(int returnCode);
}
