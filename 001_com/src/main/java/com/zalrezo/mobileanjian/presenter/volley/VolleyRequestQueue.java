/*
 * Hands out the one RequestQueue owned by the application instance, so all requests and tag
 * cancellations share a single queue.
 */
package com.zalrezo.mobileanjian.presenter.volley;

import com.android.volley.RequestQueue;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

public class VolleyRequestQueue {

    public static RequestQueue getRequestQueue() {
        return BaseApplication.getInstance().getmRequestQueue();
    }
}
