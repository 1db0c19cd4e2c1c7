package com.zalrezo.mobileanjian.ipc.stuff;

/**
 * Attributes of the host app that the script engine side reads, such as the name it shows.
 */
public class AppAttr {

    private static String sAppName;

    public static void setAppName(String appName) {
        sAppName = appName;
    }

    public static String getAppName() {
        return sAppName;
    }
}
