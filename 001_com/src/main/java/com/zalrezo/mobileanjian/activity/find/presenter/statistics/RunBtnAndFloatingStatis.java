/*
 * Reports a display of the run button or the floating window, with the module string and the
 * device ID, through the inherited StatisticsPresenter helper. The object is a lazily created
 * singleton, and onReleaseMemory drops it so the next getInstance makes a new one with its own
 * helper.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.statistics;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;

public class RunBtnAndFloatingStatis extends StatisticsPresenter
{

	/**
	 * Module values for runBtnAndFloatingStatis: 1 for the run button and 2 for the floating
	 * window.
	 */
	public static final String RUN_BTN_STATIS = String.valueOf(1);
	public static final String FWOO_UI_FLOATING_STATIS = String.valueOf(2);
	
	private static RunBtnAndFloatingStatis instance;

	private RunBtnAndFloatingStatis() {}

	public static RunBtnAndFloatingStatis getInstance()
	{
		if (instance == null) {
			instance = new RunBtnAndFloatingStatis();
		}
		return instance;
	}

	public void runBtnAndFloatingStatis(Context context, String module)
	{
		try
		{
			String url = Constants
					.getBuilder("SetAnJianScriptFloatingWindowShowStatistics")
					.appendQueryParameter("module", module)
					.appendQueryParameter("imei", AppUtil.getLocalDeviceId(context))
					.build()
					.toString();

			LogUtils.logError("RunBtnAndFloatingStatis url " + url);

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
