package com.zalrezo.mq.sdk;

import com.zalrezo.mobileanjian.ipc.IpcCrashInfo;
import com.zalrezo.mobileanjian.ipc.IpcManager;
import com.zalrezo.mobileanjian.ipc.interfaces.EngineStateObserver;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScreenShotCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnUiElementCallback;
import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.mq.connection.MqConnection;

/**
 * 屏幕截图
 */
public class ScreenShotClient implements EngineStateObserver {

    /**
     * Single lazily created instance; getInstance is synchronized so concurrent first calls share
     * one object.
     */
    private static ScreenShotClient instance = null;

    private MqConnection connection = null;

    /**
     * Only one request of each kind is held while disconnected, so a later call before connecting
     * overwrites the earlier one.
     */
    private boolean pendingShot = false;
    private int pendingCount;
    private int pendingTimeOut;
    private OnScreenShotCallback pendingShotCallback;
    private boolean pendingDumpUi = false;
    private boolean pendingDumpWebView = false;
    /**
     * Shared by dumpUi and dumpWebView: if both are pending, both replay with whichever callback
     * was stored last.
     */
    private OnUiElementCallback pendingUiCallback;

    private ScreenShotClient() {

    }

    public static synchronized ScreenShotClient getInstance() {
        if (instance == null) {
            instance = new ScreenShotClient();
        }
        return instance;
    }

    /**
     * 请求屏幕截图并通过callback回调。
     *
     * @param count 截图次数
     */
    public void takeShot(int count, int timeOut, OnScreenShotCallback callback) {
        // Without a connection, the request is stored and the engine started; onConnected replays
        // it.
        if (this.connection == null) {
            // 暂存请求，连接建立后在onConnected中补发
            pendingCount = count;
            pendingTimeOut = timeOut;
            pendingShotCallback = callback;
            pendingShot = true;
            IpcManager.getInstance().startEngine();
            return;
        }
        // Both fields are set on the connection before the request is sent.
        this.connection.screenShotPending = true;
        this.connection.screenShotCallback = callback;
        Ipc.IpcMessage request = Ipc.IpcMessage.newBuilder().setCmd(24).addArg1(count).build();
        connection.sendMessage(request);
    }

    /**
     * 回调UI节点信息
     */
    public void dumpUi(OnUiElementCallback callback) {
        if (connection == null) {
            pendingUiCallback = callback;
            pendingDumpUi = true;
            IpcManager.getInstance().startEngine();
            return;
        }
        // The connection holds one UI callback, which dumpWebView also uses, so a newer call
        // replaces this one.
        this.connection.uiElementCallback = callback;
        Ipc.IpcMessage request = Ipc.IpcMessage.newBuilder().setCmd(27).build();
        connection.sendMessage(request);
    }

    /**
     * 回调WebView树
     */
    public void dumpWebView(OnUiElementCallback callback) {
        if (connection == null) {
            pendingUiCallback = callback;
            pendingDumpWebView = true;
            IpcManager.getInstance().startEngine();
            return;
        }
        this.connection.uiElementCallback = callback;
        Ipc.IpcMessage request = Ipc.IpcMessage.newBuilder().setCmd(29).build();
        connection.sendMessage(request);
    }

    @Override
    public void onConnected(MqConnection connection) {
        this.connection = connection;
        // Each flag is cleared before replaying, and the connection is already set, so the call
        // sends instead of being stored again.
        if (pendingShot) {
            pendingShot = false;
            takeShot(pendingCount, pendingTimeOut, pendingShotCallback);
        }
        if (pendingDumpUi) {
            pendingDumpUi = false;
            dumpUi(pendingUiCallback);
        }
        if (pendingDumpWebView) {
            pendingDumpWebView = false;
            dumpWebView(pendingUiCallback);
        }
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onCrash(IpcCrashInfo crashInfo) {

    }

}
