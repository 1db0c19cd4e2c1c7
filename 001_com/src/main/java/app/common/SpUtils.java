package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * One named SharedPreferences file of the application, shared per name.
 */
public class SpUtils {

    private static final Map<String, SpUtils> INSTANCES = new HashMap<>();

    private final SharedPreferences prefs;

    private SpUtils(String name) {
        prefs = BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance(String name) {
        SpUtils sp = INSTANCES.get(name);
        if (sp == null) {
            sp = new SpUtils(name);
            INSTANCES.put(name, sp);
        }
        return sp;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
