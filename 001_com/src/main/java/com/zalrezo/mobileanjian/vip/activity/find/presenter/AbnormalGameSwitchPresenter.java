/*
 * Requests the switch info for one source and reports the outcome to an AbNormalSwitchInf.
 * abNormalGameSwitch stores the source and sends a GET with it as the title parameter. getData
 * parses the reply, and uiDataSuccess or uiDataError turn it into onSuccessSwitch, with the source
 * attached to the data, or into onFailureSwitch. A second call before the first returns replaces
 * the stored source that both replies report.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.inf.AbNormalSwitchInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AbnormalGameSwitchInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ResultDataInfo;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;

/**
 * 异形游戏开关请求
 */

public class AbnormalGameSwitchPresenter extends BasicNetPresenter {
    private AbNormalSwitchInf abNormalSwitchInf;
    private String source;//请求来源

    public AbnormalGameSwitchPresenter(AbNormalSwitchInf switchInf) {
        abNormalSwitchInf = switchInf;
    }

    public void abNormalGameSwitch(Context context, String sourceRequest) {
        this.source = sourceRequest;
        String url = Constants.getBuilder("GetGamePopularize")
                .appendQueryParameter("title", sourceRequest)
                .build().toString();
        // An exception while sending is reported at once as a failure for this source.
        try {
            mHttpHelper.sendGetRequest(context, url);
        } catch (Exception e) {
            e.printStackTrace();
            abNormalSwitchInf.onFailureSwitch(source);
        }
    }

    public void onCancel() {
        if (mHttpHelper != null) {
            mHttpHelper.stopRequest();
        }
    }

    @Override
    public Object getData(String result) {
        return GsonExUtil.parsData(result, ResultDataInfo.class);
    }

    @Override
    public void uiDataSuccess(Object object) {
        ResultDataInfo mInfo = (ResultDataInfo) object;
        // A null parse result and any Code other than "1" are both reported as a failure.
        if (mInfo == null || !mInfo.Code.equals("1")) {
            abNormalSwitchInf.onFailureSwitch(source);
            return;
        }
        // The source is copied into the data so that the receiver can record where the request
        // came from.
        mInfo.Data.source = source;
        abNormalSwitchInf.onSuccessSwitch(mInfo.Data);
    }

    @Override
    public void uiDataError(VolleyError error) {
        abNormalSwitchInf.onFailureSwitch(source);
    }
}
