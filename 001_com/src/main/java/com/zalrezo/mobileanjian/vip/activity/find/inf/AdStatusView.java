package com.zalrezo.mobileanjian.vip.activity.find.inf;

import com.zalrezo.mobileanjian.vip.model.response.AdStatusData;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;

/***
 *****广告状态相关接口
 */
public interface AdStatusView {

    /**
     * AdStatusPresenter calls this only when the parsed result code is 200.
     */
    void getAdStatusSuccess(SLBaseResult<AdStatusData> adStatusDataSLResult);

    void getAdStatusFailure(int code, String message);

}
