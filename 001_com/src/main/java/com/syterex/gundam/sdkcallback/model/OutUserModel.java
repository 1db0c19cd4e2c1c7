/*
 * Sends a mutual-kick request for a user id, session id and auto-login token. A reply with code 1
 * is treated as a login: the LoginResultV1Info is recorded through LoginManager and passed to
 * onSuccess. Any other code, a null parse result or a network error reports -1.
 */
package com.syterex.gundam.sdkcallback.model;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.tools.login.bean.LoginResultV1Info;
import com.syterex.gundam.tools.login.bean.request.MutualKickRequestInfo;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

/**
 * 剔除用户Model
 *
 */

public class OutUserModel implements IBaseModel {

	private GetDataListener iGetDataListener;
	private ActivityHttpHelper mActivityHttpHelper;

	@Override
	public IBaseModel loadData(Object... args) {
		try {
			// All four args are cast inside the try, in the order listener, Long UserID, String
			// SessionId, String AutoLoginToken. A bad argument is printed and no request goes out.
			iGetDataListener = (GetDataListener) args[0];
			if (mActivityHttpHelper == null) {
				mActivityHttpHelper = new ActivityHttpHelper(mOutUserListener,
						mJOutUserson);
			}
			MutualKickRequestInfo requestInfo = new MutualKickRequestInfo();
			requestInfo.UserID = (Long) args[1];
			requestInfo.SessionId = (String) args[2];
			requestInfo.AutoLoginToken = (String) args[3];
			String prames = requestInfo.toPrames();
			String queryUrl = "http://app.scriptsvc.example/api/MutualKick" + "?" + prames;
			mActivityHttpHelper.sendGetRequest(this, queryUrl,
					10000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public void stopRequest() {
		if (mActivityHttpHelper != null) {
			mActivityHttpHelper.stopRequest(this);
			mActivityHttpHelper = null;
			iGetDataListener = null;
		}
	}

	/**
	 * Field initializers run when the object is built, so these listeners exist before any
	 * loadData even though they are declared below it.
	 */
	private IUIDataListener mOutUserListener = new IUIDataListener() {

		@Override
		public void uiDataSuccess(Object response) {
			if (iGetDataListener != null) {
				@SuppressWarnings("unchecked")
				ResultWrapper<LoginResultV1Info> ally = (ResultWrapper<LoginResultV1Info>) response;
				// Code 1 is the only success value checked; every other code goes to onFaulure(-1)
				// and the reply is discarded.
				if (ally != null && ally.getCode() == 1) {
					LoginResultV1Info t = ally.getData();
					// LoginManager is updated before the listener runs, so the listener's callback
					// already sees the new login state.
					LoginManager.getInstance().loginSuccess(t, 1);
					iGetDataListener.onSuccess(t);
				} else {
					iGetDataListener.onFaulure(-1);
				}
			}
		}

		@Override
		public void uiDataError(VolleyError e) {
			if (iGetDataListener != null) {
				iGetDataListener.onFaulure(-1);
			}
		}
	};

	private IAnalysisJson mJOutUserson = new IAnalysisJson() {
		@Override
		public Object getData(String json) {
			return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<LoginResultV1Info>>() {
			});
		}
	};

}
