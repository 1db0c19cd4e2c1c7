package com.zalrezo.core.receiver;

import android.content.Context;
import android.content.IntentFilter;

/** Base of the app's broadcast receivers: registers itself and remembers where, so it can unregister. */
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver {
    private Context registeredContext;

    /** Registers this receiver on the context; a receiver already registered stays as it is. */
    public void registerReceiver(Context context, IntentFilter filter) {
        if (registeredContext == null) {
            context.registerReceiver(this, filter);
            registeredContext = context;
        }
    }

    /** Unregisters it from the context it was registered on; does nothing when it is not registered. */
    public void unregisterReceiver() {
        if (registeredContext != null) {
            registeredContext.unregisterReceiver(this);
            registeredContext = null;
        }
    }
}
