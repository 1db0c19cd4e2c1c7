/*
 * Runs Runnables on one of three shared executors created when the class loads. One is a single
 * thread that runs tasks one at a time in submission order. One is a fixed pool of five, where a
 * sixth concurrent task waits in its queue. The last is a cached pool that starts a new thread
 * whenever none is idle.
 */
package com.syterex.core.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 线程工具类(使用线程池)
 */
public class ThreadUtil {

    static ThreadPoolExecutor mExecutor;

    private static final ExecutorService SINGLE_EXECUTOR = Executors
            .newSingleThreadExecutor();

    private static final int DOWNLOAD_THREAD_POOL_SIZE = 5;

    private static final ExecutorService DOWNLOAD_EXECUTOR = Executors
            .newFixedThreadPool(DOWNLOAD_THREAD_POOL_SIZE);

    private static final ExecutorService MORE_EXECUTOR = Executors
            .newCachedThreadPool();

    public static final void excuteSingleThread(Runnable command) {
        SINGLE_EXECUTOR.execute(command);
    }

    public static final void excuteDownloadThread(Runnable command) {
        DOWNLOAD_EXECUTOR.execute(command);
    }

    public static final void excuteMoreThread(Runnable command) {
        MORE_EXECUTOR.execute(command);
    }

}
