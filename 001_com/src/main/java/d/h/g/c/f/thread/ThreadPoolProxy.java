/*
 * Wraps a ThreadPoolExecutor sized from the CPU count, with a bounded queue, named threads and an
 * abort policy, and offers execute and remove for tasks. The constructor builds the executor, and
 * both task methods ignore null.
 */
package d.h.g.c.f.thread;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolProxy {
    // cpu 核数
    public static final int CPU_COUNT;
    // 核心线程数量: 核心线程，线程池常驻
    public static final int CORE_POOL_SIZE;
    // 线程池中允许的最大线程数。当活动线程（超过核心线程）数都大于最大线程数时 就拒绝任务
    public static final int MAX_POOL_SIZE;
    // 保持存活时间（等待时间），这里为超过核心线程 30s 无任务则销毁
    public static final int KEEP_ALIVE_SECONDS = 30;
    // 维护一个ThreadPoolExecutor
    public ThreadPoolExecutor executor;

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // Core size is the CPU count minus one, kept between 2 and 4: 1 or 2 CPUs give 2, 4 CPUs
        // give 3, and 8 CPUs give 4.
        CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
        // Twice the CPU count plus one, so 8 CPUs allow 17 threads.
        MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    }

    public ThreadPoolProxy() {
        initExecutor();
    }

    /**
     * 初始化线程池: 双重判空懒加载
     */
    private void initExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            synchronized (ThreadPoolProxy.class) {
                // New tasks first start core threads, then fill the 10-slot queue, and only then
                // add threads up to MAX_POOL_SIZE, after which execute throws
                // RejectedExecutionException. With 8 CPUs, 4 core threads, 10 queued tasks and 13
                // extra threads hold 27 tasks at once.
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    // 使用容量为10的有界队列
                    LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(10);
                    // 线程拒绝策略: 队列已满且线程数达到上限时抛出RejectedExecutionException
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.AbortPolicy();
                    // 初始化线程池
                    executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, THREAD_FACTORY, handler);
                }
            }
        }
    }

    /**
     * 为线程池创建带自定义名称的线程，便于查看日志。
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // The factory is static, so one counter starting at 1 numbers the threads of every
            // ThreadPoolProxy.
            return new Thread(r, "ThreadPoolProxy #" + threadNumber.getAndIncrement());
        }
    };

    public void removeTask(Runnable task) {
        if (task == null) {
            return;
        }
        // Only removes a task still waiting in the queue; a task that is already running carries
        // on.
        executor.remove(task);
    }

    public void execute(Runnable task) {
        if (task == null) {
            return;
        }
        // Throws RejectedExecutionException when the pool and queue are full. initExecutor runs
        // only in the constructor, so a shut-down executor is not rebuilt here.
        executor.execute(task);
    }

}
