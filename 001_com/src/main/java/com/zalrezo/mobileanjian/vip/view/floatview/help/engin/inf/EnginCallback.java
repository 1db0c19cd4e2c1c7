package com.zalrezo.mobileanjian.vip.view.floatview.help.engin.inf;

/**
 * What a script engine model reports to its owner: the run state, the control bar, messages, and
 * the app and input requests that a script makes.
 */
public interface EnginCallback {

    void onStartScript();

    void onPause();

    void onResume();

    void onStopScript(int reason, String msg);

    void onScriptIsRunning();

    void onUpdateControlBarPos(float value, int width, int height);

    void onUpdateControlBarVisiable(int visible);

    void onCallback(int type, String msg, int value);

    void launchApp(String pkgName);

    void killApp(String pkgName);

    String getForegroundPackage();

    String getRunningPackages();

    void keyPress(int keyCode);

    void inputText(String text);
}
