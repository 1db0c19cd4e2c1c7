package com.zalrezo.mobileanjian.config;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the one ad SDK manager of the process; the splash, the full-screen video and the tool
 * detail screens take their ad loaders from it.
 */
public class TTAdManagerHolder {

    private static TTAdManager manager;

    public static synchronized TTAdManager get() {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }
}
