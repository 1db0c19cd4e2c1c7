package com.zalrezo.mobileanjian.ipc.interfaces;

/** Told when the engine process has started. */
public interface OnEngineStartCallback {
}
