/*
 * Stand-in for the obfuscated task runner of a library the app was built with (not served by any
 * registry). Written from its callers: work runs on a background pool; its result or error is
 * handed to the callbacks on the main thread.
 */
package m.c.o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import m.c.i_2;
import task.action.ErrorAction;
import task.action.ResultAction;

public class b {

    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> Task<T> submit(Callable<T> work) {
        Task<T> task = new Task<>(main);
        pool.execute(() -> {
            try {
                task.succeed(work.call());
            } catch (Throwable e) {
                task.fail(e);
            }
        });
        return task;
    }

    public Task<Void> submit(Runnable work) {
        return submit(() -> {
            work.run();
            return null;
        });
    }

    public Task<Void> execute(Runnable work) {
        return submit(work);
    }

    /** Obfuscated name of submit. */
    public <T> Task<T> a(Callable<T> work) {
        return submit(work);
    }

    public void runOnMain(Runnable work) {
        main.post(work);
    }

    /** The pending outcome of one piece of work; callbacks added after it ended still run. */
    public static class Task<T> {
        private final Handler main;
        private boolean done;
        private T result;
        private Throwable error;
        private ResultAction<T> onResult;
        private ErrorAction<Throwable> onError;

        Task(Handler main) {
            this.main = main;
        }

        synchronized void succeed(T value) {
            done = true;
            result = value;
            deliver();
        }

        synchronized void fail(Throwable e) {
            done = true;
            error = e;
            deliver();
        }

        private void deliver() {
            if (!done) {
                return;
            }
            final ResultAction<T> r = onResult;
            final ErrorAction<Throwable> f = onError;
            if (error == null && r != null) {
                onResult = null;
                final T value = result;
                main.post(() -> r.call(value));
            } else if (error != null && f != null) {
                onError = null;
                final Throwable e = error;
                main.post(() -> f.call(e));
            }
        }

        public synchronized Task<T> onSuccess(ResultAction<T> action) {
            onResult = action;
            deliver();
            return this;
        }

        public synchronized Task<T> onError(ErrorAction<Throwable> action) {
            onError = action;
            deliver();
            return this;
        }

        public Task<T> onComplete(ResultAction<T> action) {
            return onSuccess(action);
        }

        public Task<T> then(ResultAction<T> action) {
            return onSuccess(action);
        }

        /** Obfuscated name of onSuccess. */
        public Task<T> b(ResultAction<T> action) {
            return onSuccess(action);
        }

        /** Obfuscated name of onError. */
        public Task<T> a(final i_2<Throwable> action) {
            return onError(action::a);
        }
    }
}
