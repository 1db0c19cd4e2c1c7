package com.zalrezo.mobileanjian.connection.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalrezo.mobileanjian.connection.service.ServerService;
import com.zalrezo.mobileanjian.ipc.MqAgent;

/**
 * Main-thread handler of the PC link, registered with the engine's MqAgent: when a script starts
 * the link shows the floating window over it.
 */
public class ServerHandler extends Handler {

    private final Runnable showFloatView;

    public ServerHandler(ServerService service) {
        this(service::showFloatView);
    }

    public ServerHandler(com.zalrezo.mobileanjian.service.ServerService service) {
        this(service::showFloatingWindow);
    }

    private ServerHandler(Runnable showFloatView) {
        super(Looper.getMainLooper());
        this.showFloatView = showFloatView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MqAgent.MSG_SCRIPT_STARTED) {
            showFloatView.run();
        }
    }
}
