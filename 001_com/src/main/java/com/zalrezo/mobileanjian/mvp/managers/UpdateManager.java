package com.zalrezo.mobileanjian.mvp.managers;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zalrezo.mobileanjian.models.UpdateResult;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.util.TelephoneUtil;

/**
 * Asks the update service (as manager.UpdateManager does) whether a newer version exists: a
 * result of "1" hands its data to the callback, any other result, a bad answer or a failed request
 * ends in onError.
 */
public class UpdateManager {

    public void checkUpdate(Context context, final Callback<UpdateResult.Data> callback) {
        String url = new Uri.Builder().scheme("http")
                .encodedAuthority("api.scripthub.example")
                .appendPath("api")
                .appendPath("MobileUpdate")
                .appendQueryParameter("data", TelephoneUtil.getVersionName(context))
                .build().toString();
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UpdateResult result;
                try {
                    result = new Gson().fromJson(response, UpdateResult.class);
                } catch (Exception e) {
                    result = null;
                }
                if (result != null && "1".equals(result.getResult())) {
                    callback.onFinish(result.getData());
                } else {
                    callback.onError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }
        });
        BaseApplication.getInstance().getmRequestQueue().add(request);
    }
}
