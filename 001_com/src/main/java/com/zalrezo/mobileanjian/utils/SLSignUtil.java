package com.zalrezo.mobileanjian.utils;

import com.zalrezo.share.Encrypt.SLDesUtil;

public class SLSignUtil
{
    public static String[] desKeys = { "<DES_KEY_0>", "<DES_KEY_1>", "<DES_KEY_2>", "<DES_KEY_3>", "<DES_KEY_4>",
            "<DES_KEY_5>", "<DES_KEY_6>", "<DES_KEY_7>" };

    private SLSignUtil()
    {
    }

    /**
     * body加密
     * 
     * @param json 待加密的json
     * @param index 密钥index
     * @return 加密结果
     */
    public static String des(String json, int index)
    {
        return SLDesUtil.desEncrypt(json, desKeys[index]);
    }

    /**
     * body解密
     * 
     * @param base64 加密body
     * @param index 密钥index
     * @return 解密结果，失败时为null
     */
    public static String decode(String base64, int index)
    {
        String decode = null;
        try
        {
            decode = SLDesUtil.desDecrypt(base64, desKeys[index]);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return decode;
    }

}
