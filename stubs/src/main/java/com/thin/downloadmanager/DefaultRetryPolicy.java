/* Replacement for the thin download manager's default retry policy (no registry serves it): 5 s, one retry, timeout doubled. */
package com.thin.downloadmanager;

public class DefaultRetryPolicy implements RetryPolicy {

    private int timeout = 5000;
    private int retries;
    private final int maxRetries = 1;

    @Override
    public int getCurrentTimeout() {
        return timeout;
    }

    @Override
    public int getCurrentRetryCount() {
        return retries;
    }

    @Override
    public void retry() throws RetryError {
        retries++;
        timeout *= 2;
        if (retries > maxRetries) {
            throw new RetryError();
        }
    }
}
