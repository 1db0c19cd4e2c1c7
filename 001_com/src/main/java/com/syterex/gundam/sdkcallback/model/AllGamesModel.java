/*
 * Fetches every game topic. loadData stores a GetDataListener from args[0] and sends a GET
 * request. The helper is built with mJson, which turns the reply text into a ResultRdataWrapper of
 * AllTopicInfo, and with mUiListener, which casts its response to that type and forwards the list
 * of GameModel to onSuccess, or reports -1 to onFaulure. stopRequest cancels and clears the
 * listener, and the null checks in the callbacks then drop any late reply.
 */
package com.syterex.gundam.sdkcallback.model;

import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.syterex.gundam.model.AllTopicInfo;
import com.syterex.gundam.model.request.BaseRequestInfo;
import com.syterex.gundam.sdkcallback.bean.GameModel;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 获取所有游戏集合Model
 *
 */

public class AllGamesModel implements IBaseModel {
	private GetDataListener iGetDataListener;
	private ActivityHttpHelper activityHttpHelper;
	
	private IUIDataListener mUiListener=new IUIDataListener() {
		
		@Override
		public void uiDataSuccess(Object response) {
			Log.i(AllGamesModel.class.getSimpleName(), "-------------7");
			if(iGetDataListener!=null){
				Log.i(AllGamesModel.class.getSimpleName(), "-------------8");
				@SuppressWarnings("unchecked")
				ResultRdataWrapper<AllTopicInfo> ally=(ResultRdataWrapper<AllTopicInfo>) response;
				if(ally!=null&&ally.data!=null){
					Log.i(AllGamesModel.class.getSimpleName(), "-------------9");
					List<GameModel> topicList=ally.data.getRdata();
					if(topicList!=null&&!topicList.isEmpty()){
						Log.i(AllGamesModel.class.getSimpleName(), "-------------10");
						iGetDataListener.onSuccess(topicList);
					}else{
						Log.i(AllGamesModel.class.getSimpleName(), "-------------11");
						// An empty or missing list and a null body both report -1, the same code
						// as a network error, so callers cannot tell them apart.
						iGetDataListener.onFaulure(-1);
					}
				}else{
					Log.i(AllGamesModel.class.getSimpleName(), "-------------12");
					iGetDataListener.onFaulure(-1);
					Log.i(AllGamesModel.class.getSimpleName(), "-------------13");
				}
			}
		}
		
		@Override
		public void uiDataError(VolleyError error) {
			Log.i(AllGamesModel.class.getSimpleName(), "-------------14");
			if(iGetDataListener!=null){
				iGetDataListener.onFaulure(-1);
			}
		}
	};

	private IAnalysisJson mJson=new IAnalysisJson() {
		@Override
		public Object getData(String json) {
			// The anonymous TypeToken subclass keeps the generic type, so the parser can build
			// ResultRdataWrapper<AllTopicInfo> rather than a raw wrapper.
			return HttpUtil.dataSwitch(json, new TypeToken<ResultRdataWrapper<AllTopicInfo>>(){});
		}
	};
	
	@Override
	public IBaseModel loadData(Object... args) {
		try {
			Log.i(AllGamesModel.class.getSimpleName(), "-------------1");
			// The cast is inside the try, so a missing or wrong args[0] is printed and swallowed,
			// and no request is sent.
			iGetDataListener=(GetDataListener) args[0];
			Log.i(AllGamesModel.class.getSimpleName(), "-------------2");

			// 实例化网络请求类
			if(activityHttpHelper==null){
				Log.i(AllGamesModel.class.getSimpleName(), "-------------3");
				activityHttpHelper=new ActivityHttpHelper(mUiListener,mJson);
				Log.i(AllGamesModel.class.getSimpleName(), "-------------4");
			}
			Log.i(AllGamesModel.class.getSimpleName(), "-------------5");
			// 生成请求参数
			BaseRequestInfo requestInfo = new BaseRequestInfo();
			String prames = requestInfo.toPrames();
			String queryUrl = "http://app.scriptsvc.example/api/GetAllTopic" + "?"
					+ prames;
			activityHttpHelper.sendGetRequest(this, queryUrl, 10000);
			Log.i(AllGamesModel.class.getSimpleName(), "-------------6");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public void stopRequest() {//取消联网请求
		if(activityHttpHelper!=null){
			activityHttpHelper.stopRequest(this);
			iGetDataListener=null;
			activityHttpHelper=null;
		}
	}

}
