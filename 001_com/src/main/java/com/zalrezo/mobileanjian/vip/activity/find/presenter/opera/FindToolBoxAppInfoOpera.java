/*
 * Sends GET requests for game details through the caller's ActivityHttpHelper: one looks up an
 * abnormal game by string id, the other a game by numeric ID.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.GameInfoRequest;
import com.zalrezo.mobileanjian.vip.constants.Constants;

public class FindToolBoxAppInfoOpera implements ViewOpera
{

	public void loadDetailInfoData(ActivityHttpHelper helper, Context context, String id)
	{
		// Both methods catch and drop any exception thrown while building or sending, so a failure
		// gives the caller no signal.
		try
		{
			String url = Constants.getBuilder("GetAbnormalGameInfo").appendQueryParameter("id", id).build().toString();
			helper.sendGetRequest(context, url);
		}
		catch (Exception e)
		{
		}
	}

	public void loadData(ActivityHttpHelper helper, Context context, long gameID)
	{

		try
		{
			GameInfoRequest request = new GameInfoRequest();
			request.setGameID(gameID);
			String url = "http://app.toolbox.example/api/GameInfo?" + request.toPrames();
			helper.sendGetRequest(context, url);
		}
		catch (Exception ex)
		{
		}
	}
}
