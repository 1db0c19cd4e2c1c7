/*
 * Keeps one MessageTimeoutTimer per outstanding rpc id in a concurrent map. add starts a timer for
 * a new id, and remove cancels that timer and drops it. cancelAll stops every timer.
 */
package app.debug.remote;

import android.text.TextUtils;

import com.zalrezo.remotedebugging.service.RemoteDebuggingService;

import remote.debugging.util.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimeoutManager {
    public final String TAG = TimeoutManager.class.getSimpleName();
    public RemoteDebuggingService service;
    public Map<String, MessageTimeoutTimer> timeoutTasks= new ConcurrentHashMap<>();

    public TimeoutManager(RemoteDebuggingService service) {
        this.service = service;
    }

    public void add(String rpcId) {
        if (rpcId == null)
            return;
        // Calling add again for an id already tracked keeps the existing timer, so its resend
        // count does not restart.
        if(!timeoutTasks.containsKey(rpcId)) {
            MessageTimeoutTimer task = new MessageTimeoutTimer(service,rpcId);
            timeoutTasks.put(rpcId,task);

        }

        String message = "add --> 添加消息到发送超时管理器 rpcId="+rpcId;
    }

    public void remove(String rpcId) {
        if (TextUtils.isEmpty(rpcId)) {
            return;
        }
        LogUtil.info(TAG,"remove --> 从发送消息管理器移除消息 rpcId="+rpcId);
        // The entry is taken out of the map first, so a second remove for the same id finds
        // nothing to cancel.
        MessageTimeoutTimer task = timeoutTasks.remove(rpcId);
        if(task!=null)
            task.cancel();
    }

    /**
     * Timers are cancelled but their entries stay in the map, so a later add for those ids is
     * ignored until remove runs.
     */
    public synchronized void cancelAll() {
        for (Map.Entry<String, MessageTimeoutTimer> msg: timeoutTasks.entrySet()) {
            msg.getValue().cancel();
        }

    }
}
