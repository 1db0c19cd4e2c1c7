/*
 * Asks the server by GET for the entrance data of one module and reports the outcome to the
 * FwAuxiliaryAndJumpInf given to the constructor. The reply text is turned into
 * FwAuxiliaryAndJumpInfo by parsData and handed to uiDataSuccess. Success is reported only for a
 * non-null reply whose Code is "1". A non-"1" code, a null result, a network error or an exception
 * while sending all report failure with the module value.
 */
package com.zalrezo.mobileanjian.activity.find;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwAuxiliaryAndJumpInf;
import com.zalrezo.mobileanjian.activity.find.model.response.FwAuxiliaryAndJumpInfo;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;

public class FwAuxiliaryAndJumpPresenter {

	/**
	 * Replaced on each pushFwEntranceSwitch call, so onCancel stops only the most recent request.
	 */
	private ActivityHttpHelper mHttpHelper;

    private FwAuxiliaryAndJumpInf auxiliaryAndJumpInf;

    public FwAuxiliaryAndJumpPresenter(FwAuxiliaryAndJumpInf auxiliaryAndJumpInf) {
        this.auxiliaryAndJumpInf = auxiliaryAndJumpInf;
    }

    /**
     * @param value 入口模块，作为 "module" 参数提交
     */
    public void pushFwEntranceSwitch(Context mContext, String value) {
        String url = Constants.getBuilder("GetAnJianPushHoneycombEntrance").appendQueryParameter("module", value).build().toString();
        LogUtils.logError("FwAuxiliaryAndJumpPresenter :" + url);
        try {
        	mHttpHelper=new ActivityHttpHelper(new IUIDataListener() {
	            @Override
	            public void uiDataSuccess(Object object) {
	                FwAuxiliaryAndJumpInfo info = (FwAuxiliaryAndJumpInfo) object;
	                if (info != null && info.Code.equals("1")) {
	                    // Copies the requested module into Data.Source before Data is passed to
	                    // the listener.
	                    info.Data.Source = value;
	                    auxiliaryAndJumpInf.onSuccessFwAuxiliary(info.Data);
	                } else {
	                    auxiliaryAndJumpInf.onFailureFwAuxiliary(value);
	                }
	            }

	            @Override
	            public void uiDataError(VolleyError error) {
	                auxiliaryAndJumpInf.onFailureFwAuxiliary(value);
	            }
        	}, new IAnalysisJson() {
                @Override
                public Object getData(String data) {
                    LogUtils.logError("FwAuxiliaryAndJumpPresenter getData:" + data);
                    return GsonExUtil.parsData(data, FwAuxiliaryAndJumpInfo.class);
                }
            });
        	mHttpHelper.sendGetRequest(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or sending the request is passed on as a failure callback
            // instead of escaping to the caller.
            auxiliaryAndJumpInf.onFailureFwAuxiliary(value);
        }
    }
    
    public void onCancel() {
		if (mHttpHelper != null) {
			mHttpHelper.stopRequest();
		}
	}
}
