/*
 * Requests pages of the find toolbox lists through an ActivityHttpHelper supplied by the caller,
 * whose own listener receives the replies. loadData fetches the recommend list and
 * loadAbnormalGamesData the abnormal-game list, each for the given page index.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.opera;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.ViewOpera;

import android.content.Context;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.RecommendListRequest;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.utils.ChannelController;
import com.zalrezo.mobileanjian.utils.LogUtils;

public class FindToolBoxOpera implements ViewOpera
{
	
	public void loadData(int currentPage, ActivityHttpHelper httpHelper, Context context)
	{
		try
		{
			RecommendListRequest request = new RecommendListRequest();
			request.setCurrentPage(currentPage);
			// When the channel hides abnormal games, the page size rises from 10 to 500, so one
			// request returns far more rows per page.
			if (ChannelController.shouldHideAbnormalGame())
			{
				request.setPageSize(500);
			}
			else
			{
				request.setPageSize(10);
			}
			String url = "http://app.example/api/RecommendListV1?" + request.toPrames();
			LogUtils.logError("FindToolBoxOpera==" + url);
			httpHelper.sendGetRequest(context, url);
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Unlike loadData, this method has no try block, so an exception from building the URL or
	 * sending the request propagates to the caller.
	 */
	public void loadAbnormalGamesData(int currentPage, ActivityHttpHelper httpHelper, Context context)
	{
		String url = Constants
				.getBuilder("GetAbnormalGameList")
				.appendQueryParameter("pageindex", String.valueOf(currentPage))
				.build()
				.toString();
		
		LogUtils.logError("FindToolBoxOpera loadAbnormalGamesData: " + url);
		
		httpHelper.sendGetRequest(context, url);
	}
}
