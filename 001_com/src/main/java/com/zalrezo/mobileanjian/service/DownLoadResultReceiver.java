package com.zalrezo.mobileanjian.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the download broadcasts of DownloadManagerWrapper on to the screen that shows them.
 */
public class DownLoadResultReceiver extends BroadcastReceiver {

    public interface Receiver {
        void onReceive(Context context, Intent intent);
    }

    private final Receiver mReceiver;

    public DownLoadResultReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mReceiver.onReceive(context, intent);
    }
}
