/*
 * Extends IRunner with getters for the script listener, special command callback and Mq script
 * callback, plus a check whether a script is running.
 */
package app.ipc.script;

import com.zalrezo.mobileanjian.ipc.interfaces.OnMqScriptCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnSpecialMqCmdCallback;
import com.zalrezo.mq.sdk.inf.IRunner;

public interface ScriptRunner extends IRunner {
    OnScriptListener getScriptListener();
    OnSpecialMqCmdCallback getSpecialMqCmdCallback();
    OnMqScriptCallback getMqScriptCallback();
    boolean isRunning();
}
