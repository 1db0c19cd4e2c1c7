/*
 * Runs background tasks on one shared pool of four threads, created on first use and discarded by
 * shutdown so that the next execute starts a fresh pool.
 */
package com.zalrezo.mobileanjian.vip.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    public static ExecutorService executorService;

    public static void execute(Runnable runnable){
        initThreadPool();
        if(executorService != null){
            executorService.execute(runnable);
        }
    }

    /**
     * Creates a fixed pool of 4 threads once, and again after shutdown.
     */
    public static void initThreadPool(){
        if(executorService == null){
            executorService = Executors.newFixedThreadPool(4);
        }
    }

    public static void shutdown(){
        if(executorService != null){
            // Already submitted tasks still finish, but this pool takes no new ones; nulling the
            // field makes the next execute build a new pool.
            executorService.shutdown();
            executorService = null;
        }
    }
}
