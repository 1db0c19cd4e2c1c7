/*
 * Queries the GetGamePopularize endpoint with the search text as its title parameter and reports
 * the outcome to an AbNormalSwitchInf listener. The response is parsed into a ResultDataInfo. When
 * its Code is "1", the Data is tagged with the search text and passed to onSuccessSwitch.
 * Otherwise, and on network errors or exceptions while building or sending, onFailureSwitch gets
 * the search text. The latest helper is kept so onCancel can stop it.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.statistics;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.activity.find.inf.AbNormalSwitchInf;
import com.zalrezo.mobileanjian.activity.find.model.bean.ResultDataInfo;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;

/**
 * 获取异常页面
 */

public class AbnormalGameSwitchPresenter {
    private AbNormalSwitchInf abNormalSwitchInf;

    /**
     * Holds only the helper of the most recent request; each call replaces it, so onCancel stops
     * just that one.
     */
    private ActivityHttpHelper activityHttpHelper;

    public AbnormalGameSwitchPresenter(AbNormalSwitchInf abNormalSwitchInf) {
        this.abNormalSwitchInf = abNormalSwitchInf;
    }

    /**
     * 异常页面跳转的接口
     */
    public void abNormalGameSwitch(Context mContext, final String sourceRequest) {
        final String url = Constants.getBuilder("GetGamePopularize").appendQueryParameter("title", sourceRequest).build().toString();
        try {
            activityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object o) {
                    ResultDataInfo resultDataInfo = (ResultDataInfo) o;
                    // Only Code "1" counts as success; a null result or any other code reports
                    // failure.
                    if (resultDataInfo != null && resultDataInfo.Code.equals("1")) {
                        // Copies the original search text into the data so the listener knows
                        // which query it answers.
                        resultDataInfo.Data.source = sourceRequest;
                        abNormalSwitchInf.onSuccessSwitch(resultDataInfo.Data);
                    } else {
                        abNormalSwitchInf.onFailureSwitch(sourceRequest);
                    }
                }

                @Override
                public void uiDataError(VolleyError volleyError) {
                    abNormalSwitchInf.onFailureSwitch(sourceRequest);
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String data) {
                    // Runs on the raw response text; what it returns is the object uiDataSuccess
                    // receives.
                    return GsonExUtil.parsData(data, ResultDataInfo.class);
                }
            });

            activityHttpHelper.sendGetRequest(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
            // Errors while creating or sending the request still reach the listener as a failure.
            abNormalSwitchInf.onFailureSwitch(sourceRequest);
        }
    }

    public void onCancel() {
        // Null until abNormalGameSwitch has run, so cancelling before any request does nothing.
        if (activityHttpHelper != null) {
            activityHttpHelper.stopRequest();
        }
    }

}
