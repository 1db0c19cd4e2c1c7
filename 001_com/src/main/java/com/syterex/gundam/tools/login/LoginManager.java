/*
 * Keeps one process-wide login session for an SDK. Third-party login, mutual-kick, user-info and
 * logout GET requests go through ActivityHttpHelper instances that are created on first use and
 * parse JSON into a ResultWrapper. Their callbacks feed loginSuccess, loginFail, loginTimeOut or
 * loginMutualKick, which save or clear the user record and auto-login token in shared preferences
 * and report the outcome as a name and status code through IntentUtil.toSyteRexCallBack. The
 * cached record in mInfo is loaded from preferences on demand, and a record whose UserID is not -1
 * counts as logged in. The isLoadStatue flag marks a login in flight, and setLoginOutType picks
 * which callback name a logout reports.
 */
package com.syterex.gundam.tools.login;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.syterex.R;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;
import com.zalrezo.util.ToastUtil;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.model.LoginResultInfo;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.IntentUtil;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.tools.login.bean.LoginRequestInfo;
import com.syterex.gundam.tools.login.bean.LoginResultV1Info;
import com.syterex.gundam.tools.login.bean.LogoutRequestInfo;
import com.syterex.gundam.tools.login.bean.UserInfo;
import com.syterex.gundam.tools.login.bean.request.MutualKickRequestInfo;
import com.syterex.gundam.tools.login.bean.request.UserCentreRequestInfo;
import com.syterex.gundam.utils.SharepreferenceUtils;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

/**
 * 向外暴露 的调用方法 如果登录， 拿到用户信息
 */

public class LoginManager {
    /**
     * 缓存的用户信息
     */
    private LoginResultInfo mInfo;

    /**
     * Identifier of the last requested third-party login; compared together with mChannelKey to
     * skip a repeat login of the same account, and set to "" by exitLogin.
     */
    private String mIdentifierId;

    /**
     * Channel key paired with mIdentifierId for that same-account check.
     */
    private String mChannelKey;

    /**
     * Each helper is built by its init method on first use and reused afterwards;
     * mActivityHttpHelper serves the listener-based login and mFwLoginActivityHttpHelper serves
     * the no-argument loginThirdStart.
     */
    private ActivityHttpHelper mMutualKickActivityHttpHelper;

    private ActivityHttpHelper mActivityHttpHelper;

    private ActivityHttpHelper mUserInfoHttpHelper;

    private ActivityHttpHelper mLogoutActivityHttpHelper;
    private ActivityHttpHelper mFwLoginActivityHttpHelper;

    /**
     * Listener given to loginThirdStart(Context, ...); it stays set after that call, so later
     * responses on the main login helper and mutual-kick results also reach it.
     */
    private GetDataListener mGetDataListener;


    private LoginManager() {
    }

    /**
     * 当前是否有登录的请求
     */
    private boolean isLoadStatue;

    /**
     * The JVM creates INSTANCE once, when LazyHolder is first loaded by this call.
     */
    public static LoginManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Only cancels the pending listener-based login; the other helpers are left alone.
     */
    public void destory(){
        cacelLoginDialog();
    }

    /**
     * The logout response reports a name chosen by loginOutType when it arrives:
     * TYPE_LOGIN_OUT_NOMAL gives FwLoginOut and TYPE_LOGIN_OUT_SWITCH gives FwSwitchAccount, with
     * status 1 on any returned body and 2 on a network error. Any other value reports nothing, and
     * the body's code is not checked.
     */
    private void initLogOutHttp() {
        mLogoutActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object result) {
                SharepreferenceUtil.getSharePreString(SyteRexManager.getInstance().getContext(), "share_name_file", "user_Info", "");
                if (loginOutType == TYPE_LOGIN_OUT_NOMAL){
                    IntentUtil.toSyteRexCallBack("FwLoginOut", 1, "");
                }else if (loginOutType == TYPE_LOGIN_OUT_SWITCH){
                    IntentUtil.toSyteRexCallBack("FwSwitchAccount", 1, "");
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                if (loginOutType == TYPE_LOGIN_OUT_NOMAL){
                    IntentUtil.toSyteRexCallBack("FwLoginOut", 2, "");
                }else if (loginOutType == TYPE_LOGIN_OUT_SWITCH){
                    IntentUtil.toSyteRexCallBack("FwSwitchAccount", 2, "");
                }
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                // The anonymous TypeToken subclass keeps the generic ResultWrapper<String> type
                // available to Gson at runtime.
                return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<String>>() {
                });
            }
        });
    }


    private void initMutualKickHttpInfo() {
        // Code 1 saves the returned login through loginSuccess with TYPE_MUTUALKICKLOGIN, which
        // stores the data but sends no FwLoginResult. Any other code shows the server message and
        // reports FwLoginOut status 3 through loginFail. A failed cast or null data throws into
        // the catch and counts as a failure too.
        mMutualKickActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object result) {
                try {
                    ResultWrapper<LoginResultV1Info> res = (ResultWrapper<LoginResultV1Info>) result;
                    if (res.getCode() == 1) {
                        loginSuccess(res.getData(), TYPE_MUTUALKICKLOGIN);
                    } else {
                        ToastUtil.showToast(SyteRexManager.getInstance().getContext(), res.getMsg());
                        loginFail(TYPE_MUTUALKICKLOGIN);
                    }
                } catch (Exception e) {
                    loginFail(TYPE_MUTUALKICKLOGIN);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                error.printStackTrace();
                // Network errors clear the stored user and report FwLoginOut status 3.
                loginTimeOut(TYPE_MUTUALKICKLOGIN);
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return HttpUtil.dataSwitch(json,
                        new TypeToken<ResultWrapper<LoginResultV1Info>>() {
                        });
            }
        });
    }
    private void initFwLoginHttpInfo() {
        mFwLoginActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object result) {
                try {
                    // A response is dropped once isLoadStatue is false; every result handler and
                    // cacelLoginDialog clear it.
                    if (!isLoadStatue) {
                        return;
                    }
                    ResultWrapper<LoginResultV1Info> wrapper = (ResultWrapper<LoginResultV1Info>) result;
                    if (wrapper.getCode() == 1) {
                        // A ReturnType of 1 goes to loginMutualKick, which clears the stored user
                        // instead of saving this data; other types are saved as a normal login.
                        if (wrapper.getData().ReturnType == 1) {
                            loginMutualKick(wrapper.getData(), TYPE_MUTUALKICKLOGIN);
                            return;
                        }
                        // Passing TYPE_MUTUALKICKLOGIN means success sends no FwLoginResult on
                        // this path, while failures report FwLoginOut status 3.
                        loginSuccess(wrapper.getData(), TYPE_MUTUALKICKLOGIN);
                    } else {
                        ToastUtil.showMidToast(SyteRexManager.getInstance().getContext(), wrapper.getMsg());
                        loginFail(TYPE_MUTUALKICKLOGIN);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loginFail(TYPE_MUTUALKICKLOGIN);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                try {
                    error.printStackTrace();
                    loginTimeOut(TYPE_MUTUALKICKLOGIN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return HttpUtil.dataSwitch(json,
                        new TypeToken<ResultWrapper<LoginResultV1Info>>() {
                        });
            }
        });
    }
    private void initHttpInfo() {
        // Each outcome updates state and also notifies mGetDataListener. Success calls onSuccess
        // with the data, and a non-1 code, a parse error or a stale response calls onFaulure(-1).
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object result) {
                try {

                    // After a cancellation nothing is stored, but the caller still receives a
                    // failure result.
                    if (!isLoadStatue) {
                        if (mGetDataListener != null)
                            mGetDataListener.onFaulure(-1);
                        return;
                    }
                    ResultWrapper<LoginResultV1Info> wrapper = (ResultWrapper<LoginResultV1Info>) result;
                    if (wrapper.getCode() == 1) {
                        if (wrapper.getData().ReturnType == 1) {
                            // TYPE_MUTUALKICKLOGIN makes loginMutualKick forward this ReturnType 1
                            // data to mGetDataListener.onSuccess after the stored user is cleared.
                            loginMutualKick(wrapper.getData(), TYPE_MUTUALKICKLOGIN);
                            return;
                        }
                        // TYPE_NON makes loginSuccess send FwLoginResult status 1 before the
                        // listener hears of it.
                        loginSuccess(wrapper.getData(), TYPE_NON);
                        if (mGetDataListener != null)
                            mGetDataListener.onSuccess(wrapper.getData());
                    } else {
                        ToastUtil.showMidToast(SyteRexManager.getInstance().getContext(), wrapper.getMsg());
                        loginFail(TYPE_NON);
                        if (mGetDataListener != null)
                            mGetDataListener.onFaulure(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loginFail(TYPE_NON);
                    if (mGetDataListener != null)
                        mGetDataListener.onFaulure(-1);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {

                // The listener is told first, then FwLoginResult status 2 and a login-failure
                // toast follow. The try keeps an exception from those calls inside the callback.
                if (mGetDataListener != null)
                    mGetDataListener.onFaulure(-1);
                try {
                    error.printStackTrace();
                    loginTimeOut(TYPE_NON);
                    ToastUtil.showToast(SyteRexManager.getInstance().getContext(), SyteRexManager.getInstance().getContext().getString(R.string.login_failure));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return HttpUtil.dataSwitch(json,
                        new TypeToken<ResultWrapper<LoginResultV1Info>>() {
                        });
            }
        });
    }

    private void initUserInfoHttpHelper() {
        // Only the VIP expiry and flag of the cached record are updated, and only while logged in;
        // FwVipDateTime then carries both values. Non-1 codes, null data and errors are ignored,
        // and the saved preference copy is not rewritten.
        mUserInfoHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object result) {
                try {
                    ResultWrapper<UserInfo> wrapper = (ResultWrapper<UserInfo>) result;
                    if (wrapper.getCode() != 1) {
                        return;
                    }
                    UserInfo userInfo = wrapper.getData();
                    if (userInfo == null) {
                        return;
                    }
                    if (isLoginV70()) {
                        mInfo.VIPExpireTime = userInfo.VIPExpireTime;
                        mInfo.IsVip = userInfo.IsVip;
                        IntentUtil.toSyteRexCallBack("FwVipDateTime",
                                0, "",
                                userInfo.VIPExpireTime, userInfo.IsVip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                error.printStackTrace();
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return HttpUtil.dataSwitch(json,
                        new TypeToken<ResultWrapper<UserInfo>>() {
                        });
            }
        });
    }

    /**
     * Stops requests tagged with this manager on the main login helper and clears isLoadStatue, so
     * any response that still arrives is handled as stale.
     */
    public void cacelLoginDialog() {
        if (mActivityHttpHelper != null) {
            mActivityHttpHelper.stopRequest(this);
        }
        isLoadStatue = false;
    }

    private static class LazyHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    /**
     * 相互踢出登录成功
     */
    public void loginMutualKick(LoginResultV1Info loginResultInfo, int loginType) {
        // The token and stored user are cleared first, so isLoginV70 is false afterwards. The kick
        // data goes only to the listener, and only for TYPE_MUTUALKICKLOGIN.
        clearUserInfo();
        if (loginType == TYPE_MUTUALKICKLOGIN) {
            if (mGetDataListener != null) {
                mGetDataListener.onSuccess(loginResultInfo);
            }
        }
        isLoadStatue = false;
    }

    /**
     * 登录成功
     */
    public void loginSuccess(LoginResultV1Info loginResultInfo, int loginType) {
        // UserInfo is saved as a class under "user_Info", the same key getInfo reads back when
        // mInfo is null, and AutoLoginToken goes to the cache file.
        SharepreferenceUtils.saveClass(SyteRexManager.getInstance().getContext(),
                "share_name_file", "user_Info",
                loginResultInfo.UserInfo);
        SharepreferenceUtil.putSharePreStr(SyteRexManager.getInstance().getContext(),
                "share_cache_file", "share_cache_user_token_node",
                loginResultInfo.AutoLoginToken);
        mInfo = loginResultInfo.UserInfo;

        isLoadStatue = false;

        // Only plain logins announce FwLoginResult; mutual-kick paths stay silent on success.
        if (loginType == TYPE_NON) {
            IntentUtil.toSyteRexCallBack("FwLoginResult", 1,"");
        }
    }

    /**
     * 登录失败
     */
    public void loginFail(int loginType) {
        // Failure always drops the stored user and token. The callback is FwLoginResult status 2
        // for TYPE_NON and FwLoginOut status 3 for TYPE_MUTUALKICKLOGIN.
        clearUserInfo();

        isLoadStatue = false;

        if (loginType == TYPE_NON) {
            IntentUtil.toSyteRexCallBack("FwLoginResult", 2, "");
        } else if (loginType == TYPE_MUTUALKICKLOGIN) {
            IntentUtil.toSyteRexCallBack("FwLoginOut", 3, "");
        }

    }

    /**
     * Handles network errors with the same state changes and callbacks as loginFail.
     */
    public void loginTimeOut(int loginType) {
        clearUserInfo();

        isLoadStatue = false;
        if (loginType == TYPE_NON) {
            IntentUtil.toSyteRexCallBack("FwLoginResult", 2,"");
        } else if (loginType == TYPE_MUTUALKICKLOGIN) {
            IntentUtil.toSyteRexCallBack("FwLoginOut", 3, "");
        }
    }

    public void loadUserInfo() {
        try {
            // getUid returns -1 when nobody is logged in, so that value is sent then. An exception
            // while building the URL is only printed.
            String url = "https://api.sdkserver.example/api/UserInfo?" + new UserCentreRequestInfo(getUid()).toPrames();
            if (mUserInfoHttpHelper == null) {
                initUserInfoHttpHelper();
            }
            mUserInfoHttpHelper.sendGetRequest(this, url, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request from the chosen device's SessionId, the user id and the auto-login token.
     * Unlike the other senders, it lets exceptions reach the caller.
     */
    public void loginLoadMutualKick(String token, long idCode, LoginResultV1Info.DeviceListEntity item)throws Exception {
        MutualKickRequestInfo mutualKickRequestInfo = new MutualKickRequestInfo();
        mutualKickRequestInfo.SessionId = item.SessionId;
        mutualKickRequestInfo.UserID = idCode;
        mutualKickRequestInfo.AutoLoginToken = token;
        if(mMutualKickActivityHttpHelper == null){
            initMutualKickHttpInfo();
        }
        String url = "https://api.sdkserver.example/api/MutualKick?"+mutualKickRequestInfo.toPrames();
        mMutualKickActivityHttpHelper.sendGetRequest(this, url, 10000);
    }

    /**
     * url must end with "?" because the parameters from toPrames are appended directly. On an
     * exception the stored user is cleared, FwLoginResult status 2 is sent and the listener gets
     * onFaulure(-1).
     */
    private void loginLoadData(String url, LoginRequestInfo loginRequestInfo) {
        try {
            Log.i(LoginManager.class.getSimpleName(),"3");
            url += loginRequestInfo.toPrames();
            if (mActivityHttpHelper == null) {
                initHttpInfo();
            }
            mActivityHttpHelper.sendGetRequest(this, url, 10000);
            Log.i(LoginManager.class.getSimpleName(),"4");
        } catch (Exception e) {
            Log.i(LoginManager.class.getSimpleName(),"error--2");
            e.printStackTrace();
            loginFail(TYPE_NON);
            if (mGetDataListener != null)
                mGetDataListener.onFaulure(-1);
        }
    }


    /**
     * Returns true in every case. When a user is logged in and both identifier and channel key
     * match the last request, no request is sent and the listener gets a LoginResultV1Info with
     * only ReturnType 2 set. Otherwise both values are remembered and a new login starts.
     */
    public boolean loginThirdStart(Context mContext, GetDataListener getDataListener, String identifierId, String channelKey) {
        mGetDataListener = getDataListener;
        if(getInstance().isLoginV70()&&identifierId.equals(mIdentifierId)
                && channelKey.equals(mChannelKey)) {
            //同一账号已登录，不再重新请求
            if (mGetDataListener != null) {
                LoginResultV1Info loginResultV1Info = new LoginResultV1Info();
                loginResultV1Info.ReturnType = 2;
                mGetDataListener.onSuccess(loginResultV1Info);
                }
        }else{
            mIdentifierId = identifierId;
            mChannelKey = channelKey;
            loginThirdStart(mIdentifierId,mChannelKey);
        }
        return true;
    }

    public void loginThirdStart(String identifierId, String channelKey){
        try {
            Log.i(LoginManager.class.getSimpleName(),"1");
            LoginRequestInfo loginRequestInfo = new LoginRequestInfo();
            loginRequestInfo.setOpenID(identifierId);
            // Only OpenID and login type 6 vary with input; the other fields are fixed to "1".
            loginRequestInfo.setLoginType(6);
            loginRequestInfo.setImgPath("1");
            loginRequestInfo.setNickName("1");
            loginRequestInfo.setPassWord("1");
            loginRequestInfo.setUserName("1");
            loginLoadData("https://api.sdkserver.example/api/ThirdLogin?", loginRequestInfo);
            // The flag is set after the request is queued, and the response handlers check it and
            // clear it when a result arrives.
            isLoadStatue = true;
            Log.i(LoginManager.class.getSimpleName(),"2");
        } catch (Exception e) {
            Log.i(LoginManager.class.getSimpleName(),"error");
            e.printStackTrace();
            if (mGetDataListener != null)
                mGetDataListener.onFaulure(-1);
        }
    }
    /**
     * Repeats the third-party login for the stored mIdentifierId on a separate helper that reports
     * through FwLoginOut instead of the listener. Unlike the other overload, it also sets the
     * token field to "1".
     */
    public void loginThirdStart() {
        try {
            LoginRequestInfo loginRequestInfo = new LoginRequestInfo();
            loginRequestInfo.setOpenID(mIdentifierId);
            loginRequestInfo.setLoginType(6);
            loginRequestInfo.setImgPath("1");
            loginRequestInfo.setNickName("1");
            loginRequestInfo.setToken("1");
            loginRequestInfo.setPassWord("1");
            loginRequestInfo.setUserName("1");
            try {
                String url = "https://api.sdkserver.example/api/ThirdLogin?";
                url += loginRequestInfo.toPrames();
                if (mFwLoginActivityHttpHelper == null) {
                    initFwLoginHttpInfo();
                }
                mFwLoginActivityHttpHelper.sendGetRequest(this, url, 10000);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure to build or send the request reports FwLoginOut status 3.
                loginFail(TYPE_MUTUALKICKLOGIN);
            }
            isLoadStatue = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the VIP fields, and only into a record already held in memory while logged in;
     * preferences are unchanged.
     */
    public void updateUserInfo(UserInfo userInfo) {
        if (mInfo != null && isLoginV70()) {
            mInfo.VIPExpireTime = userInfo.VIPExpireTime;
            mInfo.IsVip = userInfo.IsVip;
        }
    }

    /**
     * 取消当前 的登录操作
     */
    public void cancelLogin(){
        clearUserInfo();
    }

    /**
     * Blanking the identifiers makes the next loginThirdStart(Context, ...) always send a request.
     * logoutRq must run before cancelLogin, because it returns early once the user record has been
     * cleared.
     */
    public void exitLogin() {
        mIdentifierId = "";
        mChannelKey = "";
        logoutRq();
        cancelLogin();
    }

    public void logoutRq() {
        try {
            // A logout is sent only while a user is recorded.
            if (!isLoginV70()) {
                return;
            }
            if (mLogoutActivityHttpHelper == null) {
                initLogOutHttp();
            }

            String url = "https://api.sdkserver.example/api/Logout?"+new LogoutRequestInfo().toPrames();
            mLogoutActivityHttpHelper.sendGetRequest(this, url, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the token and the user record in preferences and in memory; clearUserInfoForNoToken
     * keeps the token.
     */
    public void clearUserInfo() {
        SharepreferenceUtil.putSharePreStr(SyteRexManager.getInstance().getContext(),
                "share_cache_file", "share_cache_user_token_node",
                "");
        SharepreferenceUtil.putSharePreStr(SyteRexManager.getInstance()
                .getContext(), "share_name_file", "user_Info", "");
        mInfo = null;
    }

    /**
     * 清除用户信息，保留自动登录token
     */
    public void clearUserInfoForNoToken() {
        SharepreferenceUtil.putSharePreStr(SyteRexManager.getInstance()
                .getContext(), "share_name_file", "user_Info", "");
        mInfo = null;
    }


    /**
     * This getter and the ones for Ucid, session id and user name read mInfo only after isLoginV70
     * has loaded it. Otherwise they return -1 or "".
     */
    public long getUid() {
        if (this.isLoginV70()) {
            return mInfo.UserID;
        }
        return -1L;
    }

    public long getUcid() {
        if (this.isLoginV70()) {
            return mInfo.Ucid;
        }
        return -1L;
    }

    /**
     * A missing or unreadable record counts as logged out, as does a record whose UserID is -1.
     */
    public boolean isLoginV70() {
        LoginResultInfo info = getInfo();
        if(info == null){
            return false;
        }
        return info.UserID != -1L;
    }

    public boolean isLogin() {
        if (this.isLoginV70()) {
            return true;
        }
        return false;
    }

    /**
     * Loads the record from preferences when nothing is cached. Any exception yields null and
     * leaves mInfo null, so the next call tries the load again.
     */
    public LoginResultInfo getInfo() {
        try {
            if (this.mInfo == null) {
                this.mInfo = (LoginResultInfo) SharepreferenceUtils
                        .jsonToClass(SyteRexManager.getInstance()
                                .getContext(), "share_name_file",
                                "user_Info");
            }
            return this.mInfo;
        } catch (Exception e) {
            return null;
        }
    }

    public String getSessionId() {
        if (this.isLoginV70()) {
            return mInfo.UserSessionId;
        }
        return "";
    }

    /**
     * Reads the token from preferences on every call, with "" as the default when none is saved.
     */
    public String getAutoLoginToken() {
        String token = SharepreferenceUtil
                .getSharePreString(SyteRexManager.getInstance().getContext(),
                        "share_cache_file",
                        "share_cache_user_token_node", "");
        return token;
    }

    public String getUserName() {
        if (this.isLoginV70()) {
            return mInfo.UserName;
        }
        return "";
    }

    /**
     * Drops only the in-memory copy; the next getInfo reloads it from preferences.
     */
    public void clear() {
        mInfo = null;
    }

    /**
     * Login types passed to the result handlers. TYPE_NON marks the listener-based login, which
     * sends FwLoginResult; TYPE_MUTUALKICKLOGIN marks the mutual-kick and no-argument paths.
     */
    public static final int TYPE_NON = 0;
    /**
     * 相互踢出登录的方式
     */
    public static final int TYPE_MUTUALKICKLOGIN = 1;

    /**
     * Values for loginOutType, read by the logout response. They share numbers with the login
     * types but are compared separately.
     */
    public static final int TYPE_LOGIN_OUT_NOMAL = 0;
    public static final int TYPE_LOGIN_OUT_SWITCH = 1;

    /**
     * Call this before logoutRq. The value is read when the response arrives, so a later change
     * also affects a logout still in flight.
     */
    public void setLoginOutType(int type){
        loginOutType = type;
    }
    /**
     * Starts at 0, which is TYPE_LOGIN_OUT_NOMAL, until it is set.
     */
    private int loginOutType;
}
