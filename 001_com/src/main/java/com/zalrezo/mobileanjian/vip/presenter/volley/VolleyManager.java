/*
 * Builds Volley GET string requests whose results go to a VolleyRequestManager's success and error
 * listeners, then adds them to the shared request queue. Every overload makes a single attempt
 * with no retries and turns off response caching. The timeout is 3000 ms unless the caller passes
 * one. The second and third overloads first cancel queued requests with the same tag, so a new
 * request under a tag replaces a pending one. The third also sends a custom User-Agent header.
 */
package com.zalrezo.mobileanjian.vip.presenter.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.zalrezo.mobileanjian.presenter.volley.VolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * @类名 VolleyManager
 * @描述 Volley工具类
 */

public class VolleyManager {

	// 请求默认超时时间
	public static final int DEFAULT_REQUEST_TIMEOUT = 3000;

	private static final String TAG = VolleyManager.class.getCanonicalName();

	/**
	 * Static and shared by all overloads, so each call overwrites it and it refers only to the
	 * most recently built request.
	 */
	private static StringRequest mStringRequest;

	/**
	 * 描述 通过Get方法获取服务器端返回的String结果
	 * 
	 * @param reqUrl
	 *            请求的url地址
	 * @param VolleyRequest
	 *            VolleyRequestManager
	 */
	public static void requestStringGet(String reqUrl, String tag,
			final VolleyRequestManager VolleyRequest) {
		mStringRequest = new StringRequest(Request.Method.GET, reqUrl,
				VolleyRequest.mVolleySuccessListener,
				VolleyRequest.mVolleyErrorListener);
		// This overload ignores its tag argument and tags the request with the class name, which
		// is the tag that cancelAllReq cancels.
		mStringRequest.setTag(TAG);

		// 不设置重试策略，失败时不重新发送请求
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
				DEFAULT_REQUEST_TIMEOUT,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		// A retry count of 0 means one attempt only, so the backoff multiplier never takes effect.
		mStringRequest.setRetryPolicy(retryPolicy);
		mStringRequest.setShouldCache(false);

		VolleyRequestQueue.getRequestQueue().add(mStringRequest);
	}

	/**
	 * Cancels only requests tagged with the class name, which comes from the first overload;
	 * requests sent with caller tags are left running.
	 */
	public static void cancelAllReq() {
		VolleyRequestQueue.getRequestQueue().cancelAll(TAG);
	}

	/**
	 * 描述 通过Get方法获取服务器端返回的String结果
	 * 
	 * @param reqUrl
	 *            请求的url地址
	 * @param VolleyRequest
	 *            VolleyRequestManager
	 */
	public static void requestStringGet(String reqUrl, String tag,
			final VolleyRequestManager VolleyRequest, int requst_time) {
		// Cancelling before adding means that two calls with tag "x" leave only the second request
		// alive.
		VolleyRequestQueue.getRequestQueue().cancelAll(tag);
		mStringRequest = new StringRequest(Request.Method.GET, reqUrl,
				VolleyRequest.mVolleySuccessListener,
				VolleyRequest.mVolleyErrorListener);
		mStringRequest.setTag(tag);

		// 不设置重试策略，失败时不重新发送请求
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
				requst_time,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		mStringRequest.setRetryPolicy(retryPolicy);
		mStringRequest.setShouldCache(false);

		VolleyRequestQueue.getRequestQueue().add(mStringRequest);
	}



	/**
	 * 描述 通过Get方法获取服务器端返回的String结果
	 * 
	 * @param reqUrl
	 *            请求的url地址
	 * @param VolleyRequest
	 *            VolleyRequestManager
	 */
	public static void requestStringGet(String reqUrl, String tag,
			final VolleyRequestManager VolleyRequest, final String ua) {
		VolleyRequestQueue.getRequestQueue().cancelAll(tag);
		mStringRequest = new StringRequest(Request.Method.GET, reqUrl,
				VolleyRequest.mVolleySuccessListener,
				VolleyRequest.mVolleyErrorListener) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// The returned map holds just the User-Agent entry, set from the ua captured when
				// the request was built.
				Map<String, String> headers = new HashMap<>();
				headers.put("User-Agent", ua);
				return headers;
			}
		};
		mStringRequest.setTag(tag);

		// 不设置重试策略，失败时不重新发送请求
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
				DEFAULT_REQUEST_TIMEOUT,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		mStringRequest.setRetryPolicy(retryPolicy);
		mStringRequest.setShouldCache(false);

		VolleyRequestQueue.getRequestQueue().add(mStringRequest);
	}
	

}
