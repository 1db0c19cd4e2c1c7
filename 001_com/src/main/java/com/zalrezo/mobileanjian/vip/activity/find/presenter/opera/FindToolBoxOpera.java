/*
 * Builds recommend-list and abnormal-game-list request URLs and sends them as GET requests through
 * the caller's ActivityHttpHelper, logging each URL through LogUtils.logError.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.RecommendListRequest;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.utils.ChannelController;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;

public class FindToolBoxOpera implements ViewOpera
{

	public void loadData(int currentPage, ActivityHttpHelper helper, Context context)
	{
		try
		{
			RecommendListRequest request = new RecommendListRequest();
			request.setCurrentPage(currentPage);
			// The page size depends only on ChannelController.shouldHideAbnormalGame(): 500 when
			// it returns true, 10 otherwise. currentPage is passed through unchanged.
			if (ChannelController.shouldHideAbnormalGame())
			{
				request.setPageSize(500);
			}
			else
			{
				request.setPageSize(10);
			}
			String url = "http://app.toolbox.example/api/RecommendListV1?" + request.toPrames();
			LogUtils.logError("FindToolBoxOpera==" + url);
			helper.sendGetRequest(context, url);
		}
		catch (Exception e)
		{

		}
	}

	public void loadAbnormalGamesData(int currentIndex, ActivityHttpHelper helper, Context context)
	{
		// Unlike loadData, this method has no try block, so an exception from building or sending
		// reaches the caller.
		String url = Constants.getBuilder("GetAbnormalGameList").appendQueryParameter("pageindex", String.valueOf(currentIndex)).build().toString();
		LogUtils.logError("FindToolBoxOpera loadAbnormalGamesData: " + url);
		helper.sendGetRequest(context, url);
	}
}
