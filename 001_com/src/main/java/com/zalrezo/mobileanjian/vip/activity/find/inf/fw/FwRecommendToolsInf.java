package com.zalrezo.mobileanjian.vip.activity.find.inf.fw;

import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsData;

/**
 * Function:八卦 点赞工具接口
 */

public interface FwRecommendToolsInf {
	/**
	 * Success delivers the tools data; failure carries no detail.
	 */
	void onObtainDataSuccess(FwRecommendToolsData recommendToolsData);

	void onObtainDataFailure();
}
