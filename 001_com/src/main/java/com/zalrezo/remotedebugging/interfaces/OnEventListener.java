package com.zalrezo.remotedebugging.interfaces;

import com.zalrezo.remotedebugging.pbmsg.RemoteDebug;

/**
 * Receives the messages MsgDispatcher hands on.
 */
public interface OnEventListener {

    void dispatchMsg(RemoteDebug.Heartbeat heartbeat);
}
