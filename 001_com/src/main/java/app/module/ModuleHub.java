/*
 * Process-wide object that callers reach through getInstance, which creates one instance lazily on
 * first use. Its query methods answer with fixed values (false, 0 or null), and its void methods
 * do nothing, so callers see no module as supported or permitted.
 */
package app.module;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.module.callback.PermissionCallback;

import com.gallelia.moduleva.core.models.AppInfoLite;

public class ModuleHub {

    public static final String TAG = "b";

    public static ModuleHub INSTANCE;

    public static ModuleHub getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // class lock, stops a thread that waited on the lock from replacing the instance another
        // thread made.
        if (INSTANCE == null) {
            synchronized (ModuleHub.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ModuleHub();
                }
            }
        }
        return INSTANCE;
    }

    public boolean isSupported(String moduleId) {
        return false;
    }

    public void sendCommand(Context context, String moduleId, String argument) {
    }

    public void openModule(Context context, String moduleId, @Nullable AppInfoLite info, PermissionCallback callback) {
    }

    public void stopModule(String moduleId) {
    }

    public int startActivity(Intent intent, int flags) {
        return 0;
    }

    public boolean checkPermission(int checkExists, String packageName) {
        return false;
    }

    public void launchModule(Context context, String moduleId, int flag) {
    }

    public Intent createIntent(String moduleId, int flags) {
        return null;
    }

    public String getModuleName() {
        return null;
    }

    public void setState(String requestKey, int state) {
    }

}
