/*
 * Two standalone byte-array helpers: one repacks 4-byte groups into 3-byte groups, the other
 * writes a byte array to a file path.
 */
package com.zalrezo.mobileanjian.vip.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ByteUtils {

    /**
     * Keeps bytes 0–2 of each 4-byte group and drops byte 3, whatever the channel order. For
     * example, 10 input bytes give size 8 and length 2, so only 6 bytes are copied and the last 2
     * output bytes stay zero.
     */
    public static byte[] ByteARGBConvertRGB(byte[] input) {

        int size = input.length - input.length / 4;
        SlLog.i("ByteARBGConvertRGB", "size:" + size);
        byte[] output = new byte[size];
        int length = input.length / 4;
        SlLog.i("ByteARBGConvertRGB", "length:" + length);
        for (int i = 0; i < length; i++) {
            System.arraycopy(input, i * 4, output, i * 3, 3);
        }
        return output;
    }

    /**
     * The File is assigned before the stream opens, so it comes back non-null even when opening or
     * writing throws; errors are only printed.
     */
    public static File saveFileFromBytes(byte[] b, String outputFile) {
        File file = null;
        BufferedOutputStream stream = null;
        try {

            file = new File(outputFile);
            FileOutputStream fstream = new FileOutputStream(file);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }
}
