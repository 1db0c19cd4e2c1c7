/*
 * Reports a splash ad event, identified by an ad id and an event type string, through the
 * inherited StatisticsPresenter helper. The SPLASH_AD constants are the type values, and failures
 * while building or sending are swallowed.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.statistics;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.utils.LogUtils;

public class BackgroundSetAdStatistics extends StatisticsPresenter
{

	public static final String SPLASH_AD_CLICK = "1";
	public static final String SPLASH_AD_REQUEST = "2";
	public static final String SPLASH_AD_DISPLAY = "3";

	public void backgroundSetAdStatistics(Context context, String type, String id)
	{
    	try
    	{
    		String url = Constants
					.getBuilder("SetAnJianAdvertisementCount")
					.appendQueryParameter("type", type)
    				.appendQueryParameter("id", id)
					.build()
					.toString();

			LogUtils.logError("BackgroundSetAdStatistics url " + url);
			
			mHttpHelper.sendGetRequest(context, url);
    	}
    	catch (Exception e)
    	{
    		
    	}
	}
}
