/* Stand-in for the app sandbox host (VirtualApp), which no registry serves: no app is or can be installed in it. */
package com.lody.virtual.client.ipc;

import android.content.Intent;

public class VActivityManager {

    private static final VActivityManager INSTANCE = new VActivityManager();

    public static VActivityManager get() {
        return INSTANCE;
    }

    public boolean launchApp(int userId, String packageName) {
        return false;
    }

    /** Nothing is started; answers a failure result. */
    public int startActivity(Intent intent, int userId) {
        return -1;
    }
}
