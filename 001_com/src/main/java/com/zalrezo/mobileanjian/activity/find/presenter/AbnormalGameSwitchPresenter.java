/*
 * Asks the server whether the floating image should be shown for a source and passes the answer to
 * an AbNormalSwitchInf. abNormalGameSwitch stores the source and sends a GET to GetGamePopularize
 * with the source as the title parameter. getData parses the body into ResultDataInfo, and
 * uiDataSuccess or uiDataError reports back with the stored source.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.activity.find.inf.AbNormalSwitchInf;
import com.zalrezo.mobileanjian.activity.find.model.bean.ResultDataInfo;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;

/**
 * 异类游戏图标
 */

public class AbnormalGameSwitchPresenter extends BasicNetPresenter {

    private AbNormalSwitchInf abNormalSwitchInf;
    /**
     * Only the latest source is kept, so if two requests overlap, both replies report the newer
     * source.
     */
    private String source;//控制判断哪个页面去显示隐藏Message

    public AbnormalGameSwitchPresenter(AbNormalSwitchInf abNormalSwitchInf) {
        this.abNormalSwitchInf = abNormalSwitchInf;
    }

    /**
     * 异类游戏Switch接口
     *
     * @param mContext
     */
    public void abNormalGameSwitch(Context mContext, String source) {
        this.source = source;
        String url = Constants.getBuilder("GetGamePopularize")
                .appendQueryParameter("title", source).build().toString();
        try {
            mHttpHelper.sendGetRequest(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
            // If sending throws, the failure is reported at once with the same source.
            abNormalSwitchInf.onFailureSwitch(source);
        }
    }

    public void onCancel() {
        if (mHttpHelper != null) {
            mHttpHelper.stopRequest();
        }
    }

    @Override
    public Object getData(String data) {
        return GsonExUtil.parsData(data, ResultDataInfo.class);
    }

    @Override
    public void uiDataSuccess(Object object) {
        ResultDataInfo abnormalGameSwitchInfo = (ResultDataInfo) object;
        // Only Code "1" counts as success, and the source is copied onto the payload so the
        // listener can record it. Any other code, or a null parse, goes to onFailureSwitch.
        if (abnormalGameSwitchInfo != null && abnormalGameSwitchInfo.Code.equals("1")) {
            abnormalGameSwitchInfo.Data.source = source;
            abNormalSwitchInf.onSuccessSwitch(abnormalGameSwitchInfo.Data);
        } else {
            abNormalSwitchInf.onFailureSwitch(source);
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        abNormalSwitchInf.onFailureSwitch(source);
    }

}
