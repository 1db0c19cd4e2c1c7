/*
 * Callback contract for ad report results: the parsed payload comes back on success, and a code
 * with a message comes back on failure.
 */
package com.zalrezo.mobileanjian.activity.find.inf;

import com.zalrezo.mobileanjian.model.response.AdStatusData;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;

/***
 *****穿山甲广告上报相关接口
 */
public interface PangolinAdReportView {

    void getAdStatusSuccess(SLBaseResult<AdStatusData> adStatusDataSLResult);

    void getAdStatusFailure(int code, String message);

}
