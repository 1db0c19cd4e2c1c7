/*
 * Sends the two detail requests for a game through an ActivityHttpHelper supplied by the caller.
 * loadData asks for a regular game's info by numeric ID, and loadDetailInfoData asks for an
 * abnormal game's info by string ID. Replies go to whatever parser and listener the helper was
 * built with, and any exception while building or sending is dropped silently.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.opera;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.ViewOpera;

import android.content.Context;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.GameInfoRequest;
import com.zalrezo.mobileanjian.vip.constants.Constants;

public class FindToolBoxAppInfoOpera implements ViewOpera
{

	public void loadData(ActivityHttpHelper httpHelper, Context context, long gameID)
	{
		try
		{
			GameInfoRequest request = new GameInfoRequest();
			request.setGameID(gameID);
			String url = "http://app.example/api/GameInfo?" + request.toPrames();
			httpHelper.sendGetRequest(context, url);
		}
		catch (Exception e)
		{

		}
	}

	public void loadDetailInfoData(ActivityHttpHelper httpHelper, Context context, String abgaemsId)
	{
		try
		{
			String url = Constants
					.getBuilder("GetAbnormalGameInfo")
					.appendQueryParameter("id", abgaemsId)
					.build()
					.toString();
			httpHelper.sendGetRequest(context, url);
		}
		catch (Exception e)
		{
			
		}
	}

}
