/*
 * Reports find-page display events. findPageModuleDisStatis counts which module was shown, and
 * findPageSpecificTypeDisStatis counts shown recommended items, both tagged with the device ID and
 * sent through the inherited StatisticsPresenter helper. The object is a lazily created singleton,
 * and onReleaseMemory drops it so the next getInstance builds a new one.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.statistics;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;

public class FindPageDisplayStatistics extends StatisticsPresenter
{

	private static FindPageDisplayStatistics instance;

	/**
	 * Module values for findPageModuleDisStatis, held as strings because they go straight into the
	 * query.
	 */
	public static final String FIND_PAGE_WHOLE = String.valueOf(0);
	public static final String FIND_PAGE_MY_GAME = String.valueOf(1);
	public static final String FIND_PAGE_RECOMMEND_TOOL = String.valueOf(2);
	public static final String FIND_PAGE_RECOMMEND_GAME = String.valueOf(3);

    public static final String FIND_PAGE_TYPE_FWOO_SCRIPT = String.valueOf(1);//动作
    public static final String FIND_PAGE_TYPE_ANJIAN_GAME = String.valueOf(2);//游戏

	private FindPageDisplayStatistics() {}

	public static FindPageDisplayStatistics getInstance()
	{
		if (instance == null) {
			instance = new FindPageDisplayStatistics();
		}
		return instance;
	}

	public void findPageModuleDisStatis(Context context, String module)
	{
		try
		{
			String url = Constants
					.getBuilder("SetAnJianFindHomePageShowStatistics")
					.appendQueryParameter("module", module)
					.appendQueryParameter("imei", AppUtil.getLocalDeviceId(context))
					.build()
					.toString();

			LogUtils.logError("FindPageDisplayStatistics findPageModuleDisStatis url " + url);

			mHttpHelper.sendGetRequest(context, url);
		}
		catch (Exception e)
		{

		}
	}

    /**
     * Differs from findPageModuleDisStatis only in the endpoint name, and a failure in either
     * method is swallowed.
     */
    public void findPageSpecificTypeDisStatis(Context context, String module)
    {
        try
        {
            String url = Constants
                    .getBuilder("SetAnJianFindHomePageRecommendedGameShowStatistics")
                    .appendQueryParameter("module", module)
                    .appendQueryParameter("imei", AppUtil.getLocalDeviceId(context))
                    .build()
                    .toString();

            LogUtils.logError("FindPageDisplayStatistics findPageSpecificTypeDisStatis url " + url);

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
