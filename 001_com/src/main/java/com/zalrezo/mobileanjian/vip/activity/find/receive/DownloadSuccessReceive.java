/*
 * Relays a download-finished broadcast to EventBus: when the action equals this class's name, it
 * takes the path from the extra stored under that same name and posts it wrapped in a
 * GameHolders.StringHolder5 for subscribers.
 */
package com.zalrezo.mobileanjian.vip.activity.find.receive;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.core.receiver.BroadcastReceiver;

import app.find.holder.GameHolders;

import de.greenrobot.event.EventBus;

public class DownloadSuccessReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadSuccessReceive.class.getName())) {
            String path = intent.getStringExtra(DownloadSuccessReceive.class.getName());
            EventBus.getDefault().post(new GameHolders.StringHolder5(path));
        }
    }
}
