package com.zalrezo.core.receiver;

/** Base of the app's broadcast receivers. */
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver {
}
