package com.zalrezo.core.receiver;

import android.content.Context;
import android.content.IntentFilter;

/** Base of the app's broadcast receivers. */
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver {

    private Context registeredContext;

    /** Registers this receiver on the context for the filter's broadcasts. */
    public void registerReceiver(Context context, IntentFilter filter) {
        registeredContext = context;
        context.registerReceiver(this, filter);
    }

    /** Unregisters it again; does nothing when it is not registered. */
    public void unregisterReceiver() {
        if (registeredContext != null) {
            registeredContext.unregisterReceiver(this);
            registeredContext = null;
        }
    }
}
