/*
 * Defines a Volley request whose body text is turned into an object by a DataParser and passed to
 * the response listener. Which constructor runs decides between GET and POST. Both constructors
 * set a single attempt with a long timeout and no caching.
 */
package app.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import app.http.callback.DataParser;

import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class DataRequest extends Request<Object> {
    public static final int TIMEOUT_MS = 50000;
    public Response.Listener<Object> listener;
    public Map<String, String> params;
    public DataParser parser;

    public DataRequest(int method, String url,
                       Map<String, String> params, Response.Listener<Object> responseListener,
                       Response.ErrorListener errorListener){

        super(method, url, errorListener);
        listener = responseListener;
        this.params = params;

        // A 50000 ms timeout with 0 retries means one attempt that fails after 50 seconds without
        // a reply.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setShouldCache(false);
    }

    public DataRequest(String url, Response.Listener<Object> listener,
                       Response.ErrorListener errorListener, DataParser parser){
        this(Method.GET, url, null, listener, errorListener);

        this.parser = parser;
    }

    public DataRequest(String url, Map<String, String> params, Response.Listener<Object> listener,
                       Response.ErrorListener errorListener, DataParser parser){
        this(Method.POST, url, params, listener, errorListener);

        this.parser = parser;
    }

    @Override
    public void deliverResponse(Object response) {
        if(listener != null){
            listener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // For POST, Volley form-encodes this map into the body; the GET constructor leaves it
        // null.
        return params;
    }

    @Override
    public Priority getPriority() {
        // HIGH lets this request leave the queue ahead of NORMAL and LOW ones.
        return Priority.HIGH;
    }

    @Override
    public Response<Object> parseNetworkResponse(NetworkResponse response) {

        try {
            // Any exception, from decoding or from the parser, becomes a ParseError, which Volley
            // passes to the error listener.
            String jsonString = new String(response.data, "UTF-8");
            if(parser != null){
                return Response.success(parser.getData(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {

            return Response.error(new ParseError(e));
        }

        return null;
    }
}
