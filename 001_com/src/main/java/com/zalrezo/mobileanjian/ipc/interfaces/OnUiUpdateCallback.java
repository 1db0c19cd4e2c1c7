package com.zalrezo.mobileanjian.ipc.interfaces;

/**
 * Asked by the running script to move the floating view.
 */
public interface OnUiUpdateCallback {

    /**
     * @param radio     the view's height on the screen, as a fraction of the screen height
     * @param lockState nonzero keeps the view where the script put it
     */
    void onUpdateFloatViewPos(float radio, int lockState);
}
