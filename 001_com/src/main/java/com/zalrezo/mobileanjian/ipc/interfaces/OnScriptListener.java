package com.zalrezo.mobileanjian.ipc.interfaces;

/** Script state events plus the moves of the floating control bar. */
public interface OnScriptListener extends BasicScriptListener {

    void onSetControlBarVisiable(int flag);

    void onUpdateControlBarPos(float x, int y, int height);
}
