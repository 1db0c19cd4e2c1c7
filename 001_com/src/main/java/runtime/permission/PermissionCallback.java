/*
 * Tracks the permissions one request still waits for and turns each result into at most one
 * outcome callback, run on a chosen looper. The manager calls addPending with the requested names,
 * then feeds results through dispatchResult or onRequestResult. A true return tells the caller
 * this callback is finished. Results are posted to a Handler, so onAllGranted and
 * onPermissionDenied run later on the looper's thread and never inside the caller's stack.
 */
package runtime.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.zalrezo.mobileanjian.vip.runtimePermissions.Permissions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>Description  : Receives permission request results and reports them on its looper.
 * <p>
 */

public abstract class PermissionCallback {
    public static final String TAG = "b";
    /**
     * Names still awaited; dispatchResult removes one name per result, and an empty set means
     * nothing more is expected.
     */
    public final Set<String> pendingPermissions = new HashSet<>(1);
    /**
     * The looper that outcome callbacks are posted to; the no-argument constructor uses the main
     * looper.
     */
    public Looper mainLooper;

    public PermissionCallback() {
        this.mainLooper = Looper.getMainLooper();
    }

    public PermissionCallback(@NonNull Looper looper) {
        this.mainLooper = looper;
    }


    @CallSuper
    public final synchronized void addPending(@NonNull String[] permissions) {
        Collections.addAll(this.pendingPermissions, permissions);
    }

    @CallSuper
    public final synchronized boolean onRequestResult(@NonNull final String permission,
                                                      int grantResult) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            return dispatchResult(permission, Permissions.GRANTED);
        } else {
            return dispatchResult(permission, Permissions.DENIED);
        }
    }

    @CallSuper
    public final synchronized boolean dispatchResult(@NonNull final String permission,
                                                     Permissions res) {
        this.pendingPermissions.remove(permission);

        if (res == Permissions.GRANTED) {

            if (this.pendingPermissions.isEmpty()) {
                new Handler(mainLooper).post(new Runnable() {
                    @Override
                    public void run() {
                        PermissionCallback.this.onAllGranted();
                    }
                });
                return true;
            }


        } else if (res == Permissions.DENIED) {
            new Handler(mainLooper).post(new Runnable() {
                @Override
                public void run() {
                    PermissionCallback.this.onPermissionDenied(permission);

                }
            });
            return true;

        } else if (res == Permissions.NOT_FOUND) {

            // An override returning false turns an unknown permission into a denial; the default
            // return of true treats it like a grant.
            if (!onPermissionNotFound(permission)) {
                new Handler(mainLooper).post(new Runnable() {
                    @Override
                    public void run() {
                        PermissionCallback.this.onPermissionDenied(permission);
                    }
                });
                return true;

            } else if (pendingPermissions.isEmpty()) {
                new Handler(mainLooper).post(new Runnable() {
                    @Override
                    public void run() {
                        PermissionCallback.this.onAllGranted();
                    }
                });
                return true;
            }
        }

        return false;
    }

    /**
     * Default hook for names that are not system permissions; returning true lets the request
     * continue as if the name were granted.
     */
    public synchronized boolean onPermissionNotFound(String permission) {
        String m =
                "Permission not found: " + permission;
        return true;
    }

    public abstract void onAllGranted();

    public abstract void onPermissionDenied(String permission);
}
