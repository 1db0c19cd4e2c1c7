/*
 * Sink for flagged messages, varargs events and string event data.
 */
package app.callback;

public interface MessageSink {

    void dispatch(String msg, boolean isError, Object duration);

    void broadcast(Object... event);

    void notifyEvent(String data);
}
