package app.debug.remote.util;

/** Byte helpers for reading the remote debugging frames. */
public class ByteUtil {

    /** A reversed copy. */
    public static byte[] reverse(byte[] bytes) {
        byte[] reversed = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            reversed[i] = bytes[bytes.length - 1 - i];
        }
        return reversed;
    }

    /** Two hex digits per byte, in order. */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static int hexStringToInt(String hex) {
        return (int) Long.parseLong(hex, 16);
    }
}
