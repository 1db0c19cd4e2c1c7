package com.zalrezo.mobileanjian.ipc.interfaces;

/** A hot key pressed while the engine runs. */
public interface OnKeyEventListener {

    void onKeyEvent(int action);
}
