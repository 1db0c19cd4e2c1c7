/*
 * Sends GET requests for string responses through the app-wide Volley queue, wiring each request
 * to the success and error listeners held by a VolleyRequestManager. Every request gets a 3000 ms
 * timeout, no retries and no response caching. The four-argument overloads first cancel whatever
 * is queued under the caller's tag, so only the newest request per tag reaches its listeners. The
 * three-argument one tags with the class's own TAG, which cancelAllReq cancels in bulk. The static
 * mStringRequest is overwritten by each call and refers only to the most recent request built.
 */
package com.zalrezo.mobileanjian.presenter.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class VolleyManager {




    /**
     * Shared by all overloads; each call replaces it, so it never tracks more than the last
     * request.
     */
    private static StringRequest mStringRequest;

    private static final String TAG = VolleyManager.class.getCanonicalName();

    /**
     * 默认请求超时时间（毫秒）
     */
    public static final int DEFAULT_REQUEST_TIMEOUT = 3000;

    public static void requestStringGet(String url, String tag, VolleyRequestManager volleyRequest) {

        mStringRequest = new StringRequest(Request.Method.GET, url, volleyRequest
                .mVolleySuccessListener, volleyRequest.mVolleyErrorListener);
        mStringRequest.setTag(TAG);

        // Zero retries means a single attempt that fails after 3000 ms, so the backoff multiplier
        // has no effect here.
        RetryPolicy mRetryPolicy = new DefaultRetryPolicy(DEFAULT_REQUEST_TIMEOUT, 0, /** 默认退避乘数 */
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        mStringRequest.setRetryPolicy(mRetryPolicy);
        mStringRequest.setShouldCache(false);
        VolleyRequestQueue.getRequestQueue().add(mStringRequest);
    }

    /**
     * 取消所有使用默认tag的请求
     */
    public static void cancelAllReq() {
        VolleyRequestQueue.getRequestQueue().cancelAll(TAG);
    }

    /**
     * 这里注意，区分请求链接的唯一tag，必须唯一，否则会导致多个请求取消，进而导致“java.io.IOException: Canceled”
     */
    public static void requestStringGet(String url, String tag, VolleyRequestManager volleyRequest, int countReq) {

        // 在新的request之前，取消同tag的所有请求
        VolleyRequestQueue.getRequestQueue().cancelAll(tag);
        // Because of the cancel just above, a late reply to an older request with the same tag
        // never reaches the listeners.
        mStringRequest = new StringRequest(Request.Method.GET, url, volleyRequest
                .mVolleySuccessListener, volleyRequest.mVolleyErrorListener);
        mStringRequest.setTag(tag);

        RetryPolicy mRetryPolicy = new DefaultRetryPolicy(DEFAULT_REQUEST_TIMEOUT, 0, /** 默认退避乘数 */
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        mStringRequest.setRetryPolicy(mRetryPolicy);
        mStringRequest.setShouldCache(false);
        VolleyRequestQueue.getRequestQueue().add(mStringRequest);
    }

    public static void requestStringGet(String url, String tag, VolleyRequestManager volleyRequest, String ua) {
        // 在新的request之前，取消同tag的所有请求
        VolleyRequestQueue.getRequestQueue().cancelAll(tag);

        // The anonymous subclass overrides getHeaders to return a map holding only the given
        // User-Agent header.
        mStringRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                volleyRequest.mVolleySuccessListener, volleyRequest.mVolleyErrorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", ua);
                return headers;
            }
        };
        mStringRequest.setTag(tag);


        RetryPolicy mRetryPolicy = new DefaultRetryPolicy(DEFAULT_REQUEST_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        mStringRequest.setRetryPolicy(mRetryPolicy);
        mStringRequest.setShouldCache(false);
        VolleyRequestQueue.getRequestQueue().add(mStringRequest);

    }
}
