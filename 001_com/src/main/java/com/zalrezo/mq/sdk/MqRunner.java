/*
 * A shared script controller built on MqScriptRunner. It caches callbacks and settings in its own
 * fields and sends them over the engine's IPC connection. Each setter stores its value and, when
 * binaryMessage exists, copies it onto that object; settings sent as messages go out only while
 * ready. onConnected replays the cached callbacks, the connection state, the verification key and
 * the last setTimeout value, so values set before connecting still reach the engine. start and
 * stop either send commands directly or prepare the current script in the background, and they may
 * start the engine when not ready.
 */
package com.zalrezo.mq.sdk;

import android.app.Application;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.ipc.interfaces.BasicScriptListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnMqScriptCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnRequestCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptMessageCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnSpecialMqCmdCallback;
import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.event.RootUtil;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mq.sdk.inf.OnElfCallback;
import com.zalrezo.mqm.MQLanguageStub;
import com.google.protobuf.ByteString;

import core.mq.engine.root.EngineCrash;
import core.mq.engine.root.EngineManager;
import app.ipc.message.IpcMessagePacket;
import core.mq.engine.root.script.ScriptPreparer;
import core.mq.sdk.bridge.MqEngine;
import core.mq.sdk.connection.BinaryMessage;
import core.mq.sdk.runner.MqScriptRunner;
import app.ipc.script.ScriptController;

/**
 * 单例 Script Controller
 *
 * @see  ScriptController
 */
public class MqRunner extends MqScriptRunner implements ScriptController {

    public MqRunner() {}

    /**
     * The holder class is initialised on the first getInstance call, which creates the shared
     * instance lazily.
     */
    private static final class InstanceHolder {
        static final MqRunner INSTANCE = new MqRunner();
    }

    public OnScriptMessageCallback scriptMessageCallback;
    public OnRequestCallback requestCallback;
    public OnMqScriptCallback mqScriptCallback;

    /**
     * Starts at 1 and is resent through setState on every onConnected.
     */
    public int pcConnectState = 1;
    public boolean scriptPending = false;
    public BasicScriptListener scriptListener;
    /**
     * Empty until sendText is called; onConnected sends it as command 85 even while it is still
     * empty.
     */
    public String verificationKey = "";
    /**
     * Holds the last value passed to setTimeout, which onConnected resends as command 86.
     */
    public int rotation;

    public static synchronized MqRunner getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public ScriptController setScriptListener(BasicScriptListener listener) {
        this.scriptListener = listener;

        if (binaryMessage != null) {
            binaryMessage.scriptListener = scriptListener;
        }

        return this;
    }

    @Override
    public final OnRequestCallback getRequestCallback() {
        return requestCallback;
    }

    @Override
    public final OnElfCallback getElfCallback() {
        return null;
    }

    @Override
    public void sendText(String text) {
        // The key is stored and handed to MQLanguageStub on every call, but the command 85 message
        // goes out only when ready; otherwise onConnected delivers it later.
        this.verificationKey = text;
        MQLanguageStub.InitAnjianVerification(text);
        if (ready) {
            sendMessage(Ipc.IpcMessage.newBuilder().setCmd(85).addArg2(text).build());
        }
    }

    @Override
    public void sendString(String s) {

    }

    @Override
    public void sendTrace(String msg) {

    }

    @Override
    public void sendCommand(int code, String msg) {
        if (ready) {
            sendMessage(Ipc.IpcMessage.newBuilder().setCmd(97).addArg1(code).addArg2(msg).build());
        } else {
            // When not ready, codes 2 and 5 put msg into the lite runner's current script and set
            // its showTop flag to false; other codes are dropped.
            switch (code) {
                case 2:
                case 5:
                    MqRunnerLite runnerLite = MqRunnerLite.getInstance();
                    runnerLite.showTop = false;
                    runnerLite.currentScript.setContent(msg);
                    break;
            }
        }
    }

    @Override
    public void sendBytes(ByteString bytes) {
        // Unlike the other senders, this one has no ready check.
        sendMessage(Ipc.IpcMessage.newBuilder().setCmd(257).setFileData(bytes).build());
    }

    @Override
    public void setTimeout(int timeout) {
        if (ready) {
            sendMessage(Ipc.IpcMessage.newBuilder().setCmd(86).addArg1(timeout).build());
        }
        // The value is stored even when it cannot be sent now, so onConnected can send it later.
        this.rotation = timeout;
    }

    @Override
    public ScriptController setMessageCallback(OnScriptMessageCallback callback) {
        this.scriptMessageCallback = callback;

        if (binaryMessage != null) {
            binaryMessage.scriptMessageCallback = callback;
        }

        return this;
    }

    @Override
    public void setRequestCallback(OnRequestCallback callback) {
        this.requestCallback = callback;

        if (binaryMessage != null) {
            binaryMessage.requestCallback = requestCallback;
        }
    }

    @Override
    public ScriptController setSpecialMqCmdCallback(OnSpecialMqCmdCallback callback) {
        // Kept where super.onConnected reapplies it and getSpecialMqCmdCallback reads it.
        setOnSpecialMqCmdCallback(callback);
        return this;
    }

    @Override
    public void setMqScriptCallback(OnMqScriptCallback callback) {
        this.mqScriptCallback = callback;

        if (binaryMessage != null) {
            binaryMessage.mqScriptCallback = callback;
        }

    }

    @Override
    public void setState(int state) {
        new StringBuilder("MqRunner notifyPCConnectState state: ").append(state).append(", mqRunnerReady: ").append(ready);
        // The state is cached before the ready check so a later onConnected can send it.
        this.pcConnectState = state;
        if (ready) {
            sendMessage(Ipc.IpcMessage.newBuilder().setCmd(13).addArg1(state).build());
        }
    }

    @Override
    public void init(Application application, String server) {
        // Do nothing.
    }

    @Override
    public void onCrash(EngineCrash crash) {
        // Clearing ready sends later text, command, start and stop calls down their not-ready
        // paths until ready is set again.
        ready = false;
        reset();
    }

    @Override
    public void onConnected(BinaryMessage message) {
        super.onConnected(message);
        ScreenShotClient.getInstance().onConnected(message);
        ScriptRecorder.getInstance().onConnected(message);

        // Each cached callback goes back through its setter, which copies it onto binaryMessage
        // when that is non-null.
        setScriptListener(scriptListener);
        setMessageCallback(scriptMessageCallback);
        setRequestCallback(requestCallback);
        setMqScriptCallback(mqScriptCallback);

        setState(pcConnectState);

        // Commands 85 and 86 are sent here with no ready check, delivering values cached while
        // disconnected.
        sendMessage(Ipc.IpcMessage.newBuilder().setCmd(85).addArg2(verificationKey).build());//连接传输验证码
        sendMessage(Ipc.IpcMessage.newBuilder().setCmd(86).addArg1(rotation).build());
    }

    @Override
    public void start() {
        if (ready) {
            // Without direct mode, the current script is prepared in the background by StartTask.
            // In direct mode, the rotation status is sent first and then command 1.
            if (!binaryMessage.options.directMode) {
                Script4Run script4Run = currentScript;
                new StartTask().execute(script4Run);
            } else {
                notifyRotationStatus();
                sendMessage(IpcMessagePacket.ofCommand(1));
                return;
            }
        } else if (!RootUtil.isRoot()) {
            EngineManager.getInstance().rootLevel = 1;
            EngineManager.getInstance().startEngine();
        }
    }

    @Override
    public void stop() {
        if (ready) {
            if (!binaryMessage.options.directMode) {
                // Without direct mode, ScriptTask prepares currentScript and then sends it. In
                // direct mode, the rotation status is sent before command 256.
                new ScriptTask().execute(currentScript);
            } else {
                notifyRotationStatus();
                sendMessage(IpcMessagePacket.ofCommand(256));
            }
        } else {
            EngineManager.getInstance().rootLevel = 1;
            EngineManager.getInstance().startEngine();
        }
    }

    @Override
    public void onExit() {

    }

    /**
     * Prepares a script on a background thread through ScriptPreparer. onPostExecute runs on the
     * main thread and sends the result. If preparation throws, the stack trace is printed and null
     * comes back, so nothing is sent.
     */
    private final class ScriptTask extends AsyncTask<Script4Run, Void, Script4Run> {

        @Override
        protected Script4Run doInBackground(Script4Run... params) {

            Script4Run script4Run = params[0];
            try {
                return ScriptPreparer.prepare(MqEngine.getContext(), script4Run);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Script4Run script) {
            sendResults(script);
        }

        private void sendResults(Script4Run script) {
            if (script != null) {
                // The script goes out as two messages, built with codes 7 and then 256, in that
                // order.
                sendMessage(script.toMessage(7));
                sendMessage(script.toMessage(256));
            }
        }
    }

}
