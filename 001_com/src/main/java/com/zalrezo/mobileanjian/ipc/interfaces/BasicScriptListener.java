package com.zalrezo.mobileanjian.ipc.interfaces;

/** Script state events sent by the engine. */
public interface BasicScriptListener {

    void onStartScript();

    void onStopScript(int reasonCode, String reason);

    void onPause();

    void onResume();

    void onScriptIsRunning();
}
