/*
 * Holds the process-wide user state reached through getInstance: the UserInfo record, VIP info,
 * developer config and assorted flags. UserInfo is stored as a serialized object in the
 * "share_file_name" preferences. readUserInfo loads it, writeUserInfo saves it and
 * clearShareUserInfo blanks it, and the checks here treat a null userInfo as logged out. Real-name
 * status is taken from the cached record first and is only asked of the auth server when the
 * cached value is not 1. The server's answer is written back into the in-memory record.
 * initDevConfig fetches the developer config and posts a RefreshEvent when it arrives.
 */
package com.zalrezo.mobileanjian.vip.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.bean.DevConfig;
import com.zalrezo.mobileanjian.vip.model.bean.UserAjInfo;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.mobileanjian.vip.model.request.DevFastConfigRequestInfo;
import com.zalrezo.mobileanjian.vip.model.request.RealNameAuthCheckRequest;
import com.zalrezo.mobileanjian.vip.model.response.BaseResponse;
import com.zalrezo.mobileanjian.vip.model.response.ConfigDevelopInfo;
import com.zalrezo.mobileanjian.vip.model.response.DevConfigResponse;
import com.zalrezo.mobileanjian.vip.model.response.RealNameAuthCheckResultInfo;

import app.http.VolleyRequester;
import app.http.callback.ResponseCallback;
import app.http.callback.DataParser;
import app.event.ActionEvents;
import app.util2.PrefsUtil;
import app.util2.JsonUtil;
import app.util2.AndroidUtils2;

import ad.sdk.AdManager;
import com.zalrezo.share.Encrypt.SLDesUtil;

import de.greenrobot.event.EventBus;

import java.util.UUID;

public class UserInfoManager {

    /**
     * Reads only the cached flag and makes no request. With no user loaded it returns false.
     */
    public boolean isRealNameVerified() {
        if (userInfo == null) {
            return false;
        }
        return userInfo.isrealname == 1;
    }

    /**
     * Changes only the in-memory record and does nothing when no user is loaded. Nothing is
     * persisted here.
     */
    public void setRealNameVerified(boolean isRealNameVerified) {
        if (userInfo == null) {
            return;
        }
        userInfo.isrealname = isRealNameVerified ? 1 : 0;
    }

    /**
     * 用户中心实名认证检测
     */
    public void isRealNameVerified(final RealNameAuthCheckCallBack realNameAuthCheckCallBack) {
        // With no callback the check is skipped entirely. A null user answers false, and a cached
        // value of 1 answers true without any request.
        if (realNameAuthCheckCallBack == null) {
            return;
        }
        if (userInfo == null) {
            realNameAuthCheckCallBack.isRealNameAuth(false);
            return;
        }
        if (userInfo.isrealname == 1) {
            realNameAuthCheckCallBack.isRealNameAuth(true);
            return;
        }
        // Reached only when the cached flag is not 1. Each call sends a fresh random GUID.
        RealNameAuthCheckRequest request = new RealNameAuthCheckRequest();
        request.UCID = userInfo.UCID;
        request.Channel = "ajaz";
        request.GUID = UUID.randomUUID().toString();
        VolleyRequester volleyRequester = new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataSuccess(Object response) {
                // The parser below returns null when decryption or parsing fails, so such
                // responses are reported as not verified.
                if (response == null) {
                    //未实名认证
                    realNameAuthCheckCallBack.isRealNameAuth(false);
                } else {
                    RealNameAuthCheckResultInfo realInfo = (RealNameAuthCheckResultInfo) response;
                    realNameAuthCheckCallBack.isRealNameAuth(realInfo.isrealname == 1);
                    // Caching a positive result here lets later calls answer true without a
                    // request.
                    setRealNameVerified(realInfo.isrealname == 1);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                // Any request failure is reported as not verified.
                realNameAuthCheckCallBack.isRealNameAuth(false);
            }
        }, new DataParser() {
            @Override
            public Object getData(String data) {
                BaseResponse response = JsonUtil.fromJson(data, BaseResponse.class);
                try {
                    // The Data field is DES-decrypted and then parsed as JSON. Any exception in
                    // these steps, including a null response object, is printed and the method
                    // returns null.
                    String result = SLDesUtil.desDecrypt(response.Data, "YOUR_DECRYPT_KEY");
                    return JsonUtil.fromJson(result, RealNameAuthCheckResultInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        // If building the parameters or sending the request throws, the exception is only printed
        // and the callback is not invoked.
        try {
            String url = "https://auth.service.example/api/RealAuthCheck";
            volleyRequester.requestFromContextWithParams(BaseApplication.getInstance(), url, request.toPostMapPrames());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the outcome of the asynchronous real-name check.
     */
    public interface RealNameAuthCheckCallBack {
        public void isRealNameAuth(boolean isAuth);
    }

    /**
     * A null argument is ignored, so the previous VIP info stays. Only clearShareUserInfo drops
     * it.
     */
    public void setUserAjVipInfo(UserAjInfo userAjVipInfo) {
        if (userAjVipInfo != null) {
            this.userAjVipInfo = userAjVipInfo;
        }
    }

    public UserAjInfo getUserAjVipInfo() {
        return userAjVipInfo;
    }

    /**
     * Returns 0 when no VIP info is loaded, and isAnjianVip reads 0 as no VIP time.
     */
    public long getAjVipTime() {
        if (userAjVipInfo == null) {
            return 0;
        }
        return userAjVipInfo.getExpireTimeSecond();
    }

    public boolean isLogin() {
        if (userInfo == null)
            return false;
        return true;
    }

    /**
     * Example: with no VIP time and isOpenAppVIP true the result is false. With isOpenAppVIP false
     * the result is true whatever the VIP info holds.
     */
    public boolean isAnjianVip() {
        if (userAjVipInfo != null && getAjVipTime() != 0)
            return true;

        return !isOpenAppVIP;


    }

    public UserInfo userInfo;
    public UserAjInfo userAjVipInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Set only on a successful initDevConfig response, so it stays null until that arrives.
     */
    public DevConfig devConfig;

    public DevConfig getDevConfig() {
        return devConfig;
    }

    public void initDevConfig() {
        VolleyRequester volleyRequester = new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataSuccess(Object response) {
                DevConfigResponse devConfigResponse = (DevConfigResponse) response;
                // A RefreshEvent is posted only when a parsed response exists. Errors are ignored,
                // and devConfig keeps its previous value.
                if (devConfigResponse != null) {
                    devConfig = devConfigResponse.getData();
                    EventBus.getDefault().post(new ActionEvents.RefreshEvent());
                }
            }

            @Override
            public void uiDataError(VolleyError error) {

            }
        }, new DataParser() {
            @Override
            public Object getData(String data) {
                return JsonUtil.fromJson(data, DevConfigResponse.class);
            }
        });
        try {
            DevFastConfigRequestInfo devFastConfigRequestInfo = new DevFastConfigRequestInfo();
            String url = "https://app.service.example/api/DevCommConfig?" + devFastConfigRequestInfo.toPrames();
            volleyRequester.requestFromContext(BaseApplication.getInstance(), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static UserInfoManager mUserInfoManager;

    /**
     * Created on the first call and kept for the rest of the process.
     */
    public static UserInfoManager getInstance() {
        if (mUserInfoManager == null) {
            mUserInfoManager = new UserInfoManager();
        }
        return mUserInfoManager;
    }

    public void readUserInfo(Context mContext) {
        // The key, including its trailing semicolon, must match the key used in writeUserInfo and
        // clearShareUserInfo exactly.
        userInfo = (UserInfo) AndroidUtils2.getSerializable(mContext, "share_file_name", "key_user_info;");

        if (userInfo != null) {
            // When a saved user exists, their UserID is also passed to the ad client.
            AdManager.getInstance().getClient().setUserId(userInfo.UserID);
        }
    }

    public void writeUserInfo(Context mContext, UserInfo userInfo) {
        // Sets the logged-in flag before saving the record. clearShareUserInfo does not reset this
        // flag.
        PrefsUtil.putBoolean(mContext, "share_file_name", "key_is_logined", true);
        AndroidUtils2.putSerializable(mContext, "share_file_name", "key_user_info;", userInfo);
        this.userInfo = userInfo;
    }

    public void clearShareUserInfo() {
        this.userInfo = null;
        this.userAjVipInfo = null;
        // Overwrites the stored record with an empty string and clears both in-memory fields.
        PrefsUtil.putString(BaseApplication.getInstance(), "share_file_name", "key_user_info;", "");

    }

    /**
     * Account and password are kept under separate keys in the same preferences file. The readers
     * below return an empty string when a key is absent.
     */
    public void saveShareUserAccount(String account) {
        PrefsUtil.putString(BaseApplication.getInstance(), "share_file_name", "key_user_account", account);
    }

    public void saveShareUserPassword(String password) {
        PrefsUtil.putString(BaseApplication.getInstance(), "share_file_name", "key_user_password", password);
    }

    public String readShareUserAccount() {
        return PrefsUtil.getString(BaseApplication.getInstance(), "share_file_name", "key_user_account", "");
    }

    public String readShareUserPassword() {
        return PrefsUtil.getString(BaseApplication.getInstance(), "share_file_name", "key_user_password", "");
    }

    public boolean isOpenAppVIP() {
        return isOpenAppVIP;
    }

    /**
     * Defaults to true. When no VIP time is present, isAnjianVip returns the opposite of this
     * flag.
     */
    public boolean isOpenAppVIP = true;

    public void setOpenAppVIP(boolean isOpenAppVIP) {
        this.isOpenAppVIP = isOpenAppVIP;
    }

    public ConfigDevelopInfo FastDevelopInfo;

    public ConfigDevelopInfo getFastDevelopInfo() {
        return FastDevelopInfo;
    }

    public void setFastDevelopInfo(ConfigDevelopInfo dto) {
        FastDevelopInfo = dto;
    }


    public int getmDownScriptNumber() {
        return mDownScriptNumber;
    }

    public void setmDownScriptNumber(int mDownScriptNumber) {
        this.mDownScriptNumber = mDownScriptNumber;
    }

    public int getmUpScriptNumber() {
        return mUpScriptNumber;
    }

    public void setmUpScriptNumber(int mUpScriptNumber) {
        this.mUpScriptNumber = mUpScriptNumber;
    }

    public int mUpScriptNumber;
    public int mDownScriptNumber;
    public int getIsShowAntiDetectionPackageBox() {
        return IsShowAntiDetectionPackageBox;
    }

    public void setIsShowAntiDetectionPackageBox(int isShowAntiDetectionPackageBox) {
        IsShowAntiDetectionPackageBox = isShowAntiDetectionPackageBox;
    }

    /**
     * Held as an int, not a boolean, and only stored and returned here.
     */
    public int IsShowAntiDetectionPackageBox;

}
