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
     * Creates a fixed pool of 4 threads once. After shutdown the field stays set, so the pool is
     * not recreated.
     */
    public static void initThreadPool(){
        if(executorService == null){
            executorService = Executors.newFixedThreadPool(4);
        }
    }

    public static void shutdown(){
        if(executorService != null){
            executorService.shutdown();
        }
    }
}
