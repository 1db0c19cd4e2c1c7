package com.syterex.gundam.sdkcallback.inf;

/**
 * A callback to notify that opening a game is done.
 */

public interface OpenGameListener {
    /**
     * Success callback
     */

    void openSuccess();

    /**
     * Error callback
     *
     * @param code The error code.
     * @param msg  The error description.
     */
    void openError(int code, String msg);
}
