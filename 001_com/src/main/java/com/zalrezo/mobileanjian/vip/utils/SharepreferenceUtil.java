/*
 * Thin wrappers over blankj SPUtils. Each call selects the SharedPreferences file by fileName
 * through SPUtils.getInstance, for example "share_file_name" in RemindUtil, and getters return
 * defValue when the key is absent. jsonToList separately turns a Base64 string back into a
 * serialized List.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;
import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.List;

/**
 * SharedPreferences 工具类
 *
 */
public class SharepreferenceUtil {

    public static void putSharePreBoolean(Context context, String fileName, String key, boolean value) {
        // The value is stored under key in the preferences file named by fileName.
        SPUtils.getInstance(fileName).put(key, value);
    }

    public static boolean getSharePreBoolean(Context context, String fileName, String key, boolean defValue) {
        // Returns defValue when key has never been stored in that file.
        return SPUtils.getInstance(fileName).getBoolean(key, defValue);
    }

    public static void putSharePreInt(Context context, String fileName, String key, int value) {
        SPUtils.getInstance(fileName).put(key, value);
    }

    public static int getSharePreInt(Context context, String fileName, String key, int defValue) {
        return SPUtils.getInstance(fileName).getInt(key, defValue);
    }

    public static String getSharePreString(Context context, String fileName, String key, String defValue) {
        return SPUtils.getInstance(fileName).getString(key, defValue);
    }

    public static void putSharePreStr(Context context, String fileName, String key, String value) {
        SPUtils.getInstance(fileName).put(key, value);
    }

    public static long getSharePreLong(Context context, String fileName, String key, long defValue) {
        return SPUtils.getInstance(fileName).getLong(key, defValue);
    }

    public static void putSharePreLong(Context context, String fileName, String key,long longValue) {
        SPUtils.getInstance(fileName).put(key, longValue);
    }

    /**
     * 将Base64编码的序列化字符串还原为集合
     */
    public static <T> List<T> jsonToList(String listStr){
        try {
            List<T> page = null;
            byte[] base64Bytes = Base64.decode(listStr.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
             page = (List<T>) ois.readObject();
            ois.close();
            return page;
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }
}
