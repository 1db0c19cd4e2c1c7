/*
 * Stand-in for the cloud-phone SDK (order, device command and media services), which no registry serves.
 * The remote devices behind it are not here: every request answers with a failure.
 */
package com.zalrezo.ddy.media.media;

public class ActionCode {
    /** Codes from this value up report a session that ended with an error. */
    public static final int ERR_EXIT_MIN = 2000;

    public static boolean isErrExitAction(int code) {
        return code >= ERR_EXIT_MIN;
    }
}
