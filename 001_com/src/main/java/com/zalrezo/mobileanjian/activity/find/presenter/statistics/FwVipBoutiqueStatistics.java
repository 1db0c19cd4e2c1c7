/*
 * Reports a click on a boutique tool entry with its module, title and device ID through the
 * inherited StatisticsPresenter helper. The instance is a lazily created singleton cleared by
 * onReleaseMemory, and after clearing, getInstance builds a new instance with a new HTTP helper.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.statistics;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;

public class FwVipBoutiqueStatistics extends StatisticsPresenter
{
    private static FwVipBoutiqueStatistics instance;

    /**
     * Module value for a recommend-tool click, stored as a string so it can be used directly as a
     * query parameter.
     */
    public static final String RECOMMEND_TOOL_CLICK_STATIS = String.valueOf(1);

	private FwVipBoutiqueStatistics() {}

    public static FwVipBoutiqueStatistics getInstance()
    {
        if (instance == null) {
            instance = new FwVipBoutiqueStatistics();
        }
        return instance;
    }
    
    public void fwVipBoutiqueClickStatistics(Context context, String module, String title)
    {
    	try
    	{
    		String url = Constants
					.getBuilder("SetHoneycombClickStatistics")
					.appendQueryParameter("module", module)
					.appendQueryParameter("imei", AppUtil.getLocalDeviceId(context))
					.appendQueryParameter("title", title)
					.build()
					.toString();
			
			LogUtils.logError("FwVipBoutiqueStatistics fwVipBoutiqueClickStatistics url " + url);
			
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
