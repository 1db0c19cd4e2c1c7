package com.zalrezo.mobileanjian.ipc.interfaces;

/** Text that a running script hands to the app. */
public interface OnMqScriptCallback {

    void callback(String msg);
}
