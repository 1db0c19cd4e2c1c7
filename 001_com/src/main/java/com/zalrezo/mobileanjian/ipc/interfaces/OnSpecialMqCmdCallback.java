package com.zalrezo.mobileanjian.ipc.interfaces;

/** Commands of a script that the app carries out for the engine. */
public interface OnSpecialMqCmdCallback {

    void launchApp(String packageName);

    void killApp(String packageName);

    String getForegroundPackage();

    String getRunningPackages();

    void keyPress(int keyCode);

    void inputText(String text);

    void doSpecialFuction(int func, String param);
}
