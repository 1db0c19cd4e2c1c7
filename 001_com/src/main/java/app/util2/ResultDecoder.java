/*
 * Decodes server responses. decodeResult parses the JSON into BaseInfo, then DES-decrypts its Data
 * with the key KEYS[R]. transformWithKey is the encrypting counterpart and uses the same index.
 */
package app.util2;

import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.google.gson.Gson;

import com.zalrezo.share.Encrypt.SLDesUtil;

public class ResultDecoder {

    public static String[] KEYS = {"<key-0>", "<key-1>", "<key-2>", "<key-3>", "<key-4>", "<key-5>", "<key-6>", "<key-7>"};

    /**
     * 解密各种接口响应结果
     */
    public static String decryptWithKey(String data, int r) {
        // Any failure returns null, including an R outside 0 to 7, which throws an index exception
        // inside the try.
        try {

            String encryKey = KEYS[r];
            String result = SLDesUtil.desDecrypt(data, encryKey);

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 使用对应的秘钥加密数据
     *
     * @param r    秘钥对应的下标
     */
    public static String transformWithKey(String data, int r) {
        // Unlike decryptWithKey, exceptions here reach the caller, for example an index outside
        // the eight keys.
        String encryKey = KEYS[r];
        String result = SLDesUtil.desEncrypt(data, encryKey);
        return result;
    }

    /**
     * 获取解密后的结果
     */
    public static String decodeResult(String resultStr) {
        // Stays null when resultStr is null, when parsing fails, or when decryption fails.
        String result = null;
        try {
            if (resultStr != null) {
                Gson gson = new Gson();
                BaseInfo mBaseInfo = gson.fromJson(resultStr, BaseInfo.class);
                String data = mBaseInfo.Data;
                int r = mBaseInfo.R;
                result = decryptWithKey(data, r);
                String tag = "getDecodeResult -> result=" + result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            String tag = "getDecodeResult -> ex=" + ex.getMessage();
        }

        return result;
    }

}
