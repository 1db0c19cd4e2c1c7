/*
 * Passes loaded data as an Object, or a Volley error, to the UI layer.
 */
package d.h.g.c.f.callback;

import com.android.volley.VolleyError;

public interface UiDataCallback {

    void uiDataSuccess(Object data);

    void uiDataError(VolleyError error);

}
