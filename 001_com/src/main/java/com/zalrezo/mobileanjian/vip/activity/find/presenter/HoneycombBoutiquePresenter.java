/*
 * Loads every game through MyFWConfig.getAllGames and reports the outcome to FindBasicInf through
 * LoadViewHelper. It offers the same first-load and refresh flow as the other presenters but holds
 * its own ILoadState instead of extending a base presenter. The IBaseModel returned by the request
 * is kept so cancelRequest can stop it.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.content.Context;

import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.util.NetworkUtils;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

import java.util.List;

public class HoneycombBoutiquePresenter{
	/**
	 * State passed to the last load, read back by the callbacks when the game list arrives.
	 */
	public int currentState ;
	private final FindBasicInf 	findBasicInf;
	private final Context 		mContext;
	/**
	 * Overwritten on each obtainAllGames call, so cancelRequest stops only the latest request.
	 */
	private IBaseModel iBaseModel;
	protected ILoadState iLoadState;

	public HoneycombBoutiquePresenter(Context context,FindBasicInf findBasicInf,ILoadState iLoadState){
		this.iLoadState = iLoadState;
		this.mContext	= context;
		this.findBasicInf=findBasicInf;
	}

	//第一次
	public void firstLoadData(int state) {

		if (NetworkUtils.isNetworkAvailable(mContext))
		{	
			iLoadState.onLoadStart();
			currentState=state;
			obtainAllGames();
		}else{
			iLoadState.onLoadNotNetwork();
		}

	}

	//刷新
	public void repeatLoadData(int state) {
		if (NetworkUtils.isNetworkAvailable(mContext))
		{
			currentState=state;
			obtainAllGames();

		}else{
			// Refresh never shows a start state, so only the indicator is hidden before reporting
			// no network.
			findBasicInf.hideLoading();
			iLoadState.onLoadNotNetwork();
		}
	}

	public void obtainAllGames(){
		iBaseModel = MyFWConfig.get().getAllGames(new GetDataListener() {

			@Override
			public void onSuccess(Object data) {
				List fwGameInfos = (List) data;
				// A null or empty list is shown as no data; a filled list is passed with null
				// paging because the list is not paged.
				if (fwGameInfos != null && fwGameInfos.size() > 0){
					LoadViewHelper.loadSuccessHasData(findBasicInf,currentState,data, null);
				}else {
					LoadViewHelper.loadSuccessNoData(findBasicInf,currentState);
				}
			}

			@Override
			public void onFaulure(int msg) {
				// The failure code is ignored, and LoadViewHelper receives a null error.
				LoadViewHelper.loadDataError(findBasicInf,null, currentState);
			}
		});
	}

	/**
	 * 取消联网请求
	 */
	public void cancelRequest(){
		if (iBaseModel != null){
			iBaseModel.stopRequest();
		}
	}
}
