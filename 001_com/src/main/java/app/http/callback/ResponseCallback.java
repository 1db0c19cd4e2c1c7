/*
 * Receives a request's parsed result or its Volley error.
 */
package app.http.callback;

import com.android.volley.VolleyError;

public interface ResponseCallback {
    void uiDataSuccess(Object object);
    void uiDataError(VolleyError error);
}
