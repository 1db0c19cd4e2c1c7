/*
 * Turns connectivity broadcasts into a single boolean for a registered
 * NetworkStatusReceiverListener.
 */
package com.zalrezo.mobileanjian.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatusReceiver extends BroadcastReceiver{

    private NetworkStatusReceiverListener mNetworkStatusReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // setNetworkStatusReceiverListener must run before the first broadcast arrives, since the
        // listener is called without a null check.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as offline; a network that is still connecting counts as
        // connected.
        boolean isConnected = info != null && info.isConnectedOrConnecting();
        mNetworkStatusReceiverListener.onReceive(isConnected);
    }

    public void setNetworkStatusReceiverListener(NetworkStatusReceiverListener networkStatusReceiverListener){
        mNetworkStatusReceiverListener = networkStatusReceiverListener;
    }



}
