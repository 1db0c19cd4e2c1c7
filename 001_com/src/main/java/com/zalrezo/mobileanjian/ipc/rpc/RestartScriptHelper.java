package com.zalrezo.mobileanjian.ipc.rpc;

/** Whether the script that stops next is to be started again; a deliberate stop clears it. */
public class RestartScriptHelper {

    private static volatile boolean needRestart;

    public static void setNeedRestartValue(boolean value) {
        needRestart = value;
    }

    public static boolean isNeedRestart() {
        return needRestart;
    }
}
