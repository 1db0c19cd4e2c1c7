/*
 * Reads the name extra as a package name only for broadcasts whose action equals
 * INTERPROCESS_ACTION; broadcasts with any other action, or with none, return without touching the
 * intent's extras.
 */
package com.zalrezo.mobileanjian.vip.receiver;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.core.receiver.BroadcastReceiver;

public class OtherInstallReceiver extends BroadcastReceiver {
    public static final String INTERPROCESS_ACTION = "com.zalrezo.mobileanjian.interprocess";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (INTERPROCESS_ACTION.equals(intent.getAction())){
            String mPackage = intent.getStringExtra("name");
            String logMessage = "mPackage:" + mPackage;
        }
    }
}
