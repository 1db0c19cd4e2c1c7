/*
 * Contract for driving a script over IPC. Callers register listeners and callbacks, set a timeout
 * or state, and send commands, text, traces or bytes. release is the final call. Only the three
 * listener and callback setters that return ScriptController can be chained; the other setters
 * return nothing.
 */
package app.ipc.script;

import android.app.Application;

import com.zalrezo.mobileanjian.ipc.interfaces.BasicScriptListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnMqScriptCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnRequestCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptMessageCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnSpecialMqCmdCallback;
import com.google.protobuf.ByteString;

public interface ScriptController {
    /**
     * Returns the controller, so calls can chain, as in
     * setScriptListener(l).setMessageCallback(c).
     */
    ScriptController setScriptListener(BasicScriptListener listener);

    ScriptController setMessageCallback(OnScriptMessageCallback callback);

    ScriptController setSpecialMqCmdCallback(OnSpecialMqCmdCallback specialMqCmdCallback);

    void setTimeout(int timeout);

    void sendCommand(int command, String arg);

    void init(Application application, String packageName);

    void setMqScriptCallback(OnMqScriptCallback mqScriptCallback);

    void setRequestCallback(OnRequestCallback requestCallback);

    void setState(int state);

    void sendText(String text);

    void sendTrace(String trace);

    void sendBytes(ByteString bytes);

    void sendString(String text);

    void release();
}
