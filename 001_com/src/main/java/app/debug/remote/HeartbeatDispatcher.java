/*
 * Forwards each received remote-debug heartbeat to the one registered listener; heartbeats that
 * arrive while no listener is set are dropped.
 */
package app.debug.remote;

import com.zalrezo.remotedebugging.pbmsg.RemoteDebug;

import app.sdk.remote.listener.HeartbeatListener;

public class HeartbeatDispatcher {
    public HeartbeatListener callback;

    public void setListener(HeartbeatListener l) {
        callback = l;
    }

    public void dispatch(RemoteDebug.Heartbeat heartbeat) {
        if (callback == null) {
            return;
        }

        callback.onHeartbeat(heartbeat);
    }
}
