package com.gallelia.moduleva.core.util;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.DeferredManager;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;

import java.util.concurrent.Callable;

/**
 * Runs work off the main thread and hands its result (or failure) back on the main thread:
 * defer().when(work).done(result -> ...).
 */
public class VUiKit {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final DeferredManager MANAGER = new DefaultDeferredManager() {
        @Override
        public <D> Promise<D, Throwable, Void> when(final Callable<D> work) {
            final DeferredObject<D, Throwable, Void> deferred = new DeferredObject<>();
            submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        final D result = work.call();
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                deferred.resolve(result);
                            }
                        });
                    } catch (final Throwable e) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                deferred.reject(e);
                            }
                        });
                    }
                }
            });
            return deferred.promise();
        }
    };

    public static DeferredManager defer() {
        return MANAGER;
    }
}
