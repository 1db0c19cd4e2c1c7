/*
 * Shares one Volley RequestQueue across the app through a lazily created singleton, and records
 * which requests were sent for each Context so they can be cancelled together. initQueue or
 * getRequestQueue must run first; until then both add methods silently do nothing. Adding a
 * request first cancels any queued request with the same tag, so each tag has at most one live
 * request sent through here.
 */
package app.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class VolleyHttpManager{

    public static final String TAG = "VollerHttpManager";
    public static VolleyHttpManager instance;
    public RequestQueue requestQueue;
    /**
     * Weak keys let an entry disappear once nothing else references its Context.
     */
    public Map<Context, HashSet<Request>> requests = new WeakHashMap<>();

    public static VolleyHttpManager getInstance(){
        if(instance == null){
            instance = new VolleyHttpManager();
        }
        return instance;
    }

    public void initQueue(Context context){
        if(requestQueue == null){
            // Volley.newRequestQueue starts the queue's dispatchers before returning it.
            requestQueue = Volley.newRequestQueue(context);
        }
    }

    public RequestQueue getRequestQueue(Context context) {
        if(requestQueue == null){
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public void addRequest(Object tag, Request request){
        if(requestQueue != null){
            cancelAll(tag);
            request.setTag(tag);
            requestQueue.add(request);
            requestQueue.start();
        }
    }

    public void addRequestWithContext(Context context, Object tag, Request request) {
        if(requestQueue != null){
            // A null context skips per-context tracking, but the request is still queued.
            if(context != null){
                HashSet<Request> requestHashSet = requests.get(context);
                if (requestHashSet == null) {
                    requestHashSet = new HashSet<Request>();
                    requests.put(context, requestHashSet);
                }
                requestHashSet.add(request);
            }
            // Cancellation runs before the new request gets its tag, so only older requests with
            // that tag are affected.
            cancelAll(tag);
            request.setTag(tag);
            requestQueue.add(request);
        }
    }

    public void cancelAllForContext(Context context) {
        if(requestQueue != null){
            HashSet<Request> requestHashSet = requests.remove(context);
            if(requestHashSet != null) {
                Iterator<Request> iterator = requestHashSet.iterator();
                Request nextRequest;
                while (iterator.hasNext()) {
                    nextRequest = iterator.next();
                    // Cancels by tag, so any other queued request sharing that tag is cancelled
                    // too. The recorded set is dropped from the map.
                    requestQueue.cancelAll(nextRequest.getTag());
                }
            }
        }
    }

    public void cancelAll(Object tag){
        if(requestQueue != null){
            requestQueue.cancelAll(tag);
        }
    }
}
