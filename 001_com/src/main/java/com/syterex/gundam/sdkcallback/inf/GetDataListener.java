package com.syterex.gundam.sdkcallback.inf;

/**
 * A callback to notify that fetching data is done.
 */

public interface GetDataListener {
    /**
     * Request success callback
     *
     * @param data the data .
     */

    void onSuccess(Object data);

    /**
     * Request Error callback
     *
     * @param state the failure state.
     */
    void onFaulure(int state);
}
