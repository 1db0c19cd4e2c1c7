package app.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RetryPolicy;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Every request built here is an uncached GET with a 3000 ms timeout and no retries. The last one
 * built is kept in request.
 */
public class RequestHelper
{
    public static final String requestTag = "d.h.g.c.o.m.a";
    public static final int timeoutMs = 3000;
    public static StringRequest request;

    public static void startRequest(String url, String jsonString, BaseRequest resListener)
    {
        request = new StringRequest(Method.GET, url, resListener.responseListener, resListener.errorListener);
        request.setTag(requestTag);
        // With zero retries, a timeout goes straight to the error listener after 3000 ms and the
        // request is not resent.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(retryPolicy);
        request.setShouldCache(false);
        RequestQueues.getQueue().add(request);
    }

    public static void cancelAll()
    {
        RequestQueues.getQueue().cancelAll(requestTag);
    }
    
    public static void startTaggedRequest(final String url, String tag, final BaseRequest baseRequest, int timeInterval)
    {
        // Cancelling the tag first drops any pending call with the same tag, so only the newest
        // request delivers a result.
        RequestQueues.getQueue().cancelAll(tag);

        request = new StringRequest(Method.GET, url, baseRequest.responseListener, baseRequest.errorListener);
        request.setTag(tag);
        RetryPolicy retryPolicy = new DefaultRetryPolicy(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(retryPolicy);
        request.setShouldCache(false);
        RequestQueues.getQueue().add(request);
    }

    public static void startRequestWithUserAgent(final String url, String tag, final BaseRequest baseRequest, final String userAgent)
    {
        RequestQueues.getQueue().cancelAll(tag);

        // Overriding getHeaders sends only the given User-Agent, replacing any default headers.
        request = new StringRequest(Method.GET, url, baseRequest.responseListener, baseRequest.errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> map = new HashMap<>();
                map.put("User-Agent", userAgent);
                return map;
            }
        };
        request.setTag(tag);
        RetryPolicy retryPolicy = new DefaultRetryPolicy(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(retryPolicy);
        request.setShouldCache(false);
        RequestQueues.getQueue().add(request);
    }
}
