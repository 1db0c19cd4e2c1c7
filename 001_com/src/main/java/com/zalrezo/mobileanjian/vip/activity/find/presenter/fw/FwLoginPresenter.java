/*
 * Logs the user into the script SDK and then fetches their VIP status from the app server.
 * loginFwAccount skips the SDK login when MyFWConfig says it is removed; otherwise the SDK reply
 * decides: ReturnType 1 calls loginKick, 2 calls loginSuccess and then loginNewAjian, any other
 * value does nothing. loginNewAjian posts the user id and name with the base request parameters;
 * getDecodeResult unwraps the encoded reply and uiDataSuccess parses it as SLBaseResult. On code
 * 200 the VIP info is stored and an AnJianvipState event is posted; every other outcome is only
 * logged.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.fw;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwLoginInf;
import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserAjInfo;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.model.request.UserAjRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.utils.SLSignUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.tools.login.bean.LoginResultV1Info;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;

public class FwLoginPresenter extends BasicNetPresenter {

	public static final String TAG = "FwLoginPresenter";

	private FwLoginInf fwLoginAccount;

	public FwLoginPresenter(FwLoginInf fwLoginAccount) {
		this.fwLoginAccount = fwLoginAccount;
	}

	public void loginFwAccount() {
		// In the removed case the listener hears of success before the VIP request is sent; UserID
		// is parsed as a long, so a non-numeric id throws out of this method.
		if (MyFWConfig.get().isRemoveFw()){
			SlLog.i(TAG, "loginFwAccount --> remove fw ");
			fwLoginAccount.loginSuccess();
			loginNewAjian(Long.parseLong(UserInfoManager.getInstance().getUserInfo().UserID),
					UserInfoManager.getInstance().getUserInfo().UserName);
		}else {
			String userId = UserInfoManager.getInstance().getUserInfo().UserID;
			SlLog.i(TAG, "loginFwAccount --> userId=" + userId);

			String channel = BaseApplication.getInstance().getChannel();
			SyteRexManager.getInstance().loginSuccess(new GetDataListener() {
				@Override
				public void onSuccess(Object resultInfo) {
					SlLog.i(TAG, "loginFwAccount --> onSuccess");
					LoginResultV1Info loginResultV1Info = (LoginResultV1Info) resultInfo;
					// ReturnType 1 means the account was kicked; the VIP request is sent only for
					// 2.
					if (loginResultV1Info.ReturnType == 1) {
						fwLoginAccount.loginKick(loginResultV1Info);
					} else if (loginResultV1Info.ReturnType == 2) {
						fwLoginAccount.loginSuccess();

						loginNewAjian(Long.parseLong(UserInfoManager.getInstance().getUserInfo().UserID),
								UserInfoManager.getInstance().getUserInfo().UserName);
					}
				}

				@Override
				public void onFaulure(int i) {
					SlLog.i(TAG, "loginFwAccount --> onFaulure i=" + i);
					fwLoginAccount.loginFailure();
				}
			}, userId, channel);
		}
	}

	/**
	 * Errors while building or sending the request are only logged; the caller is never told of
	 * failure.
	 */
	public void loginNewAjian(long userId, String userName) {
		SlLog.d(TAG, "loginNewAjian");
		try {
			SLBaseRequestInfo sLBaseRequestInfo = VariableAndConstantsManager.getInstance()
					.getBaseRequestParams(BaseApplication.getInstance());
			UserAjRequestInfo userAjRequestInfo = new UserAjRequestInfo(sLBaseRequestInfo);
			userAjRequestInfo.setUserName(userName);
			userAjRequestInfo.setUcId(userId);
			mHttpHelper.sendPostRequest(BaseApplication.getInstance(), "https://api2.loginhost.example/AjApp/AjLogin",
					VariableAndConstantsManager.getInstance().toMapPrams(userAjRequestInfo));
		} catch (Exception e) {
			e.printStackTrace();
			SlLog.d(TAG, "getAdStatus --> ex=" + e.getMessage());
		}
	}

	@Override
	public Object getData(String result) {
		// Returns the decoded string, or null if the body was missing or could not be decoded.
		return getDecodeResult(result);
	}

	@Override
	public void uiDataSuccess(Object object) {
		try {
			if (object != null) {
				// The anonymous TypeToken subclass keeps the generic type, so Gson can build
				// UserAjInfo inside SLBaseResult.
				Type type = new TypeToken<SLBaseResult<UserAjInfo>>() {
				}.getType();
				SLBaseResult<UserAjInfo> sLBaseResult = new Gson().fromJson((String) object, type);
				if (sLBaseResult != null) {
					// Only code 200 is success; other codes log the server message and leave the
					// stored VIP info as it was.
					if (sLBaseResult.getCode() == 200) {
						UserInfoManager.getInstance().setUserAjVipInfo(sLBaseResult.getData());
						// Posted after the info is stored, so subscribers read the new VIP state.
						EventBus.getDefault().post(new Event.AnJianvipState());
					} else {
						SlLog.i(TAG, "code->error==" + sLBaseResult.getMessage());
					}
				}
			} else {
				SlLog.i(TAG, "web无数据");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void uiDataError(VolleyError volleyError) {
		SlLog.i(TAG, "uiDataError --> error=" + volleyError.getMessage());
	}

	/**
	 * The body is decoded in two steps: Gson reads a BaseInfo, then SLSignUtil.decode combines its
	 * Data and R fields; any exception leaves msg null.
	 */
	private String getDecodeResult(String result) {
		String msg = null;
		if (result != null) {
			try {
				BaseInfo resultinfo = new Gson().fromJson(result, BaseInfo.class);
				msg = SLSignUtil.decode(resultinfo.Data, resultinfo.R);
				SlLog.d(TAG, "getDecodeResult -> result=" + msg);
			} catch (Exception ex) {
				ex.printStackTrace();
				SlLog.d(TAG, "getDecodeResult -> ex=" + ex.getMessage());
			}
		}
		return msg;
	}

}
