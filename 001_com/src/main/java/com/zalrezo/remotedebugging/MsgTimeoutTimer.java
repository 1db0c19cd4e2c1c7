/*
 * Per-message Timer that first runs its task 1 second after construction and then every 5 seconds.
 * While the socket is down, each run removes msgId from the connection manager. Otherwise each run
 * counts one attempt, and once the count exceeds the service's getServiceType value, it removes
 * the message, resets the connection and restarts the count.
 */
package com.zalrezo.remotedebugging;

import com.zalrezo.remotedebugging.service.RemoteDebuggingService;
import com.zalrezo.remotedebugging.util.SlLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 消息超时计时器
 */
public class MsgTimeoutTimer extends Timer {

    public static final String TAG                = MsgTimeoutTimer.class.getSimpleName();

    private RemoteDebuggingService mRemoteDebuggingService;
    private String                 msgId;

    private MsgTimeoutTask         task;
    private int                    currentResendCount;

    public MsgTimeoutTimer(RemoteDebuggingService remoteDebuggingService, String msgId) {
        mRemoteDebuggingService = remoteDebuggingService;
        this.msgId = msgId;
        task = new MsgTimeoutTask();
        // The timer keeps firing at this rate until it is cancelled from outside.
        schedule(task, 1000, 5000);
    }

    private class MsgTimeoutTask extends TimerTask {

        @Override
        public void run() {
            // A disconnected socket ends the run early and leaves currentResendCount unchanged.
            if (mRemoteDebuggingService.isSocketDisconnected()) {
                if (mRemoteDebuggingService.getConnectionManager() != null) {
                    mRemoteDebuggingService.getConnectionManager().remove(msgId);
                }
                return;
            }
            currentResendCount++;
            SlLog.i(TAG, "MsgTimeoutTask run --> currentResendCount =" + currentResendCount);
            // For example, if getServiceType returns 2, the third run (count 3) triggers removal
            // and reset.
            if (currentResendCount > mRemoteDebuggingService.getServiceType()) {
                try {
                    mRemoteDebuggingService.getConnectionManager().remove(String.valueOf(msgId));
                } finally {
                    mRemoteDebuggingService.resetConnect();
                    currentResendCount = 0;
                }
            }
        }

    }
}
