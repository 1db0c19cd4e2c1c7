package com.zalrezo.mobileanjian.ipc.interfaces;

/** The UI node tree dumped by the engine, as text. */
public interface OnUiElementCallback {
}
