/*
 * Loads the scripts for one topic. loadData takes a GetDataListener and a topic id and asks for
 * the first page of 30 scripts for the logged-in user. mUiListener then passes the resulting list
 * of SZScriptInfo to onSuccess. An empty or absent list reports 0 and a network error reports -1,
 * so callers can tell "no scripts" apart from a failed request.
 */
package com.syterex.gundam.sdkcallback.model;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.fengwoscript.bean.request.SZScriptListRequestInfo;
import com.syterex.gundam.fengwoscript.bean.respone.SZScriptListInfo;
import com.syterex.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 获取界面数据，生成脚本列表集合
 *
 */

public class FloatScriptListModel implements IBaseModel {
	private GetDataListener iGetDataListener;
	private ActivityHttpHelper activityHttpHelper;
	private IUIDataListener mUiListener=new IUIDataListener() {
		
		@Override
		public void uiDataSuccess(Object response) {
			if(iGetDataListener!=null){
				@SuppressWarnings("unchecked")
				ResultRdataWrapper<SZScriptListInfo> ally=(ResultRdataWrapper<SZScriptListInfo>) response;
				if(ally!=null&&ally.data!=null){
					List<SZScriptInfo> topicList=ally.data.rdata;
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
	private IAnalysisJson mJson=new IAnalysisJson() {
		@Override
		public Object getData(String json) {
			return HttpUtil.dataSwitch(json, new TypeToken<ResultRdataWrapper<SZScriptListInfo>>(){});
		}
	};

	@Override
	public IBaseModel loadData(Object... args) {
		// args[0] and args[1] are cast outside the try, so a wrong type or too few arguments
		// throws to the caller.
		iGetDataListener=(GetDataListener) args[0];
		// 实例化网络请求类
		if(activityHttpHelper==null){
			activityHttpHelper=new ActivityHttpHelper(mUiListener,mJson);
		}
		SZScriptListRequestInfo requestInfo=new SZScriptListRequestInfo();
		// The topic id must be a boxed Long; an Integer here throws ClassCastException.
		requestInfo.TopicId=(Long) args[1];
		// Only page 1 is requested; later pages need a different CurrentPage.
		requestInfo.CurrentPage=1;
		requestInfo.PageSize=30;
		requestInfo.UserId=LoginManager.getInstance().getUid();
		try {
			String prames=requestInfo.toPrames();
			String queryUrl="http://app.scriptsvc.example/api/GetScriptsByTopic"+"?"+prames;
			activityHttpHelper.sendGetRequest(this,queryUrl ,10000);
		} catch (Exception e) {
		}
		return this;
	}

	@Override
	public void stopRequest() {
		// The listener is cleared after cancelling, so a reply that still arrives finds it null
		// and is dropped.
		if(activityHttpHelper!=null){
			activityHttpHelper.stopRequest(this);
			iGetDataListener=null;
			activityHttpHelper=null;
		}
	}
}
