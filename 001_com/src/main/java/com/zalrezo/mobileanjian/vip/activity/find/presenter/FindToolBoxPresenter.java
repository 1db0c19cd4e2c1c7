/*
 * Loads a paged list of recommendations and top ads, then hands each result to the view through
 * LoadViewHelper. First load, refresh and load-more each record the caller's state and ask
 * FindToolBoxOpera for a page through the inherited mHttpHelper: page 1 for the first two, and the
 * page after the stored pageInfo for load-more. getData parses the JSON body and removes entries
 * according to the hide flags. uiDataSuccess stores the new paging info and reports the result
 * with currentState, so currentState must be set before the response comes back.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.TopAdInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.RecommendListResult;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.FindToolBoxOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.utils.ChannelController;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.util.NetworkUtils;

import java.util.Iterator;

public class FindToolBoxPresenter extends FindBasicPresenter{
	/**
	 * State passed to the last load call, read again by uiDataSuccess and uiDataError to tell
	 * LoadViewHelper which kind of load finished; a newer call overwrites it even if an older
	 * request is still pending.
	 */
	public int currentState ;
	/**
	 * Starts as an empty PageInfo and is replaced only by a successful response, so after page 3
	 * is stored, load-more requests page 4.
	 */
	private PageInfo pageInfo = new PageInfo();  
	private FindToolBoxOpera findToolBoxOpera;
	private Context mContext;
	private FindBasicInf findBasicInf;
 	
	public FindToolBoxPresenter(Context context,FindBasicInf findBasicInf,ILoadState iLoadState){
		super(iLoadState);
		this.mContext=context;
		findToolBoxOpera=new FindToolBoxOpera();
		this.findBasicInf=findBasicInf;
	}

	//第一次
	@Override
	public void firstLoadData(int state) {
		// With no network no request is sent, onLoadStart is skipped and currentState keeps its
		// old value.
		if (NetworkUtils.isNetworkAvailable(mContext)) 
		{	
			iLoadState.onLoadStart();		
			currentState=state;
			findToolBoxOpera.loadData(1, mHttpHelper, mContext);
		}else{
			iLoadState.onLoadNotNetwork();
		}

	}
	
	//刷新
	public void repeatLoadData(int state) {
		if (NetworkUtils.isNetworkAvailable(mContext)) 
		{
			currentState=state;
			findToolBoxOpera.loadData(1, mHttpHelper, mContext);
			
		}else{
			// Refresh never calls onLoadStart, so on no network the view's loading indicator is
			// hidden before the no-network state is reported.
			findBasicInf.hideLoading();
			iLoadState.onLoadNotNetwork();
		}
	}

	//加载更多
	@Override
	public void loadData(int state) {
		currentState=state;	
		// No network check here, unlike first load and refresh; the request is sent regardless.
		findToolBoxOpera.loadData(pageInfo.getCurrentPage()+1, mHttpHelper, mContext);
	
	}
	
	@Override
	public Object getData(String model) {
		RecommendListResult recommendListResult = 
			GsonExUtil.parsData(model, RecommendListResult.class);
		// Filtering runs only when at least one hide flag is set; otherwise the parsed result is
		// returned as is. A null parse result is returned as is; otherwise its data and both
		// lists must be non-null.
		if(recommendListResult != null && (shouldHideTXItems() || shouldHideGameItemToFengwo()
				|| shouldHideGameItemToGame() || ChannelController.shouldHideFindPageCarousel())) {
			// Iterator.remove deletes entries during the walk without a
			// ConcurrentModificationException; the title rule is tested first, so an item is
			// removed at most once.
			Iterator<TopAdInfo> topIterator = recommendListResult.getData().getTopAdInfo().iterator();
			while (topIterator.hasNext()) {
				TopAdInfo topAdInfo = topIterator.next();
				if (topAdInfo.getTitle().startsWith("[") && shouldHideTXItems()) {
					topIterator.remove();
					continue;
				}

				// The carousel rule is checked per item.
				if (ChannelController.shouldHideFindPageCarousel()) {
					if (topAdInfo.getOpenType() == 1) {
						topIterator.remove();
						continue;
					}
				}
			}
			Iterator<RecommendList> recommendIterator =
				recommendListResult.getData().getRecommendList().iterator();
			while (recommendIterator.hasNext()) {
				RecommendList recommendList = recommendIterator.next();
				// Rules are tried in order and at most one applies per item; the game rules
				// compare the jump command with equals, so they expect it to be non-null when
				// their flag is set.
				if (recommendList.getTitle().startsWith("[") && shouldHideTXItems()) {
					recommendIterator.remove();
				} else if (shouldHideGameItemToFengwo() &&
						recommendList.getJumpCommand().equals("FWJB")) {
					recommendIterator.remove();
				} else if (shouldHideGameItemToGame() &&
						recommendList.getJumpCommand().equals("YX")) {
					recommendIterator.remove();
				}
			}
		}
		return recommendListResult;
	}

	@Override
	public void uiDataSuccess(Object object) {
		RecommendListResult recommendListResult= (RecommendListResult)object;
		// A null result, which is what a failed parse returns, is shown as an empty page rather
		// than an error.
		if (recommendListResult==null) {
			LoadViewHelper.loadSuccessNoData(findBasicInf,currentState);
			return;
		}
		// Only code 1 counts as success, so pageInfo advances only then and a failed page does not
		// move load-more forward.
		if (recommendListResult.code==1) 
		{	
			pageInfo = recommendListResult.getData().getPags();
			LoadViewHelper.loadSuccessHasData(findBasicInf,currentState,object, pageInfo);
		}else{
			LoadViewHelper.loadSuccessNoData(findBasicInf,currentState);
		}
	}

	@Override
	public void uiDataError(VolleyError error) {
		LoadViewHelper.loadDataError(findBasicInf,error, currentState);
	}
	
	//取消联网请求
	public void StopNetCallBack(){mHttpHelper.stopRequest();}


}
