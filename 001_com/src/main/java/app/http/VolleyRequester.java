/*
 * Sends GET or POST requests with its own parser and forwards each outcome to a ResponseCallback:
 * success goes to uiDataSuccess and failure to uiDataError. The Context variants record requests
 * under a context for cancelAllForContext, while the others pass a null context. Methods without a
 * tag argument use this requester as the tag, which cancelRequests then targets.
 */
package app.http;

import android.content.Context;

import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;

import com.android.volley.VolleyError;

import java.util.Map;

public class VolleyRequester extends BaseVolleyRequester {
    public DataParser parser;
    public ResponseCallback listener;

    public VolleyRequester(ResponseCallback listener) {
        this.listener = listener;
    }

    public VolleyRequester(ResponseCallback listener, DataParser parser) {
        this.listener = listener;
        this.parser = parser;
    }

    public void requestFromContext(Context context, String url){
        // Using this as the tag means a second call from the same requester cancels the first one
        // if it is still pending.
        requestWithContext(context, this, url);
    }

    public void requestWithParams(Object tag, String url, Map<String, String> params) {
        // A null context keeps the request out of per-context tracking.
        requestWithContextAndParams(null, tag, url, params);
    }

    public void requestFromContextWithParams(Context context, String url, Map<String, String> params) {
        requestWithContextAndParams(context, this, url, params);
    }

    public void requestWithContextAndParams(Context context, Object tag, String url, Map<String, String> params) {
        super.sendRequestWithParams(context, tag, url, params, parser);
    }

    public void request(Object tag, String url){
        requestWithContext(null, tag, url);
    }


    public void requestWithContext(Context context, Object tag, String url){
        super.sendRequest(context, tag, url, parser);
    }

    public void cancelRequests(){
        cancelRequest(this);
    }

    public void cancelRequest(Object tag){
        VolleyHttpManager.getInstance().cancelAll(tag);
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        if(listener != null){
            listener.uiDataError(error);
        }
    }

    @Override
    public void onResponse(Object response) {
        if(listener != null){
            listener.uiDataSuccess(response);
        }
    }
}
