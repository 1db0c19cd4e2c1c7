/*
 * Reads and writes typed values in named preference files through SPUtils. Each call looks up the
 * file by SPName. The Context argument is never used. jsonToList turns a Base64 string back into a
 * list by reading a serialized Java object.
 */
package com.zalrezo.mobileanjian.utils;

import android.content.Context;
import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.List;

public class SharepreferenceUtil
{
    public static void putSharePreBoolean(Context ctx, String SPName, String SPKey, boolean isBoolean)
    {
        SPUtils spUtils = SPUtils.getInstance(SPName);

        spUtils.put(SPKey, isBoolean);
    }

    public static boolean getSharePreBoolean(Context ctx, String SPName, String SPKey, boolean defaut)
    {
        SPUtils spUtils = SPUtils.getInstance(SPName);

        return spUtils.getBoolean(SPKey, defaut);
    }

    public static void putSharePreInt(Context ctx, String SPName, String SPKey, int SPValue)
    {
        SPUtils spUtils = SPUtils.getInstance(SPName);

        spUtils.put(SPKey, SPValue);
    }

    public static int getSharePreInt(Context ctx, String SPName, String SPKey, int defaut)
    {
        SPUtils spUtils = SPUtils.getInstance(SPName);

        return spUtils.getInt(SPKey, defaut);
    }

    public static String getSharePreString(Context ctx, String SPName, String SPKey, String defaut)
    {
        SPUtils spUtils = SPUtils.getInstance(SPName);

        return spUtils.getString(SPKey, defaut);
    }

    public static void putSharePreStr(Context ctx, String SPName, String SPKey, String SPValue)
    {
        SPUtils spUtils = SPUtils.getInstance(SPName);

        spUtils.put(SPKey, SPValue);
    }

    public static long getSharePreLong(Context ctx, String SPName, String SPKey, long defaut)
    {
        SPUtils spUtils = SPUtils.getInstance(SPName);

        return spUtils.getLong(SPKey, defaut);
    }

    public static void putSharePreLong(Context ctx, String SPName, String SPKey, long SPValue)
    {
        SPUtils spUtils = SPUtils.getInstance(SPName);

        spUtils.put(SPKey, SPValue);
    }

    public static <T> List<T> jsonToList(String aConfig)
    {
        List<T> sList = null;
        try
        {
            // Despite its name, this method does not parse JSON. It decodes Base64 and reads one
            // serialized object, then casts it to List without a check. Any failure, a null
            // aConfig included, is logged, and the method returns null.
            byte[] mByte = Base64.decode(aConfig.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bis = new ByteArrayInputStream(mByte);
            ObjectInputStream ois = new ObjectInputStream(bis);
            sList = (List<T>)ois.readObject();
            ois.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return sList;
    }


}
