/*
 * Decrypts server responses. decodeResult parses the JSON into BaseInfo, uses its R field as an
 * index into desKeys, and passes its Data field to SLDesUtil under that key. des encrypts the
 * other way, with a caller-chosen index.
 */
package com.zalrezo.mobileanjian.vip.utils;

import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.share.Encrypt.SLDesUtil;
import com.google.gson.Gson;

public class SLSignUtil {
    private SLSignUtil() {
    }

    /**
     * Valid indexes are 0 to 7. An index out of range throws in des, but decode catches the
     * exception and returns null.
     */
    public static String[] desKeys = new String[]{
            "DESKEY_0",
            "DESKEY_1",
            "DESKEY_2",
            "DESKEY_3",
            "DESKEY_4",
            "DESKEY_5",
            "DESKEY_6",
            "DESKEY_7"
    };

    public static String des(String str2, int r) {
        String keyStr = desKeys[r];
        return SLDesUtil.desEncrypt(str2, keyStr);
    }

    public static String decode(String str3, int r) {
        try {
            String keyStr = desKeys[r];
            return SLDesUtil.desDecrypt(str3, keyStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns null for null input, malformed JSON or a failed decryption. For example, a response
     * with R=3 is decrypted with desKeys[3].
     */
    public static String decodeResult(String netResult) {
        String result = null;
        if (netResult!=null){
            try {
                BaseInfo baseInfo = new Gson().fromJson(netResult, BaseInfo.class);
                int r = baseInfo.R;//标记
                String data = baseInfo.Data;//数据
                result = decode(data,r);
                SlLog.d("TAG","getDecodeResult -> result=" +result);
            }catch (Exception e){
                e.printStackTrace();
                SlLog.d("TAG","getDecodeResult -> ex=" +e.getMessage());
            }
        }
        return result;
    }
}
