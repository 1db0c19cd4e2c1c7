/*
 * Stores objects in SharedPreferences as JSON strings and reads them back, using the inherited
 * string getter and setter with JsonUtil for conversion. Both readers return null when nothing is
 * stored, then parse with either a Class or a TypeToken for generic types.
 */
package com.syterex.gundam.utils;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;
import com.syterex.core.utils.jsons.JsonUtil;
import com.google.gson.reflect.TypeToken;

public class SharepreferenceForObjectUtil extends SharepreferenceUtil {
    public static Object jsonToClass(Context context, String spName, String key, Class cls) {
        String str = getSharePreString(context, spName, key, "");
        // The default "" stands for a missing key, so a null result means nothing was saved under
        // it.
        if (str == null || str.equals("")) {
            return null;
        }
        return JsonUtil.parsData(str, cls);
    }

    /**
     * Takes a TypeToken for generic types such as lists, whose type parameters a plain Class
     * cannot carry.
     */
    public static Object jsonToClass(Context context, String spName, String key,
                                     TypeToken type) {
        String str = getSharePreString(context, spName, key, "");
        if (str == null || str.equals("")) {
            return null;
        }
        return JsonUtil.parsData(str, type);
    }

    /**
     * 保存
     */
    public static void saveClass(Context context, String spName, String key, Object obj) {
        // Serialization or write failures are printed and dropped, so the caller cannot tell that
        // a save failed.
        try {
            putSharePreStr(context, spName, key, JsonUtil.objectToString(obj));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
