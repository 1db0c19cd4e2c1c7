/*
 * Base dialog that can be shown from any thread while a caller waits on a monitor object.
 * showAndWait posts the work to the main looper. The lock is notified when the dialog is
 * dismissed, or right away when the context is neither an Activity nor a ContextThemeWrapper.
 */
package app.evrotia.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseDialog extends Dialog {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void showAndWait(Object lock) {
        postToMain(() -> showBlocking(lock));
    }

    /**
     * The listener is set before show(), so any later dismiss notifies the lock, and it replaces
     * any dismiss listener set earlier; notify wakes only threads already waiting, so the caller
     * must be in lock.wait() before this runs.
     */
    private void showBlocking(Object lock) {
        setOnDismissListener(dialog -> {
            synchronized (lock) {
                lock.notify();
            }
        });

        if (getContext() instanceof Activity || getContext() instanceof ContextThemeWrapper) {
            show();
        } else {
            synchronized (lock) {
                lock.notify();
            }
        }
    }
}
