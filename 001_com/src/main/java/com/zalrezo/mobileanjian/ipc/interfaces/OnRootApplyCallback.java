package com.zalrezo.mobileanjian.ipc.interfaces;

/** Answer to a root request. */
public interface OnRootApplyCallback {

    void onObtained();

    void onRefused();
}
