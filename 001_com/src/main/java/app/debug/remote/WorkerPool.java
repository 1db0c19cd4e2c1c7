/*
 * Holds one replaceable fixed-size executor. Every method synchronizes on the pool, and execute
 * creates a single-thread executor when none exists.
 */
package app.debug.remote;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkerPool {
    public ExecutorService executor;

    /**
     * The current executor is interrupted and discarded before the new one with size threads is
     * built; tasks still queued in the old one never run.
     */
    public synchronized void resize(int size) {
        shutdown();

        executor = Executors.newFixedThreadPool(size);
    }

    public synchronized void ensureStarted() {
        resize(1);
    }

    public synchronized void execute(Runnable runnable) {
        if (executor == null) {
            ensureStarted();
        }

        executor.execute(runnable);
    }

    public synchronized void shutdown() {
        if (executor != null) {
            try {
                executor.shutdownNow();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                executor = null;
            }
        }
    }
}
