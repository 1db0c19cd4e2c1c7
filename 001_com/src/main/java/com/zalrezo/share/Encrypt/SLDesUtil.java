/*
 * Symmetric DES/ECB helpers. Encryption zero-pads UTF-8 text to an 8-byte multiple and returns
 * Base64, and decryption reverses this and trims the decoded text. Any exception, such as a key
 * shorter than DESKeySpec's 8 bytes, is logged and the method returns null.
 */
package com.zalrezo.share.Encrypt;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SLDesUtil {
    private SLDesUtil() {
    }

    public static String desEncrypt(String str, String key) {
        return desEncrypt(str, key, "UTF-8");
    }

    public static String desEncrypt(String str, String key, String charsetName) {
        String desStr = null;

        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            byte[] keyBuff;
            // The key is encoded with the given charset, or the platform default if that is null
            // or blank. The plaintext is always encoded as UTF-8.
            if (charsetName != null && !charsetName.trim().isEmpty()) {
                keyBuff = key.getBytes(charsetName);
            } else {
                keyBuff = key.getBytes();
            }

            DESKeySpec keySpec = new DESKeySpec(keyBuff);
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] sourceData = str.getBytes("utf-8");
            // zero-pad to the DES block size, since NoPadding is used
            if (sourceData.length % 8 != 0) {
                // Pads up to the next multiple of 8. For example, 13 bytes becomes 13 + 8 - 5 =
                // 16. Input that is already a multiple of 8 gets no extra block.
                byte[] temp = new byte[sourceData.length + 8 - sourceData.length % 8];
                System.arraycopy(sourceData, 0, temp, 0, sourceData.length);
                sourceData = temp;
            }
            byte[] result = cipher.doFinal(sourceData);
            // Flag 2 is Base64.NO_WRAP, so the output is a single line with no line breaks.
            desStr = Base64.encodeToString(result, 2);
        } catch (Exception e) {
            Log.e("SLDesUtil", "desEncrypt failed", e);
        }

        return desStr;
    }

    public static String desDecrypt(String strBase64, String key) {
        return desDecrypt(strBase64, key, "UTF-8");
    }

    public static String desDecrypt(String strBase64, String key, String charsetName) {
        String str = null;

        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            byte[] keyBuff;
            if (charsetName != null && !charsetName.trim().isEmpty()) {
                keyBuff = key.getBytes(charsetName);
            } else {
                keyBuff = key.getBytes();
            }

            DESKeySpec keySpec = new DESKeySpec(keyBuff);
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] srcBuff = Base64.decode(strBase64, 1);
            // With NoPadding, decoded input whose length is not a multiple of 8 throws here, and
            // the method returns null. trim on the next line also strips any real leading or
            // trailing whitespace from the original text.
            byte[] dstBuff = cipher.doFinal(srcBuff);
            // NoPadding leaves the block padding on the text; trim drops it, zero bytes or PKCS5's 1..8.
            str = new String(dstBuff, "UTF-8").trim();
        } catch (Exception e) {
            Log.e("SLDesUtil", "desDecrypt failed", e);
        }

        return str;
    }
}
