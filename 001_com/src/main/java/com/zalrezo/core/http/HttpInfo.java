package com.zalrezo.core.http;

/** A request of a screen; once cancelled its answer is dropped. */
public class HttpInfo {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
