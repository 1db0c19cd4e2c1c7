/*
 * Turns strings into ciphertext or signatures and back. DesUtil calls use a key string picked by
 * index from one of three string-array resources, and RSAUtils calls use a key value read from
 * ServerConfig. The resource-keyed encrypt methods catch failures from key lookup and encryption
 * and return null. The decrypt methods let exceptions reach the caller, and the RSA methods return
 * false or an empty string on failure. The resource-keyed methods need
 * BaseApplication.getInstance() to be ready.
 */
package app.crypto.prefs;

import app.cloud.api.ServerConfig;

import com.zalrezo.mobileanjian.vip.ddy.util.DesUtil;
import com.zalrezo.mobileanjian.vip.ddy.util.RSAUtils;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;


/**
 * Wraps RSAUtils and DesUtil, with keys taken from ServerConfig or from string-array resources
 * picked by index.
 */
public class CryptoHelper {
    /**
     * Passes the platform-default-charset bytes of originalString, the
     * ServerConfig.getAppVersion() value as the key argument and encryptedString to
     * RSAUtils.verify. Any exception, including one from a null originalString, ends in false.
     */
    public static boolean verifySignature(String originalString, String encryptedString) {
        try {
            String appSignature = ServerConfig.getAppVersion();
            return RSAUtils.verify(originalString.getBytes(), appSignature, encryptedString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String decryptCm(String encryptedString, int index) throws Exception {
        // An index outside the cm_signs array throws ArrayIndexOutOfBoundsException to the caller,
        // as does any DesUtil failure.
        return DesUtil.decodeToKey(encryptedString, BaseApplication.getInstance().getResources().getStringArray(R.array.cm_signs)[index].getBytes());
    }

    public static String encryptTest(String plaint, int index) {
        // The resource lookup sits outside the try, so only failures from the index access and
        // DesUtil become a null result.
        String[] array = BaseApplication.getInstance().getResources().getStringArray(R.array.test_signs);
        try {
            String miwen = DesUtil.encodeToKey(plaint, array[index].getBytes());
            return miwen;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptTest(String encryptedString, int index) throws Exception {
        return DesUtil.decodeToKey(encryptedString, BaseApplication.getInstance().getResources().getStringArray(R.array.test_signs)[index].getBytes());
    }

    public static String encryptShare(String plaint, int index) {
        String[] array = BaseApplication.getInstance().getResources().getStringArray(R.array.share_signs);
        try {
            String miwen = DesUtil.encodeToKey(plaint, array[index].getBytes());
            return miwen;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptShare(String encryptedString, int index) throws Exception {
        return DesUtil.decodeToKey(encryptedString, BaseApplication.getInstance().getResources().getStringArray(R.array.share_signs)[index].getBytes());
    }

    /**
     * Signs the UTF-8 bytes of str with the ServerConfig.getAppChannel() value as key. Unlike the
     * resource-keyed encrypt methods, it returns an empty string rather than null on failure.
     */
    public static String encryptDefault(String str) {
        try {
            String encryptedString = ServerConfig.getAppChannel();
            byte[] bytes = str.getBytes("utf-8");
            return RSAUtils.sign(bytes, encryptedString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encryptCm(String plaint, int index) {
        String[] array = BaseApplication.getInstance().getResources().getStringArray(R.array.cm_signs);
        try {
            String miwen = DesUtil.encodeToKey(plaint, array[index].getBytes());
            return miwen;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
