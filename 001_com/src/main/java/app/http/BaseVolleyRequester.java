/*
 * Builds DataRequests whose success and error listener is the requester itself, so a subclass
 * handles results in onResponse and onErrorResponse. The URL-only path yields a GET and the params
 * path a POST. Both are handed to the shared VolleyHttpManager with the caller's context and tag.
 */
package app.http;

import android.content.Context;

import app.http.callback.DataParser;

import com.android.volley.Response;

import java.util.Map;

public abstract class BaseVolleyRequester implements Response.Listener<Object>, Response.ErrorListener{

    public DataRequest createRequest(String url, DataParser parser){
        return new DataRequest(url, this, this, parser);
    }

    public DataRequest createRequestWithParams(String url, Map<String, String> params, DataParser parser){
        return new DataRequest(url, params, this, this, parser);
    }

    public void sendRequest(Context context, Object tag, String url, DataParser parser){
        VolleyHttpManager.getInstance().addRequestWithContext(context, tag, createRequest(url, parser));
    }

    public void sendRequestWithParams(Context context, Object tag, String url, Map<String, String> params, DataParser parser) {
        VolleyHttpManager.getInstance().addRequestWithContext(context, tag, createRequestWithParams(url, params, parser));
    }
}
