/*
 * Sends a click count for an auxiliary entrance, keyed by a module string, through the inherited
 * StatisticsPresenter helper, and swallows any exception raised while building or sending.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.statistics;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.utils.LogUtils;

public class CLCAndRecordClickStatis extends StatisticsPresenter
{

	/**
	 * 脚本记录&CLC推送辅助区入口点击统计
	 */
	public void auxiliaryEntranceClickStatis(Context context,String module)
	{
		try
		{
			String url = Constants
					.getBuilder("SetAnJianPushHoneycombEntranceClickCount")
					.appendQueryParameter("module", module)
					.build()
					.toString();
			
			LogUtils.logError("CLCAndRecordClickStatis url " + url);
			
			mHttpHelper.sendGetRequest(context, url);
		}
		catch (Exception e)
		{

		}
	}
}
