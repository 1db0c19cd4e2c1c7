package com.zalrezo.mq.sdk;

import com.google.protobuf.ByteString;
import com.zalrezo.mobileanjian.ipc.interfaces.BasicScriptListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnRequestCallback;
import com.zalrezo.mq.sdk.inf.OnElfCallback;

import app.ipc.message.IpcMessagePacket;
import app.ipc.script.ScriptController;
import core.mq.engine.root.EngineCrash;
import core.mq.engine.root.EngineManager;
import core.mq.sdk.connection.BinaryMessage;
import core.mq.sdk.runner.MqScriptRunner;

/**
 * Runner of the engine used inside the sandbox (record mode and partner scripts): the script goes
 * to the engine whole and starts at once.
 */
public class MqRunnerLite extends MqScriptRunner {

    private static final MqRunnerLite INSTANCE = new MqRunnerLite();

    public BasicScriptListener scriptListener;

    /** Whether the floating bar stays on top while the script runs. */
    public boolean showTop = true;

    public static MqRunnerLite getInstance() {
        return INSTANCE;
    }

    @Override
    public void start() {
        if (ready) {
            sendMessage(currentScript.toMessage(7));
            sendMessage(IpcMessagePacket.ofCommand(1));
        } else {
            EngineManager.getInstance().startEngine();
        }
    }

    @Override
    public void stop() {
        if (ready) {
            sendMessage(IpcMessagePacket.ofCommand(256));
        }
    }

    @Override
    public ScriptController setScriptListener(BasicScriptListener listener) {
        scriptListener = listener;
        if (binaryMessage != null) {
            binaryMessage.scriptListener = listener;
        }
        return null;
    }

    @Override
    public void sendString(String text) {
    }

    @Override
    public void sendBytes(ByteString bytes) {
    }

    @Override
    public OnRequestCallback getRequestCallback() {
        return null;
    }

    @Override
    public OnElfCallback getElfCallback() {
        return null;
    }

    @Override
    public void onConnected(BinaryMessage message) {
        super.onConnected(message);
        message.scriptListener = scriptListener;
    }

    @Override
    public void onCrash(EngineCrash crash) {
        ready = false;
        reset();
    }

    @Override
    public void onExit() {
        ready = false;
        reset();
    }
}
