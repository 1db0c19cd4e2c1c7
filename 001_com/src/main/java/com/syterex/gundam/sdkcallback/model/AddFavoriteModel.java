/*
 * Sends a request to add a favorite without reporting back. loadData builds query parameters from
 * a user id, a TwitterID and an OnlyID, and the helper's listener only prints errors, so the
 * caller gets no result.
 */
package com.syterex.gundam.sdkcallback.model;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.model.request.AddFavoriteRequestInfo;
import com.syterex.gundam.utils.http.ActivityHttpHelper;

/**
 * 添加收藏MODEL
 *
 */

public class AddFavoriteModel implements IBaseModel {
	private ActivityHttpHelper activityHttpHelper;
	@Override
	public IBaseModel loadData(Object ...args) {
		AddFavoriteRequestInfo requestInfo=new AddFavoriteRequestInfo();
		// args must be Long, Long, String in this order. These casts run outside the try, so a
		// wrong type or a short array throws to the caller.
		requestInfo.UserID=(Long) args[0];
		requestInfo.TwitterID=(Long) args[1];
		requestInfo.OnlyID=(String) args[2];
		if(activityHttpHelper==null){
			IUIDataListener mUiListener=new IUIDataListener() {
				
				@Override
				public void uiDataSuccess(Object obj) {
				}
				
				@Override
				public void uiDataError(VolleyError e) {
					e.printStackTrace();
				}
			};
			IAnalysisJson manalysisJson=new IAnalysisJson() {
				
				@Override
				public Object getData(String json) {
					return null;
				}
			};
			
			activityHttpHelper=new ActivityHttpHelper(mUiListener, manalysisJson);
		}
		try {
			String prames=requestInfo.toPrames();
			String queryUrl="http://app.scriptsvc.example/api/AddFavorite"+"?"+prames;
			activityHttpHelper.sendGetRequest(this,queryUrl ,15000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public void stopRequest() {//停止联网访问
		// Dropping the helper makes the next loadData build a new one.
		if(activityHttpHelper!=null){
			activityHttpHelper.stopRequest(this);
			activityHttpHelper=null;
		}
	}

}
