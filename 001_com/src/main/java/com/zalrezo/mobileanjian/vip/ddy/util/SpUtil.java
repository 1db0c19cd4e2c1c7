/*
 * Keeps one process-wide holder for a SharedPreferences, which stores strings and booleans,
 * including two app-version keys. init must be given a SharedPreferences first. Until then every
 * setter does nothing and every getter returns its default: MyConfig.getAppVersion() for the
 * version keys, and an empty string or false otherwise. Each write opens its own editor and uses
 * commit, so it runs synchronously on the calling thread. Any exception it throws is printed and
 * swallowed.
 */
package com.zalrezo.mobileanjian.vip.ddy.util;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.zalrezo.mobileanjian.vip.ddy.manager.MyConfig;

/**
 * Sp存储工具
 */
public class SpUtil
{

    private static final String TAG = "SpUtil";
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static SpUtil instance;

    private void SpUtil()
    {
    }

    private SharedPreferences mSharedPreferences;

    /**
     * Checks instance both outside and inside the class lock, so concurrent first calls create one
     * object and later calls skip the lock.
     */
    public static SpUtil getInstance()
    {
        if (instance == null)
        {
            synchronized (SpUtil.class)
            {
                if (instance == null)
                {
                    instance = new SpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the backing store. Calling it again sends all later reads and writes to the new
     * preferences.
     */
    public void init(SharedPreferences sharedPreferences)
    {
        mSharedPreferences = sharedPreferences;
    }

    public static final String APP_VERSION = "app_version";

    /**
     * Falls back to MyConfig.getAppVersion() both when init has not run and when the key was never
     * written.
     */
    public String getAppVersion()
    {
        String appversion = MyConfig.getAppVersion();
        if (null != mSharedPreferences)
        {
            appversion = mSharedPreferences
                    .getString(APP_VERSION, MyConfig.getAppVersion());
        }
        return appversion;
    }

    public void setAppVersion(String version)
    {
        if (null != mSharedPreferences)
        {
            try
            {
                mSharedPreferences.edit().putString(APP_VERSION, version).commit();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static final String LAST_APP_VERSION = "last_app_version";

    /**
     * The default is also MyConfig.getAppVersion(), so before either key is written both getters
     * return the same value.
     */
    public String getLastAppVersion()
    {
        String lastAppVersion = MyConfig.getAppVersion();
        if (null != mSharedPreferences)
        {
            lastAppVersion = mSharedPreferences
                    .getString(LAST_APP_VERSION, MyConfig.getAppVersion());
        }
        return lastAppVersion;
    }

    public void setLastAppVersion(String version)
    {
        if (null != mSharedPreferences)
        {
            try
            {
                mSharedPreferences.edit().putString(LAST_APP_VERSION, version).commit();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Commits a single key per call. Several puts therefore mean several synchronous disk writes.
     */
    public void put(@NonNull String key, String value)
    {
        if (null != mSharedPreferences)
        {
            try
            {
                mSharedPreferences.edit().putString(key, value).commit();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void put(@NonNull String key, boolean bVal)
    {
        if (null != mSharedPreferences)
        {
            try
            {
                mSharedPreferences.edit().putBoolean(key, bVal).commit();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing key and an uninitialised store both give an empty string, so callers see the two
     * cases the same way.
     */
    public String getString(@NonNull String key)
    {
        if (null != mSharedPreferences)
        {
            return mSharedPreferences.getString(key, "");
        }
        return "";
    }

    public boolean getBoolean(@NonNull String key)
    {
        if (null != mSharedPreferences)
        {
            return mSharedPreferences.getBoolean(key, false);
        }
        return false;
    }

    /**
     * Returns defaultValue both for a missing key and before init.
     */
    public boolean getBoolean(@NonNull String key, boolean defaultValue)
    {
        if (null != mSharedPreferences)
        {
            return mSharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }


}
