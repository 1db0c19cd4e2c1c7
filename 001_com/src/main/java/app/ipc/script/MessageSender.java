/*
 * Contract for sending text or protobuf byte payloads as plain, reply or notify sends, and for
 * exposing the request and elf callbacks.
 */
package app.ipc.script;

import com.zalrezo.mobileanjian.ipc.interfaces.OnRequestCallback;
import com.zalrezo.mq.sdk.inf.OnElfCallback;
import com.google.protobuf.ByteString;

public interface MessageSender {
    void sendString(String text);

    void sendBytes(ByteString bytes);

    OnRequestCallback getRequestCallback();

    void sendBytesReply(ByteString bytes);

    OnElfCallback getElfCallback();

    void sendBytesNotify(ByteString bytes);
}
