/*
 * Shares one thread pool for background I/O work, created on the first getInstance call; execute
 * hands each runnable to that pool.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IOThreadManager {

    private ExecutorService mThreadPool;
    private static IOThreadManager INSTANCE;

    public IOThreadManager() {
        // With no core threads and a SynchronousQueue, each task goes straight to an idle thread
        // or a new one, and idle threads exit after 30 seconds.
        mThreadPool = new ThreadPoolExecutor(0
                , Integer.MAX_VALUE,
                30, TimeUnit.SECONDS,
                new SynchronousQueue<>());
    }

    public static IOThreadManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ObsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new IOThreadManager();
                }
            }
        }
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        if (runnable == null && !mThreadPool.isShutdown() && !mThreadPool.isTerminated()) return;
        mThreadPool.execute(runnable);
    }
}
