/*
 * Stand-in for the Umeng push SDK's PushAgent (no registry serves it): the device never registers
 * (the register callback reports a failure, the registration id is empty) and no message arrives;
 * handlers and settings are kept and otherwise dropped.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push service not available");
        }
    }

    public String getRegistrationId() {
        return "";
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void onAppStart() {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }
}
