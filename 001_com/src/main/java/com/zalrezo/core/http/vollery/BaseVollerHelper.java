package com.zalrezo.core.http.vollery;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Sends GET and POST requests through the shared Volley queue. The answer text is turned into an
 * object by the IAnalysisJson on the network thread (the text itself when there is none), then
 * handed to onResponse on the main thread; failures go to onErrorResponse.
 */
public abstract class BaseVollerHelper implements Response.Listener<Object>, Response.ErrorListener {

    public void sendGetRequest(Context context, Object tag, String url, IAnalysisJson analysisJson) {
        send(context, tag, new AnalysisRequest(Request.Method.GET, url, null, analysisJson, this, this));
    }

    public void sendPostRequest(Context context, Object tag, String url, Map<String, String> params, IAnalysisJson analysisJson) {
        send(context, tag, new AnalysisRequest(Request.Method.POST, url, params, analysisJson, this, this));
    }

    private static void send(Context context, Object tag, Request<Object> request) {
        VollerHttpManager manager = VollerHttpManager.getInstance();
        if (context != null) {
            manager.init(context.getApplicationContext());
        }
        manager.addRequest(context, tag, request);
    }

    private static final class AnalysisRequest extends Request<Object> {

        private final Map<String, String> params;
        private final IAnalysisJson analysisJson;
        private final Response.Listener<Object> listener;

        AnalysisRequest(int method, String url, Map<String, String> params, IAnalysisJson analysisJson,
                        Response.Listener<Object> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.params = params;
            this.analysisJson = analysisJson;
            this.listener = listener;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            try {
                String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                Object result = analysisJson == null ? text : analysisJson.getData(text);
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | RuntimeException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            listener.onResponse(response);
        }
    }
}
