/* Stand-in for the partner SDK's DES helper, which no registry serves: plain script files are read as they are; encrypted scripts and encoded scan results cannot be read here, so those calls fail. */
package com.syterex.gundam.utils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class DesUtils {

    /** The script file's bytes when isEncrypt is 0; an encrypted file fails with an IOException. */
    public static byte[] decodeScript(String path, int isEncrypt, String encryptKey) throws IOException {
        if (isEncrypt != 0) {
            throw new IOException("encrypted partner script: no key service here");
        }
        return FileUtils.readFileToByteArray(new File(path));
    }

    /** Encoded scan results cannot be read here. */
    public static String decode(String data) {
        throw new UnsupportedOperationException("encoded partner data: no key service here");
    }
}
