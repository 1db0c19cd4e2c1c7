/*
 * Static pool of three worker threads. Until initThreadPool runs, execute drops tasks silently;
 * shutdown refuses new work while already queued tasks still run.
 */
package com.syterex.gundam.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private static ExecutorService executorService;

    public static void initThreadPool() {
        executorService = Executors.newFixedThreadPool(3);
    }

    public static void execute(Runnable runnable) {
        if (executorService != null) {
            executorService.execute(runnable);
        }
    }

    public static void shutdown() {
        if (executorService != null) {
            executorService.shutdown();
        }
    }


}
