package com.zalrezo.mobileanjian.connection.socket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

/** A TCP server socket bound to one port. */
public class AbstractServer {

    public ServerSocket mSocket;

    /** 1 when the port is bound, -1 when it can't be. */
    public int bind(int port) {
        try {
            if (mSocket != null) {
                mSocket.close();
            }
            mSocket = new ServerSocket();
            mSocket.setReuseAddress(true);
            mSocket.bind(new InetSocketAddress(port));
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException ignored) {
                }
            }
            return -1;
        }
    }
}
