/*
 * Asks the server, through the inherited mHttpHelper, for the push entrance settings of one
 * module. It reports the result to FwAuxiliaryAndJumpInf. The module value is remembered in source
 * so success and failure callbacks can say which module they belong to. getData parses the reply
 * into FwAuxiliaryAndJumpInfo before uiDataSuccess runs.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.fw;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwAuxiliaryAndJumpInf;
import com.zalrezo.mobileanjian.activity.find.model.response.FwAuxiliaryAndJumpInfo;
import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;

/**
 * 方沃推送开关
 */
public class FwAuxiliaryAndJumpPresenter extends BasicNetPresenter {

    private FwAuxiliaryAndJumpInf auxiliaryAndJumpInf;
    /**
     * Module of the most recent request; a second call before the first reply arrives overwrites
     * it, so both replies are tagged with the newer module.
     */
    private String source;

    public FwAuxiliaryAndJumpPresenter(FwAuxiliaryAndJumpInf auxiliaryAndJumpInf) {
        this.auxiliaryAndJumpInf = auxiliaryAndJumpInf;
    }

    /**
     * 方沃推送开关
     */
    public void pushFwEntranceSwitch(Context mContext,String value){
        source = value;
        String url = Constants.getBuilder("GetAnJianPushHoneycombEntrance")
                .appendQueryParameter("module",value)
                .build().toString();
        LogUtils.logError("FwAuxiliaryAndJumpPresenter :"+url);
        try {
            mHttpHelper.sendGetRequest(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
            // A send failure is reported right away with the given value, because no network
            // callback will follow.
            auxiliaryAndJumpInf.onFailureFwAuxiliary(value);
        }
    }

    public void onCancel() {
        if (mHttpHelper != null) {
            mHttpHelper.stopRequest();
        }
    }

    @Override
    public Object getData(String json) {
        LogUtils.logError("FwAuxiliaryAndJumpPresenter getData:"+json);
        return GsonExUtil.parsData(json, FwAuxiliaryAndJumpInfo.class);
    }

    @Override
    public void uiDataSuccess(Object object) {
        FwAuxiliaryAndJumpInfo response = (FwAuxiliaryAndJumpInfo) object;
        // Success needs a non-null response whose Code is the string "1"; anything else goes to
        // the failure callback with the stored module.
        if (null != response && response.Code.equals("1")) {
            // The module is copied into the returned data so the listener can match it to its
            // request.
            response.Data.Source = source;
            auxiliaryAndJumpInf.onSuccessFwAuxiliary(response.Data);
        } else {
            auxiliaryAndJumpInf.onFailureFwAuxiliary(source);
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        auxiliaryAndJumpInf.onFailureFwAuxiliary(source);
    }

}
