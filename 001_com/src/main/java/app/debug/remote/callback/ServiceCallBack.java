package app.debug.remote.callback;

/** Receives what is handed to the remote debugging service through its binder. */
public interface ServiceCallBack {
    void onMessage(Object object);
}
