/* Stand-in for the app sandbox server (not in this project; no registry serves it): no sandbox app hears its broadcasts. */
package com.jalsatix.boxzs.server.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.jalsatix.boxzs.os.LocalUserHandle;

public class ActivityManagerService {

    private static final ActivityManagerService INSTANCE = new ActivityManagerService();

    public static ActivityManagerService get() {
        return INSTANCE;
    }

    public static void sendBroadcastAsUser(Intent intent, LocalUserHandle user, BroadcastReceiver resultReceiver) {
    }
}
