package app.core.client.feature.cloud.callback;

import com.android.volley.VolleyError;

import app.http.VolleyRequester;
import app.http.callback.ResponseCallback;
import app.util2.ResultDecoder;

/**
 * Callback of one registration-code request. It owns the requester that sends the request; the
 * server's encrypted reply is decoded before uiDataSuccess gets it, and a failed request reaches
 * onError with its message.
 */
public abstract class RegCodeCallback implements ResponseCallback {

    private final VolleyRequester requester = new VolleyRequester(this, ResultDecoder::decodeResult);

    public VolleyRequester getRequester() {
        return requester;
    }

    public abstract void onError(String message);

    @Override
    public void uiDataError(VolleyError error) {
        onError(error == null ? null : error.getMessage());
    }
}
