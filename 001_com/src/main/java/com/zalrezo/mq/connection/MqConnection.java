package com.zalrezo.mq.connection;

import com.zalrezo.mobileanjian.ipc.interfaces.OnRecordScriptCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScreenShotCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnUiElementCallback;
import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * A live connection to the engine process, with the callbacks of the requests waiting for an
 * answer. Messages go out as frames: a 4-byte big-endian length, then the protobuf bytes.
 */
public class MqConnection {

    public boolean screenShotPending;
    public OnScreenShotCallback screenShotCallback;
    public OnUiElementCallback uiElementCallback;
    public OnRecordScriptCallback recordScriptCallback;

    private final OutputStream out;

    public MqConnection(OutputStream out) {
        this.out = out;
    }

    /** False when the engine can no longer be reached. */
    public synchronized boolean sendMessage(Ipc.IpcMessage request) {
        try {
            byte[] data = request.toByteArray();
            out.write(ByteBuffer.allocate(4).putInt(data.length).array());
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
