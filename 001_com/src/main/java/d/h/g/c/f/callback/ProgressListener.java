/*
 * Receives percentage progress updates and lets the worker ask whether it should stop.
 */
package d.h.g.c.f.callback;

public interface ProgressListener {
    void onProgress(int percent);

    boolean isCanceled();
}
