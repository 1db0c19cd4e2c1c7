/*
 * Stand-in for the partner SDK's cipher (the SDK and its keys are not here, and no registry
 * serves it). Plain script files are read as they are; encrypted answers and scripts cannot be
 * opened, so those calls throw and the callers take their failure path.
 */
package com.syterex.gundam.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

public class DesUtils {

    public String decode_new(String data, Context context) throws IOException {
        throw new IOException("the SDK cipher is not available");
    }

    public static String decode(String data) throws IOException {
        throw new IOException("the SDK cipher is not available");
    }

    /**
     * Returns the text of the script at path when isEncrypt is 0.
     */
    public static String decodeScript(String path, int isEncrypt, String encryptKey) throws IOException {
        if (isEncrypt != 0) {
            throw new IOException("the SDK cipher is not available");
        }
        InputStream in = new FileInputStream(new File(path));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
