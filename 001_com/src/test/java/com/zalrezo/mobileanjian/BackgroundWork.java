package com.zalrezo.mobileanjian;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.zalrezo.mobileanjian.vip.ddy.manager.obs.IOThreadManager;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Waits for the app's own background work to end, not for a stretch of time: each pool that the
 * code runs its work on finishes what it holds, then the main thread runs what that work handed
 * to it (not while the work still runs), again until the work leaves the main thread nothing to
 * run. The bound only turns a hung task into a failure.
 */
public final class BackgroundWork {

    private static final long BOUND_MINUTES = 5;

    private BackgroundWork() {
    }

    /** AsyncTask's queue, the app's thread pools, its task runner, utilcode's tasks, the download and HTTP pools. */
    public static void finish() {
        try {
            for (int round = 0; ; round++) {
                endSerialAsyncTasks();
                endAndReplace(com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager.class, "executorService", null);
                endAndReplace(com.zalrezo.mobileanjian.manager.ThreadPoolManager.class, "executorService", null);
                endAndReplace(com.syterex.gundam.manager.ThreadPoolManager.class, "executorService",
                        Executors.newFixedThreadPool(3));
                endAndReplace(app.module.util.ThreadUtil.getExecutor(), "pool", Executors.newCachedThreadPool());
                endFixedPool(com.kaopu.download.BaseDownloadOperate.class, "EXECUTOR");
                endFixedPool(com.lidroid.xutils.HttpUtils.class, "POOL");
                endFixedPool(com.lidroid.xutils.BitmapUtils.class, "POOL");
                endUtilTasks();
                endIoThreads();
                resendEventBusPosts(de.greenrobot.event.EventBus.getDefault());
                resendEventBusPosts(org.greenrobot.eventbus.EventBus.getDefault());
                if (round > 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                    return;
                }
                ShadowLooper.idleMainLooper();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the pool that an object of the test keeps in a field finish what it was given, then runs the main thread's queue. */
    public static void finish(Object owner, String name) {
        try {
            finishPool((ExecutorService) field(owner, name).get(owner));
            ShadowLooper.idleMainLooper();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Work on a thread that the code starts for it: runs the action, joins each thread that it started, then finishes the rest. */
    public static void joinThreadsStartedBy(Runnable action) {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        action.run();
        try {
            for (Thread started : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(started)) {
                    started.join(TimeUnit.MINUTES.toMillis(BOUND_MINUTES));
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        finish();
    }

    /**
     * For work on a library's own threads that no test can hand a pool to (the image loader, a
     * socket's worker): runs the main thread's queue until the work says that it has ended.
     */
    public static void until(BooleanSupplier ended) {
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(BOUND_MINUTES);
        ShadowLooper.idleMainLooper();
        while (!ended.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("background work did not end");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Serial AsyncTasks run one after another: when a task queued now has run, all queued before it have ended. */
    private static void endSerialAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        await(done);
    }

    /** A pool kept in a field: a fresh one (or none, for a field filled on first use) takes its place while the old one ends. */
    private static void endAndReplace(Object owner, String name, ExecutorService fresh) throws Exception {
        Field field = field(owner, name);
        ExecutorService pool = (ExecutorService) field.get(owner instanceof Class ? null : owner);
        if (pool == null) {
            return;
        }
        field.set(owner instanceof Class ? null : owner, fresh);
        finishPool(pool);
    }

    private static void finishPool(ExecutorService pool) throws InterruptedException {
        pool.shutdown();
        if (!pool.awaitTermination(BOUND_MINUTES, TimeUnit.MINUTES)) {
            throw new AssertionError("background work did not end");
        }
    }

    /**
     * A fixed pool that a constant holds takes its tasks in order: once every one of its threads
     * has taken one of these tasks, each task it held before has ended.
     */
    private static void endFixedPool(Class<?> owner, String name) throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) field(owner, name).get(null);
        int threads = pool.getMaximumPoolSize();
        CyclicBarrier allTaken = new CyclicBarrier(threads + 1);
        for (int i = 0; i < threads; i++) {
            pool.execute(() -> {
                try {
                    allTaken.await(BOUND_MINUTES, TimeUnit.MINUTES);
                } catch (Exception ignored) {
                }
            });
        }
        allTaken.await(BOUND_MINUTES, TimeUnit.MINUTES);
    }

    /** The cloud phone's IO pool: the next use makes a new one while the old one ends. */
    private static void endIoThreads() throws Exception {
        Field instance = field(IOThreadManager.class, "INSTANCE");
        IOThreadManager io = (IOThreadManager) instance.get(null);
        if (io != null) {
            instance.set(null, null);
            finishPool((ExecutorService) field(io, "mThreadPool").get(io));
        }
    }

    /**
     * An event bus hands posts to the main thread with one message at a time and marks itself
     * busy until that message has run. A test that ended with its message still queued left the
     * bus marked busy after the main looper was cleared, so it would hold later posts for good:
     * its message is sent again.
     */
    private static void resendEventBusPosts(Object bus) throws Exception {
        Handler poster = (Handler) field(bus, "mainThreadPoster").get(bus);
        Field busy = field(poster, "handlerActive");
        synchronized (poster) {
            if (busy.getBoolean(poster) && !poster.hasMessages(0)) {
                poster.sendMessage(poster.obtainMessage());
            }
        }
    }

    /** utilcode keeps each task it runs in a map until the task's result has been handed to the main thread. */
    private static void endUtilTasks() throws Exception {
        Map<?, ?> running = (Map<?, ?>) field(com.blankj.utilcode.util.ThreadUtils.class, "TASK_POOL_MAP").get(null);
        until(() -> {
            synchronized (running) {
                return running.isEmpty();
            }
        });
    }

    private static void await(CountDownLatch latch) throws InterruptedException {
        if (!latch.await(BOUND_MINUTES, TimeUnit.MINUTES)) {
            throw new AssertionError("background work did not end");
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
