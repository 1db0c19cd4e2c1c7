/*
 * Wraps one SharedPreferences object behind a lazily created process-wide instance. It gives typed
 * reads and writes plus two version entries whose fallback value comes from
 * ServerConfig.getToken(). Nothing is stored until setPrefs supplies the SharedPreferences; before
 * that, writes are dropped silently and reads return their defaults.
 */
package app.crypto.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.cloud.api.ServerConfig;

public class PrefsManager {

  public static final String TAG = "r";
  public static PrefsManager instance;

  public static final String KEY_APP_VERSION = "app_version";
  public static final String KEY_LAST_APP_VERSION = "last_app_version";

  /**
   * The null check is repeated inside the class lock so that two threads racing on first use still
   * create only one instance.
   */
  public static PrefsManager getInstance() {
    if (instance == null) {
      synchronized (PrefsManager.class) {
        if (instance == null) {
          instance = new PrefsManager();
        }
      }
    }
    return instance;
  }

  public SharedPreferences prefs;

  /**
   * Must be called before any put or get has an effect; passing null returns the manager to the
   * no-op state.
   */
  public void setPrefs(SharedPreferences sp) {
    this.prefs = sp;
  }

  public String getLastAppVersion() {
    String defOv = ServerConfig.getToken();
    if (prefs != null) {
      return prefs.getString(KEY_LAST_APP_VERSION, ServerConfig.getToken());
    }
    return defOv;
  }

  public void setAppVersion(String appVersion) {
    if (prefs != null) {
      try {
        // commit() writes synchronously and its boolean result is ignored; exceptions are logged
        // and swallowed.
        prefs.edit().putString(KEY_APP_VERSION, appVersion).commit();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public String getAppVersion() {
    String defOv = ServerConfig.getToken();
    if (prefs != null) {
      return prefs.getString(KEY_APP_VERSION, ServerConfig.getToken());
    }
    return defOv;
  }

  public void putBoolean(@NonNull String key, boolean value) {
    if (prefs != null) {
      try {
        prefs.edit().putBoolean(key, value).commit();
      } catch (Exception e) {
        e.printStackTrace();
      }
  
    }
  }

  public void putString(@NonNull String key, String value) {
    if (prefs != null) {
      try {
        prefs.edit().putString(key, value).commit();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public String getString(@NonNull String key) {
    if (prefs != null) {
      return prefs.getString(key, "");
    }
    return "";
  }

  public void setLastAppVersion(String lastAppVersion) {
    if (prefs != null) {
      try {
        prefs.edit().putString(KEY_LAST_APP_VERSION, lastAppVersion).commit();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public boolean getBoolean(@NonNull String key) {
    if (prefs != null) {
      return prefs.getBoolean(key, false);
    }
    return false;
  }

  public boolean getBooleanOrDefault(@NonNull String key, boolean def) {
    if (prefs != null) {
      return prefs.getBoolean(key, def);
    }
    return def;
  }

  private void release() {
  }

}
