package permission.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/*** SharedPreferences 工具类*/
public class PreferenceUtils {
    /**
     * To set value to preference
     *
     * @param context on {@link Context}
     * @param key     of {@link String} node for store value
     * @param value   of {@link Object} to store to preference
     */
    public static void putValue(Context context, String key, Object value) {
        // Types other than those listed are ignored, but the commit still runs.
        SharedPreferences.Editor editor = getEditor(context);
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String[]) {
            // Arrays are stored as one string joined by ":", so ["a","b"] becomes "a:b". An
            // element containing ":" comes back split in two.
            StringBuilder sb = new StringBuilder();
            String[] values = (String[]) value;
            for (int i = 0; i < values.length; i++) {
                if (i != 0) {
                    sb.append(":");
                }
                sb.append(values[i]);
            }
            editor.putString(key, sb.toString());
        }
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    /**
     * To get the boolean on {@link SharedPreferences} for the specified key
     *
     * @param context   on {@link Context}
     * @param key       of {@link String} node for store value
     * @return boolean value for the specified key or true, if the key isn't
     * found
     */
    public static boolean getBooleanOrTrue(Context context, String key) {
        // Missing keys read as true. A key stored with another type throws ClassCastException.
        return getPreferences(context).getBoolean(key, true);
    }

    /**
     * To get Editor of SharedPreferences to perform operation on that
     *
     * @param context on {@link Context}
     * @return new {@link SharedPreferences#edit()} object
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * To get SharedPreferences object to perform operation on that
     *
     * @param context on {@link Context}
     * @return {@link SharedPreferences} object for app default preference
     */
    public static SharedPreferences getPreferences(Context context) {
        // The file name comes from the class name, so renaming the class starts from an empty
        // file. Mode 0 keeps the file private to the app.
        return context.getSharedPreferences(PreferenceUtils.class.getSimpleName(), 0);
    }

    /**
     * To get the long on {@link SharedPreferences} for the specified key
     *
     * @param context on {@link Context}
     * @param key     of {@link String} node for store value
     * @return long value for the specified key or 0, if the key isn't found
     */
    public static long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, 0);
    }

    public static String getString(Context context, String key) {
        // Missing keys read as an empty string.
        return getPreferences(context).getString(key, "");
    }

    /**
     * Method to get string array
     */
    public static String[] getStringArray(Context context, String key) {
        String value = getString(context, key);
        // A missing key gives an array holding one empty string, not an empty array. Trailing
        // empty elements are dropped, so ["a",""] stored as "a:" comes back as ["a"].
        return value.split(":");
    }

    /**
     * To remove value from preference
     *
     * @param context on {@link Context}
     * @param key     of {@link String} node for store value
     */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.remove(key);
        // Removing an absent key is not an error; the change is committed synchronously.
        editor.commit();
    }

    /**
     * To get all value from preference
     *
     * @param context on {@link Context}
     * @return dictionary of SharedPreference
     */
    public static Map<String, ?> getAll(Context context) {
        // The returned map must not be modified; write through putValue or the editor instead.
        return getPreferences(context).getAll();

    }

    /**
     * To get the float on {@link SharedPreferences} for the specified key
     *
     * @param context on {@link Context}
     * @param key     of {@link String} node for store value
     * @return float value for the specified key or 0, if the key isn't found
     */
    public static float getFloat(Context context, String key) {
        // Missing keys read as 0. A key stored with another type throws ClassCastException.
        return getPreferences(context).getFloat(key, 0);
    }

    /**
     * To get the integer on {@link SharedPreferences} for the specified key
     *
     * @param context on {@link Context}
     * @param key     of {@link String} node for store value
     * @return int value for the specified key or 0, if the key isn't found
     */
    public static int getInt(Context context, String key) {
        // Missing keys read as 0, so a stored 0 cannot be told apart from an absent key without
        // contains.
        return getPreferences(context).getInt(key, 0);
    }

    /**
     * To get the string on {@link SharedPreferences} for the specified key
     *
     * @param context         on {@link Context}
     * @param key             of {@link String} node for store value
     * @param defaultNotFound string to return if key not found
     * @return value for the specified key or defaultNotFound, if the key isn't
     * found
     */
    public static String getStringOrDefault(Context context, String key, String defaultNotFound) {
        return getPreferences(context).getString(key, defaultNotFound);
    }

    /**
     * To get the int on {@link SharedPreferences} for the specified key
     *
     * @param context              on {@link Context}
     * @param key                  of {@link String} node for store value
     * @param defaultNotFoundValue int value to return if key not found
     * @return value for the specified key or defaultNotFoundValue, if the key
     * isn't found
     */
    public static int getIntOrDefault(Context context, String key, int defaultNotFoundValue) {
        return getPreferences(context).getInt(key, defaultNotFoundValue);
    }

    /**
     * To get the boolean on {@link SharedPreferences} for the specified key
     *
     * @param context              on {@link Context}
     * @param key                  of {@link String} node for store value
     * @param defaultNotFoundValue value to return if key not found
     * @return value for the specified key or defaultNotFoundValue, if the key
     * isn't found
     */
    public static boolean getBooleanOrDefault(Context context, String key, boolean defaultNotFoundValue) {
        return getPreferences(context).getBoolean(key, defaultNotFoundValue);
    }

    public static float getFloatOrDefault(Context context, String key, float defaultNotFoundValue) {
        return getPreferences(context).getFloat(key, defaultNotFoundValue);
    }

    /**
     * To clear preference
     *
     * @param context on {@link Context}
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.clear();
        // Clears every key in this file, including those written by any other caller of this
        // class.
        editor.commit();
    }

    /**
     * Method to check that given key is available or not
     *
     * @param context       mandatory field
     * @param key           key to check
     * @return true if the key is present in the preference
     */
    public static boolean contains(Context context, String key) {
        return getPreferences(context).contains(key);
    }
}
