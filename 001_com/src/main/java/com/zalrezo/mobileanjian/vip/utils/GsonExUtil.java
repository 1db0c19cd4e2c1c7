package com.zalrezo.mobileanjian.vip.utils;

import com.google.gson.Gson;

/**
 * Json to bean and back with Gson; a parse error gives null.
 */
public class GsonExUtil {

    public static <T> T parsData(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String class2Data(Object obj) {
        try {
            return new Gson().toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
