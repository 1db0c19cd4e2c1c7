/*
 * Reports an ad display of a given type to a statistics endpoint through the application's shared
 * Volley request queue, ignoring both the response and any error. Every request carries the class
 * TAG, which lets cancelReqCountStatistics drop all pending reports at once.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.opera;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.constants.Constants;

public class IFLYADShowCountOpera
{

	public static final String TAG = IFLYADShowCountOpera.class.getCanonicalName();

	public static final int FULLSCREEN_TYPE = 1;
	public static final int BOTTOM_SCREEN_TYPE = 3;
	
	public static void requestCountStatistics(Context context, int type)
	{
		String url = Constants
				.getBuilder("SetFlyAdvertisingStatistics")
				.appendQueryParameter("type", String.valueOf(type))
				.build()
				.toString();

		StringRequest strRequest = new StringRequest(url, new Response.Listener<String>()
		{

			@Override
			public void onResponse(String s)
			{
			}

		}, new Response.ErrorListener()
		{

			@Override
			public void onErrorResponse(VolleyError volleyError)
			{
			}

		});
		// Volley's DefaultRetryPolicy with a 3000 ms timeout, zero retries and a backoff
		// multiplier of 1.0, so each report is tried once. Caching is switched off as well, so
		// every call goes to the server.
		RetryPolicy retryPolicy = new DefaultRetryPolicy(3000, 0, 1.0f);
		strRequest.setRetryPolicy(retryPolicy);
		strRequest.setShouldCache(false);
		strRequest.setTag(TAG);
		BaseApplication.getInstance().getmRequestQueue().add(strRequest);
	}

	public static void cancelReqCountStatistics()
	{
		BaseApplication.getInstance().getmRequestQueue().cancelAll(TAG);
	}

}
