/*
 * Turns an int message code into an IpcMessage.
 */
package app.ipc.script;

import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;

public interface MessageConverter {
    Ipc.IpcMessage toMessage(int what);
}
