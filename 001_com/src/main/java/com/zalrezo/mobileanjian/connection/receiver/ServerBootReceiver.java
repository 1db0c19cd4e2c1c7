/*
 * Broadcast receiver with a public action constant; onReceive is empty, so any matching broadcast
 * is received and ignored.
 */
package com.zalrezo.mobileanjian.connection.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 服务接收器
 */

public class ServerBootReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.zalrezo.socket.receiver.code_20201105";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
