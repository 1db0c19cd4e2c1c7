/*
 * Watches one outstanding remote-debug message by its rpc id. Each instance is its own Timer
 * thread that counts runs. While the socket is down, each run drops the entry from the connection
 * manager. Once the count passes the service's type value, the entry is dropped and the connection
 * is reset.
 */
package app.debug.remote;

import com.zalrezo.remotedebugging.service.RemoteDebuggingService;

import remote.debugging.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MessageTimeoutTimer extends Timer {
    public static final String TAG = MessageTimeoutTimer.class.getSimpleName();
    public RemoteDebuggingService service;
    public String rpcId;
    public ResendTask task;
    public int resendCount;

    public MessageTimeoutTimer(RemoteDebuggingService service, String rpcId) {
        this.service = service;
        this.rpcId = rpcId;
        task = new ResendTask();
        // The first run comes after one second, then one every five seconds until the timer is
        // cancelled.
        schedule(task,  1000, 5000);
    }

    public class ResendTask extends TimerTask {

        @Override
        public void run() {
            boolean isDisconnect = service.isSocketDisconnected();// 连接状态
            // Nothing is counted here; if the connection manager is null the timer just keeps
            // firing.
            if (isDisconnect) {// 连接都断开了，先不要重发消息
                if (service.getConnectionManager() != null) {
                    service.getConnectionManager().remove(rpcId);
                }
                return;
            }
            resendCount++;
            LogUtil.info(TAG, "MsgTimeoutTask run --> currentResendCount =" + resendCount);
            // getServiceType acts as the retry limit: if it returns 3, the fourth counted run
            // removes the entry and resets the connection, then counting restarts at zero.
            if (resendCount > service.getServiceType()) {
                try {
                    service.getConnectionManager().remove(String.valueOf(rpcId));
                } finally {
                    service.resetConnect();
                    resendCount = 0;
                }
            }
        }
    }
}
