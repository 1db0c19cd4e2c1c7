/*
 * Adapts a protobuf Ipc.IpcMessage to BasePacket: serialize returns the message's encoded bytes,
 * or null while no message is set, and ofCommand builds a message whose only set field is the
 * command code.
 */
package app.ipc.message;

import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;

/**
 * ipc消息包
 */
public final class IpcMessagePacket extends BasePacket {

    public Ipc.IpcMessage message = null;

    public IpcMessagePacket(final Ipc.IpcMessage message_) {
        this.message = message_;
    }

    @Override
    public final byte[] serialize() {
        if (null == message) {
            return null;
        }
        return message.toByteArray();
    }

    /**
     * 创建命令消息
     */
    public static final Ipc.IpcMessage ofCommand(final int code) {
        return Ipc.IpcMessage.newBuilder().setCmd(code).build();
    }

}
