/*
 * Sends GET and POST requests for a screen through the base helper and hands each Volley result or
 * error to one IUIDataListener. The optional IAnalysisJson is passed to every base send call.
 * Overloads without a context pass null, and overloads without a tag use this helper itself as the
 * tag, so stopRequest() cancels exactly those default-tagged requests through VollerHttpManager.
 */
package com.zalrezo.core.http.vollery;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;

import java.util.Map;

public class ActivityHttpHelper extends BaseVollerHelper {

	private IUIDataListener mDataListener;
	private IAnalysisJson mAnalysisJson;
	
	/**
	 * With this constructor mAnalysisJson stays null, and null is what the base send methods
	 * receive.
	 */
	public ActivityHttpHelper(IUIDataListener iDataListener){
		this.mDataListener = iDataListener;
	}
	public ActivityHttpHelper(IUIDataListener iDataListener,IAnalysisJson iAnalysisJson){
		this.mDataListener = iDataListener;
		this.mAnalysisJson = iAnalysisJson;
	}
	
	@Override
	public void onResponse(Object response) {
	    // With no listener, responses and errors are dropped without notice.
	    if(mDataListener!=null){
	    	mDataListener.uiDataSuccess(response);
	    }
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		if(mDataListener!=null){
			mDataListener.uiDataError(error);
	    }
	}
	
	public void sendGetRequest(Object tag,String getUrl){
		sendGetRequest(null, tag, getUrl);
	}
	
	public void sendGetRequest(Context mContext,Object tag,String getUrl){
		super.sendGetRequest(mContext, tag, getUrl, mAnalysisJson);
	}
	
	/**
	 * Tagging with this helper lets stopRequest() cancel the request later.
	 */
	public void sendGetRequest(Context mContext,String getUrl){
		sendGetRequest(mContext, this, getUrl);
	}
	
	public void sendPostRequest(Object tag,String getUrl,Map<String, String> params){
		sendPostRequest(null, tag, getUrl, params);
	}
	
	public void sendPostRequest(Context mContext,Object tag,String getUrl,Map<String, String> params){
		super.sendPostRequest(mContext, tag, getUrl, params, mAnalysisJson);
	}
	
	public void sendPostRequest(Context mContext,String getUrl,Map<String, String> params){
		sendPostRequest(mContext, this, getUrl, params);
	}
	
	public void stopRequest(){
		stopRequest(this);
	}
	
	/**
	 * Volley's cancelAll rejects a null tag, so the tag must be non-null once the queue exists.
	 */
	public void stopRequest(Object tag){
		VollerHttpManager.getInstance().stopRequest(tag);
	}
}
