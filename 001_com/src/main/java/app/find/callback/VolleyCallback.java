package app.find.callback;

import com.android.volley.VolleyError;

/**
 * Extends LifecycleListener, so implementers must also supply startRefreshing and stopRefreshing,
 * and they inherit its constants.
 */
public interface VolleyCallback extends LifecycleListener {
    void onSuccessA(Object data);
    void onErrorA(VolleyError error);
    void onSuccessB(Object data);
    void onErrorB(VolleyError error);
    void onSuccessC(Object data);
    void onErrorC(VolleyError error);

    void onLoadStart();
    void onLoadStop();
    void onLoadRetry();
    void onLoadCancel();
    void onLoadDone();
}
