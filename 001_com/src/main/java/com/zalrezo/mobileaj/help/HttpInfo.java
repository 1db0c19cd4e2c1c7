/*
 * Bundles a newly created xUtils HttpUtils client with the string callback that receives its
 * responses, plus a settable HttpHandler slot. SearchResultHelper builds one around its callback
 * and hands it to HttpRequestUtil.getSearchResult on every search.
 */
package com.zalrezo.mobileaj.help;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 *@Description: 用于Helper 网络请求相关信息封装
 * 
 */
public class HttpInfo {
	private HttpHandler<?> mHttpHandler;
	private HttpUtils mHttpUtils;
	private RequestCallBack<String> mRequestCallBack;
	public HttpInfo(RequestCallBack<String> rcb){
		mHttpUtils = new HttpUtils();
		mRequestCallBack = rcb;
	}
	public HttpHandler<?> getmHttpHandler() {
		return mHttpHandler;
	}
	public void setmHttpHandler(HttpHandler<?> mHttpHandler) {
		this.mHttpHandler = mHttpHandler;
	}
	public HttpUtils getmHttpUtils() {
		return mHttpUtils;
	}
	public RequestCallBack<String> getmRequestCallBack() {
		return mRequestCallBack;
	}
	
	
}
