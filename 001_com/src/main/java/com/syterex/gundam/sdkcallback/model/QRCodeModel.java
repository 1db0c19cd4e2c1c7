/*
 * Resolves a scanned code. loadData takes a GetDataListener and the scan text, cuts the text down
 * to the extraction code and sends it. The parsed ResultWrapper of String is passed unchanged to
 * onSuccess, while a network error reports -1.
 */
package com.syterex.gundam.sdkcallback.model;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.model.request.SweepCodeRequestInfo;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

/**
 * 解析二维码
 *
 */

public class QRCodeModel implements IBaseModel {

	private GetDataListener iGetDataListener;
	private ActivityHttpHelper activityHttpHelper;
	private IUIDataListener mUiListener = new IUIDataListener() {

		@Override
		public void uiDataSuccess(Object response) {
			if (iGetDataListener != null) {
				// Unlike the list models, nothing checks the code or the data here, so the
				// listener receives the wrapper whatever its code.
				iGetDataListener.onSuccess(response);
			}
		}

		@Override
		public void uiDataError(VolleyError error) {
			if (iGetDataListener != null) {
				iGetDataListener.onFaulure(-1);
			}
		}
	};
	private IAnalysisJson mJson = new IAnalysisJson() {
		@Override
		public Object getData(String json) {
			Log.e("QRCode", "" + json);
			return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<String>>() {
			});
		}
	};

	@Override
	public IBaseModel loadData(Object... args) {
		iGetDataListener = (GetDataListener) args[0];
		// 实例化网络请求类
		if (activityHttpHelper == null) {
			activityHttpHelper = new ActivityHttpHelper(mUiListener, mJson);
		}
		SweepCodeRequestInfo requestInfo = new SweepCodeRequestInfo();
		// 生成请求参数
		String resultstr = (String) args[1];
		// Text that names the endpoint is cut to what follows the last '=', so
		// "ScanExtractionCode?c=AB12" becomes "AB12". Text without any '=' gives lastIndexOf -1,
		// plus 1 gives 0, so it stays whole.
		if (!TextUtils.isEmpty(resultstr) && resultstr.contains("ScanExtractionCode")) {
			resultstr = resultstr.substring(resultstr.lastIndexOf("=") + 1);
		}
		// Plain text, an empty string or null is sent as it is.
		requestInfo.ExtractionCode = resultstr;
		try {
			String prames = requestInfo.toPrames();
			String queryUrl = "http://app.codesvc.example/api/ScanExtractionCode" + "?" + prames;
			activityHttpHelper.sendGetRequest(this, queryUrl, 10000);
		} catch (Exception e) {
		}
		return this;
	}

	@Override
	public void stopRequest() {// 取消联网请求
		if (activityHttpHelper != null) {
			activityHttpHelper.stopRequest(this);
			iGetDataListener = null;
			activityHttpHelper = null;
		}
	}

}
