/*
 * Runs submitted tasks on one shared pool of four worker threads that is created on first use.
 * After shutdown, the next execute call builds a fresh pool.
 */
package com.zalrezo.mobileanjian.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static ExecutorService executorService = null;

    public static void initThreadPool() {
        if (executorService ==null){
            executorService = Executors.newFixedThreadPool(4);
        }
    }

    public static void execute(Runnable callBack) {
        initThreadPool();
        if (executorService != null) {
            executorService.execute(callBack);
        }

    }

    public static void shutdown() {
        if (executorService != null) {
            // Tasks already queued still run. Nulling the field only makes later calls build a new
            // pool.
            executorService.shutdown();
            executorService = null;
        }
    }
}
