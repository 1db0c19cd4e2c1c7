/*
 * Watches a registered app-request listener's binder. When that remote process dies, it detaches
 * itself and hands control back to the owning AppRequestManager through a static helper.
 */
package com.jalsatix.boxzs.server.pm;

import android.os.IBinder;

import com.jalsatix.boxzs.server.interfaces.IAppRequestListener;

final class AppRequestDeathRecipient implements IBinder.DeathRecipient {
    final AppRequestManager owner;
    final IAppRequestListener listener;

    AppRequestDeathRecipient(AppRequestManager owner, IAppRequestListener listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void binderDied() {
        // Detaches this recipient from the dead binder before the owner is told, so the binder no
        // longer references it.
        this.listener.asBinder().unlinkToDeath(this, 0);
        AppRequestManager.access$5300(this.owner);
    }
}
