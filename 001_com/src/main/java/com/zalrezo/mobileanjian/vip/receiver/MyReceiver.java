/*
 * Any broadcast delivered here, whatever its action, makes the autorun script manager refresh its
 * date and then posts a skip event on the default event bus.
 */
package com.zalrezo.mobileanjian.vip.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra("msg");
        AutorunScriptManager.getInstance().updateDate();
        EventBus.getDefault().post(new ActionEvents.SkipEvent());
    }

}
