package core.mq.sdk.connection;

import com.zalrezo.mobileanjian.ipc.interfaces.BasicScriptListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnMqScriptCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnRequestCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptMessageCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnSpecialMqCmdCallback;
import com.zalrezo.mq.connection.MqConnection;

import java.io.OutputStream;

/** The engine connection as a script runner uses it: its options and the script callbacks. */
public class BinaryMessage extends MqConnection {

    public static class Options {
        /** The engine loads the script itself; start and stop go out as plain commands. */
        public boolean directMode;
    }

    public final Options options = new Options();

    public BasicScriptListener scriptListener;
    public OnScriptMessageCallback scriptMessageCallback;
    public OnRequestCallback requestCallback;
    public OnSpecialMqCmdCallback specialMqCmdCallback;
    public OnMqScriptCallback mqScriptCallback;

    public BinaryMessage(OutputStream out) {
        super(out);
    }
}
