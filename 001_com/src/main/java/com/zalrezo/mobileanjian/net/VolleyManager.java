/*
 * Lazy singleton that owns one Volley RequestQueue and enqueues AccountStringRequest instances
 * built from a Uri.Builder.
 */
package com.zalrezo.mobileanjian.net;

import android.content.Context;
import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class VolleyManager {

    private static VolleyManager mVolleyManager;
    private static RequestQueue mRequestQueue;

    /**
     * Only the first call's context creates the queue; contexts passed in later calls are ignored.
     */
    public static VolleyManager getInstance(Context context){
        if (mVolleyManager == null){
            mVolleyManager = new VolleyManager();
            mRequestQueue = Volley.newRequestQueue(context);
        }
        return mVolleyManager;
    }

    private VolleyManager(){

    }

    public void volleyStringRequest(int method, Uri.Builder uri, Response.Listener<String> listener,Response.ErrorListener errorListener){
        // The builder is turned into its URL string at call time, and responses arrive through the
        // given listeners.
        StringRequest mStringRequest = new AccountStringRequest(method,uri.toString(),listener,errorListener);
        mRequestQueue.add(mStringRequest);
    }


}
