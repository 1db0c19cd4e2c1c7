/*
 * Base type for IPC packets: subclasses provide serialize, and encodeFrame prefixes those bytes
 * with their length as a 4-byte big-endian int, then flips the buffer so reading starts at the
 * length.
 */
package app.ipc.message;

import java.nio.ByteBuffer;

/**
 * ipc消息基类
 */
public abstract class BasePacket {

    public BasePacket() {
    }

    /**
     * 将消息序列化为byte[].
     */
    public abstract byte[] serialize();

    /**
     * 将消息编码为带4字节长度前缀的ByteBuffer.
     */
    private ByteBuffer encodeFrame() {
        final byte[] data = serialize();
        int length = data.length;
        byte[] frameData = new byte[length + Integer.BYTES];
        ByteBuffer buffer = ByteBuffer.wrap(frameData);
        buffer.putInt(length);
        buffer.put(serialize());
        buffer.flip();
        return buffer;
    }

}
