package app.sdk.remote.listener;

import com.zalrezo.remotedebugging.pbmsg.RemoteDebug;

/**
 * Receives the heartbeats that HeartbeatDispatcher hands on.
 */
public interface HeartbeatListener {
    void onHeartbeat(RemoteDebug.Heartbeat heartbeat);
}
