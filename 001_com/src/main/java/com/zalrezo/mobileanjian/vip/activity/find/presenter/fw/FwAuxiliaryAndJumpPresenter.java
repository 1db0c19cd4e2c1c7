/*
 * Asks the server whether an entrance is enabled for one module and reports the answer through
 * FwAuxiliaryAndJumpInf. pushFwEntranceSwitch records the module as source and sends a GET through
 * the inherited mHttpHelper. The overrides parse the reply into FwAuxiliaryAndJumpInfo and report
 * success only for Code "1", after tagging Data with the source. Since source is one field,
 * overlapping calls report the source of the latest call.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.fw;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.inf.fw.FwAuxiliaryAndJumpInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwAuxiliaryAndJumpInfo;
import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;

public class FwAuxiliaryAndJumpPresenter extends BasicNetPresenter {

	private FwAuxiliaryAndJumpInf auxiliaryAndJumpInf;

	/**
	 * Kept so each callback can say which module it answers for.
	 */
	private String source;

	public FwAuxiliaryAndJumpPresenter(FwAuxiliaryAndJumpInf auxiliaryAndJumpInf) {
		this.auxiliaryAndJumpInf = auxiliaryAndJumpInf;
	}


	/**
	 * @param source 数据来源
	 */
	public void pushFwEntranceSwitch(Context context, String source) {
		this.source = source;
		// The endpoint name is turned into a URL with the module as its only added query
		// parameter.
		String url = Constants.getBuilder("GetAnJianPushHoneycombEntrance")
				.appendQueryParameter("module", source).build().toString();

		LogUtils.logError("FwAuxiliaryAndJumpPresenter :" + url);
		try {
			mHttpHelper.sendGetRequest(context, url);
		} catch (Exception e) {
			e.printStackTrace();
			auxiliaryAndJumpInf.onFailureFwAuxiliary(source);
		}

	}


	public void onCancel() {
		if (mHttpHelper != null) {
			mHttpHelper.stopRequest();
		}
	}

	@Override
	public Object getData(String result) {
		LogUtils.logError("FwAuxiliaryAndJumpPresenter getData:" + result);
		return GsonExUtil.parsData(result, FwAuxiliaryAndJumpInfo.class);
	}

	@Override
	public void uiDataSuccess(Object o) {
		FwAuxiliaryAndJumpInfo auxiliaryAndJumpInfo = (FwAuxiliaryAndJumpInfo) o;

		// Code is compared as the string "1"; any other value, or a null parse, counts as failure.
		if (auxiliaryAndJumpInfo != null && auxiliaryAndJumpInfo.Code.equals("1")) {
			auxiliaryAndJumpInfo.Data.Source = source;
			auxiliaryAndJumpInf.onSuccessFwAuxiliary(auxiliaryAndJumpInfo.Data);
		} else {
			auxiliaryAndJumpInf.onFailureFwAuxiliary(source);
		}
	}

	@Override
	public void uiDataError(VolleyError volleyError) {
		auxiliaryAndJumpInf.onFailureFwAuxiliary(source);
	}
}
