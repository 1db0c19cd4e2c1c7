package com.zalrezo.mq.sdk;

import com.zalrezo.mobileanjian.ipc.IpcCrashInfo;
import com.zalrezo.mobileanjian.ipc.IpcManager;
import com.zalrezo.mobileanjian.ipc.interfaces.EngineStateObserver;
import com.zalrezo.mobileanjian.ipc.interfaces.OnRecordScriptCallback;
import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.event.RootUtil;
import com.zalrezo.mq.connection.MqConnection;

import app.ipc.message.IpcMessagePacket;

/**
 * 脚本录制
 */
public class ScriptRecorder implements EngineStateObserver {

    private static ScriptRecorder instance = null;

    private MqConnection connection = null;
    private OnRecordScriptCallback recordCallback = null;
    private boolean pendingOpen = false;
    /**
     * Kept while disconnected so onConnected can send it once a connection exists.
     */
    private boolean uiRecordState = false;

    private ScriptRecorder() {
    }

    public static synchronized ScriptRecorder getInstance() {
        if (instance == null) {
            instance = new ScriptRecorder();
        }
        return instance;
    }

    /**
     * 设置录制脚本的返回函数
     */
    public void setOnRecordScriptCallBack(OnRecordScriptCallback recordScriptCallBack) {
        this.recordCallback = recordScriptCallBack;
        // Without a connection, the callback is kept here and attached in onConnected.
        if (connection != null) {
            this.connection.recordScriptCallback = recordCallback;
        }
    }

    /**
     * 打开录制功能
     */
    public void openRecordScript() {
        if (connection == null) {
            // 暂存请求，连接建立后在onConnected中补发
            pendingOpen = true;
            // The engine is started only on rooted devices; otherwise the request stays pending
            // until some other path connects.
            if (RootUtil.isRoot()) {
                // Set before startEngine so the start uses this mode.
                IpcManager.getInstance().startMode = 2;
                IpcManager.getInstance().startEngine();
            }
            return;
        }
        Ipc.IpcMessage request = Ipc.IpcMessage.newBuilder().setCmd(18).build();
        connection.sendMessage(request);
    }

    /**
     * 开启Ui元素录制功能
     *
     * @param state true 开启 false 关闭
     */
    public void setUiRecordState(boolean state) {
        uiRecordState = state;
        if (connection != null) {
            Ipc.IpcMessage request = Ipc.IpcMessage.newBuilder().setCmd(26).addArg1(uiRecordState ? 1 : 0).build();
            connection.sendMessage(request);
        }
    }

    /**
     * 开始录制脚本
     */
    public void startRecordScript() {
        // Unlike openRecordScript, nothing is queued here: the engine starts but this start
        // request is dropped.
        if (connection == null) {
            IpcManager.getInstance().startMode = 2;
            IpcManager.getInstance().startEngine();
            return;
        }
        Ipc.IpcMessage request = Ipc.IpcMessage.newBuilder().setCmd(20).build();
        connection.sendMessage(request);
    }


    /**
     * 停止录制脚本
     */
    public void stopRecordScript() {
        if (connection != null) {
            connection.sendMessage(IpcMessagePacket.ofCommand(22));
        }
    }

    @Override
    public void onConnected(MqConnection connection) {
        this.connection = connection;
        // The callback and UI record state are installed before the pending open is replayed.
        this.connection.recordScriptCallback = recordCallback;
        setUiRecordState(uiRecordState);
        if (pendingOpen) {
            pendingOpen = false;
            openRecordScript();
        }
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onCrash(IpcCrashInfo crashInfo) {

    }
}
