/*
 * Declares the contract of a script SDK: initialization with an application and key, sending typed
 * requests, registering callbacks, and download, debug, permission and PC-connection calls.
 */
package com.zalrezo.mq.sdk.inf;

import android.app.Application;

import com.zalrezo.mobileanjian.ipc.interfaces.BasicScriptListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnRequestCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptMessageCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnSpecialMqCmdCallback;
import com.google.protobuf.ByteString;

public interface MqScriptSdk {

    void init(Application application, String AppKey);

    void sendRequest(int cmdType, String data);

    /**
     * Returns the SDK so this setter can be chained with the other setters that return it;
     * setOnRequestCallback returns void and cannot be chained.
     */
    MqScriptSdk setOnScriptMessageCallback(OnScriptMessageCallback scriptCallback);

    void setOnRequestCallback(OnRequestCallback callback);

    MqScriptSdk setBasicScriptListener(BasicScriptListener listener);

    void download(String filename);

    void debug();

    void debugMessage(ByteString message);

    void getScriptPerm(String filename);

    void notifyPCConnectState(int state);

    MqScriptSdk setOnSpecialMqCmdCallback(OnSpecialMqCmdCallback onSpecialMqCmdCallback);
}
