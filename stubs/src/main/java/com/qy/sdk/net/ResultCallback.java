/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.net;

public abstract class ResultCallback<T> {

    public void onSuccess(T result) {
    }

    public void onFailure(Throwable error, int code, String reason) {
    }
}
