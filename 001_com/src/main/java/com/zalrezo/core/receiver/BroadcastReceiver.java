package com.zalrezo.core.receiver;

import android.content.Context;
import android.content.IntentFilter;

/** Base of the app's broadcast receivers: registers itself and remembers where. */
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver {

    private Context registeredContext;

    public void registerReceiver(Context context, IntentFilter filter) {
        registeredContext = context.getApplicationContext();
        registeredContext.registerReceiver(this, filter);
    }

    public void unregisterReceiver() {
        if (registeredContext != null) {
            registeredContext.unregisterReceiver(this);
            registeredContext = null;
        }
    }
}
