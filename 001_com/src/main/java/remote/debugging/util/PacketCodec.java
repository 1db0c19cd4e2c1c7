package remote.debugging.util;

/**
 * Frames of the remote debugging socket: a 2-byte command, a 4-byte payload length, both low byte
 * first, then the protobuf payload. The service reads them back the same way.
 */
public class PacketCodec {

    public static byte[] headerOf(int key) {
        return new byte[]{(byte) key, (byte) (key >> 8)};
    }

    public static byte[] lengthOf(int length) {
        return new byte[]{(byte) length, (byte) (length >> 8), (byte) (length >> 16), (byte) (length >> 24)};
    }

    public static byte[] packet(byte[] head, byte[] length, byte[] data) {
        byte[] packet = new byte[head.length + length.length + data.length];
        System.arraycopy(head, 0, packet, 0, head.length);
        System.arraycopy(length, 0, packet, head.length, length.length);
        System.arraycopy(data, 0, packet, head.length + length.length, data.length);
        return packet;
    }
}
