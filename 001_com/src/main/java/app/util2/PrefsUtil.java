/*
 * Static typed get and put helpers that each route to SpUtils.getInstance(prefsFile) and the
 * matching SpUtils call, so the preference file is chosen by name on every call. decodeList turns
 * a Base64 string back into a serialized list.
 */
package app.util2;

import android.content.Context;
import android.util.Base64;

import app.common.SpUtils;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.List;

public class PrefsUtil {
    public static boolean getBoolean(Context context, String prefsFile, String key, boolean defaultValue) {
        return SpUtils.getInstance(prefsFile).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String prefsFile, String key, boolean value) {
        SpUtils.getInstance(prefsFile).put(key, value);
    }

    public static int getInt(Context context, String prefsFile, String key, int defaultValue) {
        return SpUtils.getInstance(prefsFile).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String prefsFile, String key, int value) {
        SpUtils.getInstance(prefsFile).put(key, value);
    }

    public static String getString(Context context, String prefsFile, String key, String defaultValue) {
        return SpUtils.getInstance(prefsFile).getString(key, defaultValue);
    }

    public static void putString(Context context, String prefsFile, String key, String value) {
        SpUtils.getInstance(prefsFile).put(key, value);
    }

    public static long getLong(Context context, String prefsFile, String key, long defaultValue) {
        return SpUtils.getInstance(prefsFile).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String prefsFile, String key, long value) {
        SpUtils.getInstance(prefsFile).put(key, value);
    }

    /**
     * Base64-decodes the string, then reads one serialized object and casts it unchecked. A wrong
     * element type therefore shows up only when elements are used, not here. Null input, bad
     * Base64 or a failed read are caught and return null.
     */
    public static <T> List<T> decodeList(String base64EncodedList) {
        List<T> resultData = null;
        try {
            byte[] iData = Base64.decode(base64EncodedList.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream =
                    new ByteArrayInputStream(iData);
            ObjectInputStream objectInputStream =
                    new ObjectInputStream(byteArrayInputStream);
            resultData = (List<T>) objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;
    }
}
