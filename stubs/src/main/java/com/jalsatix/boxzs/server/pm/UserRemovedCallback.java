/* Stand-in for the app sandbox server (not in this project; no registry serves it): hears that a sandbox user was removed. */
package com.jalsatix.boxzs.server.pm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserRemovedCallback extends BroadcastReceiver {

    UserRemovedCallback(UserManagerService owner, int userId) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
