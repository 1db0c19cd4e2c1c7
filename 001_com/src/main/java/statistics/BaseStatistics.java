/*
 * Base for fire-and-forget statistics calls. It serves as both parser and callback of its own
 * requester. Because getData returns null and the callbacks do nothing, subclasses only build a
 * URL and send it.
 */
package statistics;

import com.android.volley.VolleyError;

import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;

public class BaseStatistics implements DataParser, ResponseCallback {
    public VolleyRequester requester = new VolleyRequester(this, this);

    @Override
    public Object getData(String json) {
        return null;
    }

    @Override
    public void uiDataSuccess(Object data) {
        // 不需要返回结果
    }

    @Override
    public void uiDataError(VolleyError error) {
    }

    /**
     * Cancels requests still pending on this instance's requester.
     */
    public void cancelRequests() {
        requester.cancelRequests();
    }
}
