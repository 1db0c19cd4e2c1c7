/*
 * Wraps RSA signing and verification with keys from MyConfig, and DES encoding and decoding with
 * keys picked by index from two string-array resources, test_signs and cm_signs. The RSA methods
 * and the two decode methods catch every exception and return false, an empty string or null. des
 * and cmDes instead let exceptions reach the caller.
 */
package com.zalrezo.mobileanjian.vip.ddy.util;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.ddy.manager.MyConfig;

public class SignUtil
{

    /**
     * Returns false instead of throwing when the key lookup or RSAUtils.verify fails. The text is
     * turned into bytes with the platform's default charset before verifying.
     */
    public static boolean rsaVerify(String str, String sign)
    {
        try
        {
            String PublicEncrypt = MyConfig.getRsaPublicKey();
            return RSAUtils.verify(str.getBytes(), PublicEncrypt, sign);
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Signs the UTF-8 bytes of str. An empty string is returned when signing fails.
     */
    public static String rsaSign(String str)
    {
        try
        {
            String PrivateEncrypt = MyConfig.getRsaPrivateKey();
            return RSAUtils.sign(str.getBytes("utf-8"), PrivateEncrypt);
        } catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * index selects the key from test_signs. An index outside the array throws
     * ArrayIndexOutOfBoundsException to the caller, as do DES failures.
     */
    public static String des(String str, int index) throws Exception
    {
        String[] testSignkeys = BaseApplication.getInstance().getResources().getStringArray(
                R.array.test_signs);
        return DesUtil.encodeToKey(str, testSignkeys[index].getBytes());
    }

    /**
     * The key is read by index inside the try block, so an out-of-range index is caught here like
     * a DES failure: the exception is printed and null is returned.
     */
    public static String decode(String str, int index)
    {
        String[] testSignkeys = BaseApplication.getInstance().getResources().getStringArray(
                R.array.test_signs);
        try
        {
            return DesUtil.decodeToKey(str, testSignkeys[index].getBytes());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as des but with keys from cm_signs, so text encoded here is decoded with cmDecode and
     * the same index.
     */
    public static String cmDes(String str, int index) throws Exception
    {
        String[] testSignkeys = BaseApplication.getInstance().getResources().getStringArray(
                R.array.cm_signs);
        return DesUtil.encodeToKey(str, testSignkeys[index].getBytes());
    }

    public static String cmDecode(String str, int index)
    {
        String[] testSignkeys = BaseApplication.getInstance().getResources().getStringArray(
                R.array.cm_signs);
        try
        {
            return DesUtil.decodeToKey(str, testSignkeys[index].getBytes());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
