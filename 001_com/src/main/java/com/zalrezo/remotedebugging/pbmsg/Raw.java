package com.zalrezo.remotedebugging.pbmsg;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A remote debugging message as the PC reads it: its length (4 bytes) and then the encoded
 * message, as connection.proto.Raw frames the LAN connection's messages.
 */
public class Raw {

    public Proto.Message mMessage;

    public int mLength;

    public Raw(Proto.Message msg) {
        this.mMessage = msg;
        mLength = msg.toByteArray().length + 4;
    }

    public ByteBuffer toByteBuffer() {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[mLength]);
        buffer.putInt(mLength - 4);
        buffer.put(mMessage.toByteArray());
        ((Buffer) buffer).flip();
        return buffer;
    }
}
