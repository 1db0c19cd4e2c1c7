/*
 * Handles the outcome of stopping a sandboxed user. An aborted stop is ignored. A completed stop
 * broadcasts a sandbox user-removed intent to all users, with a UserRemovedCallback bound to the
 * owning UserManagerService and that user id.
 */
package com.jalsatix.boxzs.server.pm;

import android.app.IStopUserCallback;
import android.content.Intent;
import android.os.Binder;

import com.jalsatix.boxzs.os.LocalUserHandle;
import com.jalsatix.boxzs.server.activity.ActivityManagerService;

final class UserStopCallback extends IStopUserCallback.Stub {
    final UserManagerService owner;

    UserStopCallback(UserManagerService owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void userStopAborted(int userId)
    {
    }

    @Override
    public final void userStopped(int userId)
    {
        UserManagerService manager = this.owner;
        // Clears the caller's binder identity so the broadcast runs as this process; the finally
        // block restores it even if sending throws.
        long identity = Binder.clearCallingIdentity();
        try {
            Intent intent = new Intent("sandbox.android.intent.action.USER_REMOVED");
            intent.putExtra("android.intent.extra.user_handle", userId);
            // The service getter is still invoked before the static broadcast call.
            ActivityManagerService.get();
            ActivityManagerService.sendBroadcastAsUser(intent, LocalUserHandle.ALL, new UserRemovedCallback(manager, userId));
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }
}
