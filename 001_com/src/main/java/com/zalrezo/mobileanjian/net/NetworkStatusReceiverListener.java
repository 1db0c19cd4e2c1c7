/*
 * Receives whether an active network is connected or connecting.
 */
package com.zalrezo.mobileanjian.net;

public interface NetworkStatusReceiverListener {

    void onReceive(boolean isConnected);

}
