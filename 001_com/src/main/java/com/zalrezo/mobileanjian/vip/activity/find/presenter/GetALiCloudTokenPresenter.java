/*
 * Requests a cloud storage token for remote debugging and reports the outcome to a
 * GetALiCloudTokenView. getALiCloudToken builds the request from the base request parameters plus
 * the stored user's ID and posts it through the inherited mHttpHelper. getData turns the response
 * body into a decoded string with SLSignUtil. uiDataSuccess parses that string as
 * SLBaseResult<ALiCloudInfo>: code 200 means success, and any other code is passed to the failure
 * callback. Failures that carry no server code report ApiConstants.currentIndex as their code.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.request.BaseRDInfo;
import com.zalrezo.mobileanjian.vip.remotedebugging.interfaces.GetALiCloudTokenView;
import com.zalrezo.mobileanjian.vip.utils.SLSignUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.utils.Util;
import app.network.config.ApiConstants;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GetALiCloudTokenPresenter extends BasicNetPresenter{
	
	public static final String TAG = "GetALiCloudTokenPresenter";

	/**
	 * May be null; every callback checks it before use.
	 */
	private GetALiCloudTokenView 		mView;
	
	public GetALiCloudTokenPresenter(GetALiCloudTokenView view) {
		this.mView = view;
	}

	@Override
	public Object getData(String model) {
		SlLog.i(TAG, "getData --> json=" + model);
		// uiDataSuccess casts what it receives to String, so it relies on this decoded JSON text.
		return SLSignUtil.decodeResult(model);
	}

	@Override
	public void uiDataSuccess(Object object) {
		SlLog.i(TAG, "uiDataSuccess --> object=" + object);
		// Any exception, such as bad JSON or a non-String object, is printed and reported to the
		// view as a failure. A null object (a body that could not be decoded) is reported as empty data.
		try {
			if (object != null) {
				String json = (String) object;

				if (json != null) {
					// The anonymous TypeToken subclass keeps the generic argument, so Gson builds
					// ALiCloudInfo objects instead of plain maps.
					Type type = new TypeToken<SLBaseResult<ALiCloudInfo>>() {}.getType();
					SLBaseResult<ALiCloudInfo> baseResult = new Gson().fromJson(json, type);

					if (baseResult != null) {
						int code = baseResult.getCode();

						// Only 200 counts as success; any other code is passed on with the
						// server's own message.
						if (code == 200) {
							if (mView != null) {
								mView.getALiCloudTokenSuccess(baseResult);
							}
						}else {
							if (mView != null) {
								mView.getALiCloudTokenFailure(code, baseResult.getMessage());
							}
						}
					}else {
						// Gson returns null for an empty JSON string, which lands here as a parse
						// error.
						if (mView != null) {
							mView.getALiCloudTokenFailure(ApiConstants.currentIndex, "解析出错！");
						}
					}
				} else {
					if (mView != null) {
						mView.getALiCloudTokenFailure(ApiConstants.currentIndex, "后台返回数据为空！");
					}
				}
			} else if (mView != null) {
				mView.getALiCloudTokenFailure(ApiConstants.currentIndex, "后台返回数据为空！");
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (mView != null) {
				mView.getALiCloudTokenFailure(ApiConstants.currentIndex, "解析出错！");
			}
		}
	}

	@Override
	public void uiDataError(VolleyError error) {
		SlLog.i(TAG, "uiDataError --> error=" + error.getMessage());

		if (mView != null) {
			mView.getALiCloudTokenFailure(ApiConstants.currentIndex, "请求数据失败！");
		}
	}
	
	/**
	 * 对返回的数据进行解析，并返回解码之后的结果
	 */
	private String getDecodeResult(String json) {
		String result = null;

		if (json != null) {
			try {
				Gson gson = new Gson();
				BaseInfo baseInfo = gson.fromJson(json, BaseInfo.class);
				result = SLSignUtil.decode(baseInfo.Data, baseInfo.R);
				SlLog.d(TAG, "getDecodeResult -> result=" + result);
			} catch (Exception e) {
				e.printStackTrace();
				SlLog.d(TAG, "getDecodeResult -> ex=" + e.getMessage());
			}
		}
		return result;
	}

	public void getALiCloudToken(final Context context) {
		try {
			SlLog.i(TAG, "getALiCloudToken --> ");
			SLBaseRequestInfo baseRequestParams = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);
			BaseRDInfo baseRDInfo = new BaseRDInfo(baseRequestParams);
			// User info is read back from stored preferences; if none is stored, no request is
			// sent and the view is not told.
			UserInfo userInfo = (UserInfo) Util.jsonToClass(context, "share_file_name",
					"key_user_info;");

			if (userInfo != null) {
				baseRDInfo.setUCID(userInfo.UserID);
				SlLog.i(TAG, "getALiCloudToken --> url=https://api2.service.example/AjApp/AliCloudGetStorageToken, UCID=" + userInfo.UserID);
				// The request body is the map built from baseRDInfo, which holds the base
				// parameters plus the UCID.
				mHttpHelper.sendPostRequest(context, "https://api2.service.example/AjApp/AliCloudGetStorageToken", VariableAndConstantsManager.getInstance().toRemoteDebuggingMapPrams(baseRDInfo));
			}else {
				SlLog.i(TAG, "getALiCloudToken --> user id 为空");
			}
		} catch (Exception e) {
			// An exception here is only logged; the view gets no failure callback.
			SlLog.i(TAG, "getALiCloudToken --> ex=" + e.getMessage());
			e.printStackTrace();
		}
	}
}
