/*
 * Forwards each received Heartbeat to the single registered OnEventListener; setting a new
 * listener replaces the previous one.
 */
package com.zalrezo.remotedebugging;

import com.zalrezo.remotedebugging.interfaces.OnEventListener;
import com.zalrezo.remotedebugging.pbmsg.RemoteDebug;

/**
 * 消息分发
 */
public class MsgDispatcher {

    private OnEventListener mOnEventListener;

    /**
     * 设置事件回调
     */
    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    /**
     * 消息接收
     */
    public void receivedMsg(RemoteDebug.Heartbeat heartbeat) {
        // A heartbeat that arrives before any listener is set is dropped, not queued.
        if (mOnEventListener == null) {
            return;
        }
        mOnEventListener.dispatchMsg(heartbeat);
    }
}
