/* Replacement for the thin download manager's retry policy (no registry serves it). */
package com.thin.downloadmanager;

public interface RetryPolicy {

    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** Counts one more attempt; throws when no attempt is left. */
    void retry() throws RetryError;

    class RetryError extends Exception {
        public RetryError() {
            super("retries exhausted");
        }
    }
}
