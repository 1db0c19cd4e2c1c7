package core.mq.sdk.runner;

import android.content.Context;
import android.view.WindowManager;

import com.google.protobuf.ByteString;
import com.zalrezo.mobileanjian.ipc.interfaces.BasicScriptListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnMqScriptCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnSpecialMqCmdCallback;
import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.mq.sdk.entity.Script4Run;

import app.ipc.message.IpcMessagePacket;
import app.ipc.script.MessageSender;
import app.ipc.script.ScriptController;
import app.ipc.script.ScriptRunner;
import core.mq.engine.root.EngineCrash;
import core.mq.engine.root.EngineManager;
import core.mq.sdk.bridge.MqEngine;
import core.mq.sdk.connection.BinaryMessage;

/**
 * Runs scripts in the engine process over its connection. Commands sent while no engine is
 * connected are dropped; the settings are kept and sent again on the next connection.
 */
public abstract class MqScriptRunner implements ScriptRunner, MessageSender {

    /** Engine command codes used here besides those the subclasses send. */
    public static final int CMD_PAUSE = 3;
    public static final int CMD_RESUME = 4;
    public static final int CMD_STATE = 13;
    public static final int CMD_ROTATION = 86;
    public static final int CMD_BYTES_REPLY = 258;
    public static final int CMD_BYTES_NOTIFY = 259;

    public boolean ready;
    public BinaryMessage binaryMessage;
    public Script4Run currentScript = new Script4Run();
    public volatile boolean scriptStarted;
    public boolean paused;

    public OnScriptListener onScriptListener;
    public OnSpecialMqCmdCallback specialCmdCallback;
    public OnMqScriptCallback mqCallback;

    public int accessibility;
    public String ocrModelDir;
    public int[] imageCrop;

    /** Keeps the running state and hands each event on to the listener that is set. */
    private final OnScriptListener stateListener = new OnScriptListener() {
        @Override
        public void onStartScript() {
            scriptStarted = true;
            if (onScriptListener != null) onScriptListener.onStartScript();
        }

        @Override
        public void onStopScript(int reasonCode, String reason) {
            scriptStarted = false;
            paused = false;
            if (onScriptListener != null) onScriptListener.onStopScript(reasonCode, reason);
        }

        @Override
        public void onPause() {
            paused = true;
            if (onScriptListener != null) onScriptListener.onPause();
        }

        @Override
        public void onResume() {
            paused = false;
            if (onScriptListener != null) onScriptListener.onResume();
        }

        @Override
        public void onScriptIsRunning() {
            scriptStarted = true;
            if (onScriptListener != null) onScriptListener.onScriptIsRunning();
        }

        @Override
        public void onSetControlBarVisiable(int flag) {
            if (onScriptListener != null) onScriptListener.onSetControlBarVisiable(flag);
        }

        @Override
        public void onUpdateControlBarPos(float x, int y, int height) {
            if (onScriptListener != null) onScriptListener.onUpdateControlBarPos(x, y, height);
        }
    };

    public MqScriptRunner() {
        EngineManager.getInstance().runners.add(this);
        setScriptListener(stateListener);
    }

    /** Sets the listener that the engine connection reports script events to. */
    public abstract ScriptController setScriptListener(BasicScriptListener listener);

    public MqScriptRunner setScript(Script4Run script) {
        this.currentScript = script;
        return this;
    }

    public boolean isScriptStarted() {
        return scriptStarted;
    }

    @Override
    public boolean isRunning() {
        return scriptStarted && !paused;
    }

    public MqScriptRunner setOnScriptListener(OnScriptListener listener) {
        this.onScriptListener = listener;
        setScriptListener(stateListener);
        return this;
    }

    @Override
    public OnScriptListener getScriptListener() {
        return onScriptListener;
    }

    @Override
    public OnSpecialMqCmdCallback getSpecialMqCmdCallback() {
        return specialCmdCallback;
    }

    @Override
    public OnMqScriptCallback getMqScriptCallback() {
        return mqCallback;
    }

    /** Accessibility mode of the engine, 1 on. */
    public void setAccessibility(int accessibility) {
        this.accessibility = accessibility;
    }

    public void setOnMqScriptCallback(OnMqScriptCallback callback) {
        this.mqCallback = callback;
        if (binaryMessage != null) {
            binaryMessage.mqScriptCallback = callback;
        }
    }

    public void setOnSpecialMqCmdCallback(OnSpecialMqCmdCallback callback) {
        this.specialCmdCallback = callback;
        if (binaryMessage != null) {
            binaryMessage.specialMqCmdCallback = callback;
        }
    }

    /** Folder of the OCR models. */
    public void setOcrModelDir(String path) {
        this.ocrModelDir = path;
    }

    public void setImageCrop(boolean crop, int left, int top, int right, int bottom) {
        this.imageCrop = crop ? new int[]{left, top, right, bottom} : null;
    }

    public void pause() {
        if (ready) {
            sendMessage(IpcMessagePacket.ofCommand(CMD_PAUSE));
        }
    }

    public void resume() {
        if (ready) {
            sendMessage(IpcMessagePacket.ofCommand(CMD_RESUME));
        }
    }

    public void notifyState(int state) {
        if (ready) {
            sendMessage(Ipc.IpcMessage.newBuilder().setCmd(CMD_STATE).addArg1(state).build());
        }
    }

    /** Tells the engine how the screen is turned (0 to 3). */
    public void notifyRotationStatus() {
        Context context = MqEngine.getContext();
        if (context == null) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? 0 : wm.getDefaultDisplay().getRotation();
        sendMessage(Ipc.IpcMessage.newBuilder().setCmd(CMD_ROTATION).addArg1(rotation).build());
    }

    /** False when no engine is connected or it can't be reached. */
    public boolean sendMessage(Ipc.IpcMessage message) {
        BinaryMessage connection = binaryMessage;
        return connection != null && connection.sendMessage(message);
    }

    @Override
    public void sendBytesReply(ByteString bytes) {
        sendMessage(Ipc.IpcMessage.newBuilder().setCmd(CMD_BYTES_REPLY).setFileData(bytes).build());
    }

    @Override
    public void sendBytesNotify(ByteString bytes) {
        sendMessage(Ipc.IpcMessage.newBuilder().setCmd(CMD_BYTES_NOTIFY).setFileData(bytes).build());
    }

    public void onConnected(BinaryMessage message) {
        this.binaryMessage = message;
        message.mqScriptCallback = mqCallback;
        message.specialMqCmdCallback = specialCmdCallback;
        this.ready = true;
    }

    /** Forgets the connection and the running state. */
    public void reset() {
        binaryMessage = null;
        scriptStarted = false;
        paused = false;
    }

    /** Drops the engine connection. */
    public void release() {
        ready = false;
        reset();
    }

    public abstract void onCrash(EngineCrash crash);

    public abstract void onExit();
}
