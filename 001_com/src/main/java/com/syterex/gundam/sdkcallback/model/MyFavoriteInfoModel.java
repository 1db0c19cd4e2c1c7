/*
 * Fetches the current user's favorite scripts. loadData stores the GetDataListener from args[0]
 * and sends a request keyed by the uid from LoginManager. myFaforiteInfoUIListener forwards the
 * list of MyFavoriteInfo to onSuccess. A reply without a list, or with an empty one, reports 0,
 * and a network error reports -1. stopRequest cancels and clears the listener, so late replies are
 * dropped.
 */
package com.syterex.gundam.sdkcallback.model;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.syterex.gundam.model.request.MyFavoriteListV5RequestInfo;
import com.syterex.gundam.model.response.MyFavoriteListV5ResultInfo;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 获取收藏脚本集合
 *
 */

public class MyFavoriteInfoModel implements IBaseModel {
	private ActivityHttpHelper activityHttpHelper;
	private GetDataListener iGetDataListener;
	
	private IUIDataListener myFaforiteInfoUIListener=new IUIDataListener() {
		
		@Override
		public void uiDataSuccess(Object response) {
			if(iGetDataListener!=null){
				@SuppressWarnings("unchecked")
				ResultRdataWrapper<MyFavoriteListV5ResultInfo> ally=(ResultRdataWrapper<MyFavoriteListV5ResultInfo>) response;
				if(ally!=null&&ally.data!=null){
					// rdata sits inside the parsed MyFavoriteListV5ResultInfo, not directly on the
					// wrapper, and both levels are null-checked before use.
					List<MyFavoriteInfo> topicList=ally.data.rdata;
					if(topicList!=null&&!topicList.isEmpty()){
						iGetDataListener.onSuccess(topicList);
					}else{
						iGetDataListener.onFaulure(0);
					}
				}else{
					iGetDataListener.onFaulure(0);
				}
			}
		}
		
		@Override
		public void uiDataError(VolleyError error) {
			if(iGetDataListener!=null){
				iGetDataListener.onFaulure(-1);
			}
		}
	};
	private IAnalysisJson myFavoriteInfoJson=new IAnalysisJson() {
		
		@Override
		public Object getData(String json) {
			// The TypeToken keeps the full generic type, so the parsed object matches the cast in
			// uiDataSuccess.
			return HttpUtil.dataSwitch(json, new TypeToken<ResultRdataWrapper<MyFavoriteListV5ResultInfo>>(){});
		}
	};
	@Override
	public IBaseModel loadData(Object... args) {
		// Only args[0] is read; the request uses whatever uid LoginManager holds at call time.
		iGetDataListener=(GetDataListener) args[0];
		// The helper is reused across calls until stopRequest clears it.
		if(activityHttpHelper==null){
			activityHttpHelper=new ActivityHttpHelper(myFaforiteInfoUIListener, myFavoriteInfoJson);
		}
		MyFavoriteListV5RequestInfo requestInfo=new MyFavoriteListV5RequestInfo();
		requestInfo.UserID=LoginManager.getInstance().getUid();
		try {
			String prames=requestInfo.toPrames();
			String queryUrl="http://app.scriptsvc.example/api/MyFavoriteListV5"+"?"+prames;
			activityHttpHelper.sendGetRequest(this, queryUrl, 15000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public void stopRequest() {
		if(activityHttpHelper!=null){
			activityHttpHelper.stopRequest(this);
			activityHttpHelper=null;
			iGetDataListener=null;
		}
	}

}
