package com.zalrezo.mobileanjian.ipc.interfaces;

/** A request that a script sends to the app. */
public interface OnRequestCallback {
}
