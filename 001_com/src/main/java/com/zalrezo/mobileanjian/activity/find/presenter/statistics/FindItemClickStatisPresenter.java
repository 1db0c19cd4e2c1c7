/*
 * Reports a click on a find-page item with its module number, its title and the device ID from
 * AppUtil, sent through the inherited StatisticsPresenter helper. The MODULE constants give the
 * module values.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.statistics;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;

public class FindItemClickStatisPresenter extends StatisticsPresenter
{
	public static final int MODULE_MY_GAME = 1;
	public static final int MODULE_RECOMMEND_TOOL = 2;
	public static final int MODULE_RECOMMEND_GAME = 3;

	public void findItemClickStatistics(Context context, int module, String appName)
	{
		try
		{
			String url = Constants
					.getBuilder("SetAnJianFindHomePageClickStatistics")
					.appendQueryParameter("module", String.valueOf(module))
					.appendQueryParameter("title", appName)
					.appendQueryParameter("imei", AppUtil.getLocalDeviceId(context))
					.build()
					.toString();

			LogUtils.logError("FindItemClickStatisPresenter findItemClickStatistics url " + url);

			mHttpHelper.sendGetRequest(context, url);
		}
		catch (Exception e)
		{

		}
	}

    /**
     * Returns null as the base class does, so a reply produces no parsed data.
     */
    @Override
    public Object getData(String json) {
        return null;
    }
}
