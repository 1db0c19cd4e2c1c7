/*
 * Keeps app-wide login state in one SharedPreferences store, reached through a lazily created
 * singleton. init must supply the store before any read or write, or checkInitialized throws. User
 * details are saved as the string form of UserInfo under one key and parsed again on every read.
 * Logout empties the user entry and the ucid and resets the login flag.
 */
package app.crypto.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.ddy.entity.UserInfo;

/**
 * @desc: SharedPreferences工具类，用于存储全局变量
 */
public class AppSpUtils {

    public static final String IS_LOGIN_KEY = "IS_LOGIN";

    public static final String USER_INFO_KEY = "USER_INFO";
    public static final String UCID_KEY = "KEY_UCID";

    public boolean initialized;
    public SharedPreferences prefs;
    public static AppSpUtils instance;

    /**
     * The null check runs while holding the class lock, so concurrent first calls create just one
     * instance; it does not call init.
     */
    public static AppSpUtils getInstance() {
        synchronized (AppSpUtils.class) {
            if (instance == null) {
                instance = new AppSpUtils();
            }
        }
        return instance;
    }

    public void init(SharedPreferences prefs) {
        this.prefs = prefs;
        initialized = true;
    }

    //如果未初始化则抛出异常
    private void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException("AppSPUtils未初始化");
        }
    }

    /**
     * Returns "default_user" when there is no user, the folder name is empty, or anything throws,
     * including an uninitialized store.
     */
    public String getUserFolderName() {
        String folderName = "default_user";
        try {
            UserInfo userInfo = getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserFolderName())) {
                folderName = userInfo.getUserFolderName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folderName;
    }

    /**
     * Returns 0 when no user is stored or the id is not a decimal long; an id of "abc" makes
     * parseLong throw, the catch logs it, and 0 comes back.
     */
    public long getUserIdLong() {
        long userId = 0L;
        try {
            UserInfo userInfo = getUserInfo();
            if (userInfo != null) {
                userId = Long.parseLong(userInfo.getUserId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId;
    }

    public UserInfo getUserInfo() {
        return UserInfo.toObject(getString(USER_INFO_KEY, ""));
    }

    public boolean isLogin() {
        return getBoolean(IS_LOGIN_KEY, false);
    }

    public void setLogin() {
        putBoolean(IS_LOGIN_KEY, true);
    }

    public void logout() {
        putString(USER_INFO_KEY, "");
        putBoolean(IS_LOGIN_KEY, false);
        clearUcid();
    }

    public String getString(String k, String defaultValue) {
        checkInitialized();
        String value;
        value = prefs.getString(k, defaultValue);
        return value;
    }

    public boolean getBoolean(String k, boolean defaultValue) {
        checkInitialized();
        boolean value;
        value = prefs.getBoolean(k, defaultValue);
        return value;
    }

    public int getInt(String k, int defaultValue) {
        checkInitialized();
        int value;
        value = prefs.getInt(k, defaultValue);
        return value;
    }

    public float getFloat(String k, float defaultValue) {
        checkInitialized();
        float value;
        value = prefs.getFloat(k, defaultValue);
        return value;
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a later read sees the
     * value but a disk failure is not reported.
     */
    public void putBoolean(String k, boolean value) {
        checkInitialized();
        prefs.edit().putBoolean(k, value).apply();
    }

    public void putString(String k, String value) {
        checkInitialized();
        prefs.edit().putString(k, value).apply();
    }

    public void putInt(String k, int value) {
        checkInitialized();
        prefs.edit().putInt(k, value).apply();
    }

    public void putFloat(String k, float value) {
        checkInitialized();
        prefs.edit().putFloat(k, value).apply();
    }

    /**
     * userInfo must not be null; its toString output is what getUserInfo later passes to
     * UserInfo.toObject.
     */
    public void saveUserInfo(UserInfo userInfo) {
        putString(USER_INFO_KEY, userInfo.toString());
    }

    public void setUcid(String ucid) {
        putString(UCID_KEY, ucid);
    }

    public String getUcid() {
        return getString(UCID_KEY, "");
    }

    public void clearUcid() {
        putString(UCID_KEY, "");
    }
}
