package com.zalrezo.mobileanjian.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The string request that VolleyManager sends for the account calls; the answer comes back as text.
 */
public class AccountStringRequest extends StringRequest {

    public AccountStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
