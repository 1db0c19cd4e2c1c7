package com.zalrezo.mobileanjian.ipc.interfaces;

import com.zalrezo.mobileanjian.ipc.IpcCrashInfo;
import com.zalrezo.mq.connection.MqConnection;

/** Follows the connection to the engine process. */
public interface EngineStateObserver {

    void onConnected(MqConnection connection);

    void onExit();

    void onCrash(IpcCrashInfo crashInfo);
}
