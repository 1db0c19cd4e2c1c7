/*
 * Handles a tap on the splash ad: runs the ad's click handling, then removes the pending
 * MSG_GO_MAIN so the timed skip to the main screen cannot fire after the tap.
 */
package com.zalrezo.mobileanjian.vip.activity;

import android.view.View;

public class AdClickListener implements View.OnClickListener {

    public final AdImageCallback callback;

    public AdClickListener(AdImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        GuiActivity.onAdClicked(callback.task.activity, callback.task.bean);
        GuiActivity.getHandler(callback.task.activity).removeMessages(GuiActivity.MSG_GO_MAIN);
    }
}
