/*
 * Reports which honeycomb module was shown or used, sending the module number, the device ID and
 * the app version name through the inherited StatisticsPresenter helper. The object is a lazily
 * created singleton released by onReleaseMemory.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.statistics;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;

public class HoneycombPageStatisPresenter extends StatisticsPresenter
{
	private static HoneycombPageStatisPresenter instance;

	/**
	 * Module numbers passed to honeycombPageStatistics and sent as decimal strings, for example 4
	 * becomes module=4.
	 */
	public static final int MODULE_AUXILIARY_LIBRARY = 1;
	public static final int MODULE_GAME_PAGE = 2;
	public static final int MODULE_GAME_FLOATING = 3;
	public static final int MODULE_VIP_PAY_PAGE = 4;
	public static final int MODULE_USE_SCRIPT_RECENTLY = 5;

	private HoneycombPageStatisPresenter() {}

	public static HoneycombPageStatisPresenter getInstance()
	{
		if (instance == null) {
			instance = new HoneycombPageStatisPresenter();
		}
		return instance;
	}

	public void honeycombPageStatistics(Context context, int module)
	{
		try
		{
			String url = Constants
					.getBuilder("SetAnJianHoneycombStatistics")
					.appendQueryParameter("module", String.valueOf(module))
					.appendQueryParameter("imei", AppUtil.getLocalDeviceId(context))
					.appendQueryParameter("version", AppUtil.getVersionName(context))
					.build()
					.toString();

			// No URL is logged here, unlike in the sibling statistics classes, and any exception
			// is swallowed.
			mHttpHelper.sendGetRequest(context, url);
		}
		catch (Exception e)
		{
		}
	}

	public static void onReleaseMemory()
	{
		if (instance != null){
			instance = null;
		}
	}
	
}
