/*
 * Client for a remote account and cloud-device backend. Each request method takes base fields from
 * RequestManager.buildCmRequestInfo, sets UserId (0 for calls made before login), wraps them in an
 * endpoint-specific request object, turns that into an encrypted form map, and posts it
 * asynchronously through the HttpUtils2 singleton. Replies arrive as BaseInfo; decodeResult
 * decrypts them into JSON text, which Gson parses into a CMBaseResult carrying the endpoint's
 * payload type. Code 200 is the only success and reaches the caller's onSuccess as the whole
 * wrapper, the payload, or a list inside the payload, depending on the method. Empty decryption, a
 * null parse, any other code and transport failures all go to onFail. HttpUtils2 is configured by
 * chaining setContext and loading setters just before postAsync, so each call sets that shared
 * state itself.
 */
package app.cloud.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.ddy.entity.CMBaseResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.BatchRequestInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMBaseRequestValueInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMDeviceInfoRequestInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMSaveDeviceGroupRequestInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMSaveDeviceRemarkRequestInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.EditAvatarRequest;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.FeedbackInstallRequest;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.GetSmsCodeRequestInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.LoginRequestInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.RegisterRequestInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.ResetPswRequestInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.BatchInstallResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceData;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.DdyAppKeyResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.DeviceGroupData;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.EditAvatarResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.GetSmsCodeResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.InstallListResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.LoginResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.UserDeviceData;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.h.g.c.f.callback.ResultCallback;
import app.crypto.prefs.CryptoHelper;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class CloudApi {
    /**
     * Used as the SlLog tag for every request and response log line in this class.
     */
    public static final String logTag = CloudApi.class.getSimpleName();

    // 分组操作类型
    public static final int OPT_TYPE_ADD = 1;

    public static final int OPT_TYPE_EDIT = 2;

    public static final int OPT_TYPE_DELETE = 3;

    public static final int OPT_TYPE_MOVE = 4;

    /**
     * Each endpoint URL below is read by exactly one request method, so changing a URL affects
     * only that call.
     */
    public final String appIndexUrl = "http://api.example/App/Index";                    //后台：获取APPKey

    public final String smsCodeUrl = "http://api.example/Account/GetSmsCode";           //后台：获取短信验证码

    public final String registerUrl = "http://api.example/Account/Register";            //后台：注册

    public final String loginUrl = "http://api.example/Account/Login";                  //后台:登录

    public final String batchInstallUrl = "http://api.example/App/BatchInstall";        //后台：安装App

    public final String installLogUrl = "http://api.example/App/InstallLogList";                //获取安装列表

    public final String installResultUrl = "http://api.example/App/InstallResult";        //后台：安装回调

    /**
     * This one and saveRemarkUrl are static, so they can be read without an instance; the other
     * endpoint URLs are instance fields.
     */
    public final static String deviceInfoUrl = "http://api.example/UserDevice/GetDeviceInfo";                //根据设备ID获取设备信息

    public final static String saveRemarkUrl = "http://api.example/UserDevice/SaveDeviceRemark";                //保存设备备注

    public final String resetPasswordUrl = "http://api.example/Account/ResetPassword";  //后台：重置密码

    public final String editHeadImgUrl = "http://api.example/Account/EditHeadImg";      //后台：修改头像

    public final String deviceListUrl = "http://api.example/UserDevice/GetDeviceList";  //后台：获取设备列表

    public final String deviceGroupListUrl = "http://api.example/UserDevice/GetDeviceGroupList";  // 获取设备分组列表

    public final String saveDeviceGroupUrl = "http://api.example/UserDevice/SaveDeviceGroup";  // 保存分组

    /**
     * Set lazily by getInstance. Because this field and the constructor are both public, an
     * instance can also be created or replaced outside getInstance.
     */
    public static CloudApi instance;

    public CloudApi() {
    }

    /**
     * The method is synchronized, so two threads making the first call at the same time cannot
     * each create an instance.
     */
    public synchronized static CloudApi getInstance() {
        if (instance == null) {
            instance = new CloudApi();
        }
        return instance;
    }

    /**
     * 解密返回数据
     */
    private String decodeResult(Object response) {
        // Returns null when response is null or decryption throws; every caller treats that null
        // the same as an empty string and reports "后台返回数据为空！" with code -1.
        BaseInfo baseInfo;
        String result = null;
        if (response != null) {
            // The cast sits outside the try, so a non-BaseInfo argument throws ClassCastException
            // to the caller instead of returning null; only errors inside decryptCm are swallowed.
            baseInfo = (BaseInfo) response;
            try {
                // Decryption takes both the Data and R fields of the reply; the JSON this produces
                // is what Gson parses in every handler below.
                result = CryptoHelper.decryptCm(baseInfo.Data, baseInfo.R);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Logs the full decrypted text, or null if decryption failed.
            SlLog.d(logTag, "getDecodeResult -> result=" + result);
        }
        return result;
    }

    /// <summary>
    /// 获取APPKEY
    /// </summary>
    public void getDdyAppKey(Context context, boolean isLoading, final ResultCallback<CMBaseResult<DdyAppKeyResult>> callback) {
        // UserId is forced to 0, so this call works before any login. isLoading only chooses
        // whether HttpUtils2 shows its loading state. On success the caller gets the whole
        // CMBaseResult wrapper, not only the DdyAppKeyResult payload.
        try {

            // buildCmRequestInfo supplies the common request fields; the next line overwrites
            // UserId for this call.
            CMBaseRequestValueInfo requestValueInfo = RequestManager.getInstance().buildCmRequestInfo(context);
            requestValueInfo.UserId = 0;//未登录
            // The encrypted map is the whole POST body; nothing is sent in plain form besides what
            // buildEncryptedParams returns.
            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(requestValueInfo);
            SlLog.d(logTag, "getDDYAppKey --> url=" + appIndexUrl);
            HttpUtils2.getInstance().setContext(context).setLoading(isLoading).postAsync(appIndexUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {
                @Override
                public void onFail(int i, String s) {
                    SlLog.d(logTag, "getDDYAppKey onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }

                @Override
                public void onSuccess(BaseInfo result) {
                    SlLog.d(logTag, "getDDYAppKey onSuccess -->");
                    String innerResult = CloudApi.this.decodeResult(result);
                    // An empty or null decrypted string is reported as code -1 before any parsing,
                    // so Gson never sees empty input here.
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // Gson builds the payload as a DdyAppKeyResult instead of a generic map; the
                    // result is then held in a raw CMBaseResult.
                    Type type = new TypeToken<CMBaseResult<DdyAppKeyResult>>() {
                    }.getType();
                    // Gson throws on malformed JSON, and this handler has no try around it, so
                    // such an exception leaves onSuccess instead of reaching callback.onFail.
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    // Only 200 counts as success. For example, a decrypted reply with code 401
                    // calls onFail(401, message) with the server's own message.
                    if (code == 200) {
                        if (callback != null) {
                            callback.onSuccess(result1);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }


                }
            });
        } catch (Exception e) {
            // This catch covers only building and sending the request; an exception here is
            // printed and the callback is never called, so a caller waiting on it gets no answer.
            e.printStackTrace();
        }
    }

    public void login(final Context context, String account, String psw,
                      final ResultCallback<CMBaseResult<LoginResult>> callback) {
        // Login runs with UserId 0 because no user id exists yet; the phone number and password go
        // only into the encrypted body. The loading indicator is always on for this call.
        try {
            CMBaseRequestValueInfo infoV1 = RequestManager.getInstance().buildCmRequestInfo(context);
            infoV1.UserId = 0;
            LoginRequestInfo requestInfo = new LoginRequestInfo(infoV1);
            requestInfo.setMobilePhone(account);
            requestInfo.setPassword(psw);

            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(requestInfo);
            SlLog.d(logTag, "login --> url=" + loginUrl);
            // setLoading(true) is fixed here, unlike getDdyAppKey, which lets the caller choose.
            HttpUtils2.getInstance().setContext(context).setLoading(true).postAsync(loginUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo result) {
                    SlLog.d(logTag, "login onSuccess -->");
                    // From here the steps match getDdyAppKey: decrypt, reject empty text, parse
                    // with the LoginResult payload type, and check for code 200.
                    String innerResult = CloudApi.this.decodeResult(result);
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    Type type = new TypeToken<CMBaseResult<LoginResult>>() {
                    }.getType();
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    if (code == 200) {
                        if (callback != null) {
                            // The caller receives the full wrapper; reading the LoginResult needs
                            // getData and a cast on the caller's side.
                            callback.onSuccess(result1);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }
                }

                @Override
                public void onFail(int i, String s) {
                    // Failure logs carry the HttpUtils2 code and message, which are also forwarded
                    // as they are.
                    SlLog.d(logTag, "login onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /// <summary>
    /// 获取设备列表
    /// </summary>
    public void getDeviceList(Context context, long userId, boolean isLoading, final ResultCallback<List<CloudDeviceInfo>> callback) {
        // Unlike the wrapper-returning calls, this method unwraps the reply twice: it parses
        // CloudDeviceData, then hands the caller only its device list. The loading text is fixed
        // to "加载中..." and shown only when isLoading is true.
        try {
            CMBaseRequestValueInfo requestValueInfo = RequestManager.getInstance().buildCmRequestInfo(context);
            // The caller's userId decides whose devices the server returns; nothing here checks
            // that it is non-zero.
            requestValueInfo.UserId = userId;
            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(requestValueInfo);

            SlLog.d(logTag, "getDeviceList --> url=" + deviceListUrl);
            // setLoadingMessage takes the on/off flag and the text together, where other calls use
            // setLoading with no text.
            HttpUtils2.getInstance().setContext(context).setLoadingMessage(isLoading, "加载中...").postAsync(deviceListUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo result) {
                    SlLog.d(logTag, "getDeviceList onSuccess -->");
                    String innerResult = CloudApi.this.decodeResult(result);
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    // The payload type here is CloudDeviceData, and the device list is then read
                    // from that type instead of being the payload itself.
                    Type type = new TypeToken<CMBaseResult<CloudDeviceData>>() {
                    }.getType();
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    if (code == 200) {
                        // Both the payload unwrap and its null check sit inside the callback
                        // guard, so with a null callback a code-200 reply is parsed and then
                        // dropped.
                        if (callback != null) {
                            CloudDeviceData data = (CloudDeviceData) result1.getData();
                            // A code-200 reply with no payload is turned into a failure with code
                            // -1 and the parse-error message, so onSuccess is only called when a
                            // CloudDeviceData is present.
                            if (data != null) {
                                // Whatever getDeviceList returns is passed on as it is; this
                                // method adds no check on that list.
                                callback.onSuccess(data.getDeviceList());
                            } else {
                                callback.onFail(-1, "解析出错！");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }


                }

                @Override
                public void onFail(int i, String s) {
                    // Transport failures are logged and passed through without change.
                    SlLog.d(logTag, "getDeviceList onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /// <summary>
    /// 安装APP
    /// </summary>
    public void batchInstall(long userId, Context context, List<Long> devices, String appName,
                             String appPackage, String appIco,
                             final ResultCallback<BatchInstallResult> callback) {
        // The device ids, app name, package and icon travel together in one BatchRequestInfo built
        // on top of the base fields with the caller's userId. No loading indicator is shown. On
        // success only the BatchInstallResult payload is passed on, not the wrapper.
        try {

            CMBaseRequestValueInfo requestValueInfo = RequestManager.getInstance().buildCmRequestInfo(context);
            requestValueInfo.UserId = userId;
            BatchRequestInfo requestInfo = new BatchRequestInfo(requestValueInfo);
            // The caller's list is assigned directly to the request, and the encryption step reads
            // it right after, so changes to that list before this call returns would show up in
            // the sent body.
            requestInfo.DeviceIds = devices;
            requestInfo.AppName = appName;
            requestInfo.AppPackage = appPackage;
            requestInfo.AppIco = appIco;

            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(requestInfo);

            SlLog.d(logTag, "batchInstall --> url=" + batchInstallUrl);
            // setLoading(false) is fixed, so a batch install never shows the loading indicator
            // whatever the caller's screen state.
            HttpUtils2.getInstance().setContext(context).setLoading(false).postAsync(batchInstallUrl,
                    postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {
                        @Override
                        public void onFail(int i, String s) {
                            SlLog.d(logTag, "batchInstall onFailure--> code=" + i + ",message=" + s);
                            if (callback != null) {
                                callback.onFail(i, s);
                            }
                        }

                        @Override
                        public void onSuccess(BaseInfo result) {
                            SlLog.d(logTag, "batchInstall onSuccess -->");
                            String innerResult = CloudApi.this.decodeResult(result);
                            if (TextUtils.isEmpty(innerResult)) {
                                if (callback != null) {
                                    callback.onFail(-1, "后台返回数据为空！");
                                }
                                return;
                            }
                            // The parse uses BatchInstallResult as the payload type, matching the
                            // cast made on success below.
                            Type type = new TypeToken<CMBaseResult<BatchInstallResult>>() {
                            }.getType();
                            CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                            if (result1 == null) {
                                if (callback != null) {
                                    callback.onFail(-1, "解析出错！");
                                }
                                return;
                            }
                            int code = result1.getCode();
                            if (code == 200) {
                                if (callback != null) {
                                    // The payload is cast and passed on without a null check, so a
                                    // code-200 reply with no payload reaches onSuccess as null,
                                    // unlike getDeviceList, which reports that case as a failure.
                                    callback.onSuccess((BatchInstallResult) result1.getData());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFail(code, result1.getMessage());
                                }
                            }


                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending are caught here; the callback is
            // not told about them.
            e.printStackTrace();
        }
    }


    /// <summary>
    /// 获取安装列表
    /// </summary>
    public void getInstallList(long userId, Context context, final ResultCallback<InstallListResult> callback) {
        // Sends only the base fields with the caller's userId, since the list has no other
        // parameters. It never shows a loading indicator and passes just the InstallListResult
        // payload to the caller.
        try {

            CMBaseRequestValueInfo requestValueInfo = RequestManager.getInstance().buildCmRequestInfo(context);
            requestValueInfo.UserId = userId;
            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(requestValueInfo);
            SlLog.d(logTag, "installList --> url=" + installLogUrl);
            // setLoading(false) is fixed for this call.
            HttpUtils2.getInstance().setContext(context).setLoading(false).postAsync(installLogUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo result) {
                    SlLog.d(logTag, "installList onSuccess -->");
                    String innerResult = CloudApi.this.decodeResult(result);
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    // InstallListResult is given as the payload type, and the cast on success
                    // relies on that match.
                    Type type = new TypeToken<CMBaseResult<InstallListResult>>() {
                    }.getType();
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    if (code == 200) {
                        if (callback != null) {
                            // As in batchInstall, a missing payload on code 200 is passed to
                            // onSuccess as null rather than turned into a failure.
                            callback.onSuccess((InstallListResult) result1.getData());
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }


                }

                @Override
                public void onFail(int i, String s) {
                    // Failure codes and messages are passed through unchanged.
                    SlLog.d(logTag, "installList onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /// <summary>
    /// 发送安装结果
    /// </summary>
    public void sendInstallResult(long userId, Context context, long logId, int
            installStatus, String ErrorLog, final ResultCallback<InstallListResult> callback) {
        // Reports the outcome of one install back to the server: logId picks the install record,
        // installStatus and ErrorLog describe the result. The reply is parsed with the
        // InstallListResult payload type, and that payload is what onSuccess receives.
        try {
            CMBaseRequestValueInfo valueV1 = RequestManager.getInstance().buildCmRequestInfo(context);
            valueV1.UserId = userId;
            FeedbackInstallRequest requestInfo = new FeedbackInstallRequest(valueV1);
            // LogId, InstallStatus and ErrorLog are set after construction, so the request carries
            // both the base fields and these three values.
            requestInfo.LogId = logId;
            requestInfo.InstallStatus = installStatus;
            requestInfo.ErrorLog = ErrorLog;
            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(requestInfo);
            SlLog.d(logTag, "sendInstallResult --> url=" + installResultUrl);
            // Unlike the other request methods, this call does not call setContext before
            // setLoading, so it does not set a Context on HttpUtils2 itself.
            HttpUtils2.getInstance().setLoading(false).postAsync(installResultUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo result) {
                    SlLog.d(logTag, "sendInstallResult onSuccess -->");
                    String innerResult = CloudApi.this.decodeResult(result);
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    // Parsed with InstallListResult as the payload type, matching the cast below
                    // and the callback's type.
                    Type type = new TypeToken<CMBaseResult<InstallListResult>>() {
                    }.getType();
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    if (code == 200) {
                        if (callback != null) {
                            // A null payload on code 200 is forwarded as null.
                            callback.onSuccess((InstallListResult) result1.getData());
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }


                }

                @Override
                public void onFail(int i, String s) {
                    // Failure codes and messages are forwarded unchanged.
                    SlLog.d(logTag, "sendInstallResult onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据设备id获取云手机设备信息
     */
    public void getDeviceInfo(Context context, long userId, long deviceId, boolean isLoading,
                              final ResultCallback<CloudDeviceInfo> callback) {
        // The device id travels in a CMDeviceInfoRequestInfo. The reply payload is UserDeviceData,
        // and only its single device record is passed to the caller. A code-200 reply without a
        // payload is turned into a -1 failure.
        try {
            CMBaseRequestValueInfo valueV1 = RequestManager.getInstance().buildCmRequestInfo(context);
            valueV1.UserId = userId;
            CMDeviceInfoRequestInfo requestInfo = new CMDeviceInfoRequestInfo(valueV1);
            // DeviceId is the only field added on top of the base fields and userId.
            requestInfo.DeviceId = deviceId;
            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(requestInfo);

            SlLog.d(logTag, "getDeviceInfo --> url=" + deviceInfoUrl);
            // The loading text is fixed to "加载中..." and shown only when isLoading is true.
            HttpUtils2.getInstance().setContext(context).setLoadingMessage(isLoading, "加载中...").postAsync(deviceInfoUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {

                @Override
                public void onSuccess(BaseInfo result) {
                    SlLog.d(logTag, "getDeviceInfo onSuccess -->");
                    String innerResult = CloudApi.this.decodeResult(result);
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    // The payload type is UserDeviceData even though the callback delivers a
                    // CloudDeviceInfo; the getUserDevice call below bridges the two.
                    Type type = new TypeToken<CMBaseResult<UserDeviceData>>() {
                    }.getType();
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    if (code == 200) {
                        if (callback != null) {
                            UserDeviceData data = (UserDeviceData) result1.getData();
                            // A missing payload on code 200 becomes onFail(-1, "解析出错！"), the same
                            // as a null parse.
                            if (data != null) {
                                callback.onSuccess(data.getUserDevice());
                            } else {
                                callback.onFail(-1, "解析出错！");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }


                }

                @Override
                public void onFail(int i, String s) {
                    SlLog.d(logTag, "getDeviceInfo onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions while building or sending are printed only, and no callback is made.
            e.printStackTrace();
        }

    }

    /**
     * 根据账号获取分组列表信息
     */
    public void getDeviceGroupList(Context context, long userId, boolean isLoading,
                                   final ResultCallback<List<CMDeviceGroup>> callback) {
        // Returns the caller's device groups as a list taken from a DeviceGroupData payload. The
        // loading indicator follows isLoading with no custom text. A code-200 reply without a
        // payload is reported as a -1 failure.
        try {
            CMBaseRequestValueInfo requestValueInfo = RequestManager.getInstance().buildCmRequestInfo(context);
            requestValueInfo.UserId = userId;
            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(requestValueInfo);

            SlLog.d(logTag, "getDeviceGroupList --> url=" + deviceGroupListUrl);
            // setLoading takes only the flag here, so no custom loading text is set, unlike
            // getDeviceList.
            HttpUtils2.getInstance().setContext(context).setLoading(isLoading).postAsync(deviceGroupListUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo result) {
                    // The success and failure log lines in this handler are labelled
                    // getDeviceList; only the URL line logged before sending names this method.
                    SlLog.d(logTag, "getDeviceList onSuccess -->");
                    String innerResult = CloudApi.this.decodeResult(result);
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    // DeviceGroupData is the payload type, and the group list is read from it
                    // below.
                    Type type = new TypeToken<CMBaseResult<DeviceGroupData>>() {
                    }.getType();
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    if (code == 200) {
                        if (callback != null) {
                            DeviceGroupData data = (DeviceGroupData) result1.getData();
                            // As in getDeviceList, a null payload is reported as a parse failure
                            // instead of reaching onSuccess.
                            if (data != null) {
                                callback.onSuccess(data.getDeviceGroupList());
                            } else {
                                callback.onFail(-1, "解析出错！");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }


                }

                @Override
                public void onFail(int i, String s) {
                    // Failure codes pass through unchanged under the getDeviceList log label.
                    SlLog.d(logTag, "getDeviceList onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building or sending are printed only, and the callback is not called.
            e.printStackTrace();
        }
    }

    /**
     * 用户发送验证码
     */
    public void getVerifyCode(Context context, String phoneNum,
                              final ResultCallback<CMBaseResult<GetSmsCodeResult>> callback) {
        // Requests an SMS code for phoneNum with UserId 0, since no account is signed in yet. The
        // loading text is always shown. On success the caller gets the whole wrapper with a
        // GetSmsCodeResult payload.
        try {
            CMBaseRequestValueInfo valueV1 = RequestManager.getInstance().buildCmRequestInfo(context);
            valueV1.UserId = 0;
            GetSmsCodeRequestInfo codeRequestInfo = new GetSmsCodeRequestInfo(valueV1);
            // The phone number is the only field added to the base request.
            codeRequestInfo.setMobilePhone(phoneNum);
            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(codeRequestInfo);

            SlLog.d(logTag, "getVerifyCode --> url=" + smsCodeUrl);
            // setLoadingMessage(true, ...) is fixed, so this request always shows the loading
            // text.
            HttpUtils2.getInstance().setContext(context).setLoadingMessage(true, "加载中...").postAsync(smsCodeUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo result) {
                    SlLog.d(logTag, "getVerifyCode onSuccess -->");
                    String innerResult = CloudApi.this.decodeResult(result);
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    Type type = new TypeToken<CMBaseResult<GetSmsCodeResult>>() {
                    }.getType();
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    if (code == 200) {
                        if (callback != null) {
                            // The caller receives the full wrapper, including code and message,
                            // not just the payload.
                            callback.onSuccess(result1);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }

                }

                @Override
                public void onFail(int i, String s) {
                    // Transport failures are passed through unchanged.
                    SlLog.d(logTag, "getVerifyCode onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册账号
     */
    public void register(Context context, String phoneNum, String verifyCode, String psw, final ResultCallback<CMBaseResult> callback) {
        // Creates an account from phone number, SMS code and password with UserId 0. The request
        // depends on a code first obtained through getVerifyCode, which the server checks. The
        // reply is parsed with the GetSmsCodeResult payload type and passed on whole to a raw
        // CMBaseResult callback.
        try {
            CMBaseRequestValueInfo valueV1 = RequestManager.getInstance().buildCmRequestInfo(context);
            valueV1.UserId = 0;
            RegisterRequestInfo requestInfo = new RegisterRequestInfo(valueV1);
            requestInfo.setMobilePhone(phoneNum);
            requestInfo.setPassword(psw);
            // The SMS code is set last, but all three fields are in place before encryption, so
            // the order of these setters does not change the body.
            requestInfo.setSmsCode(verifyCode);
            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(requestInfo);

            SlLog.d(logTag, "register --> url=" + registerUrl);
            HttpUtils2.getInstance().setContext(context).setLoading(true).postAsync(registerUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo result) {
                    SlLog.d(logTag, "register onSuccess -->");
                    String innerResult = CloudApi.this.decodeResult(result);
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    // The payload type here is GetSmsCodeResult, the same as getVerifyCode, so any
                    // payload the caller reads from the register reply has that type.
                    Type type = new TypeToken<CMBaseResult<GetSmsCodeResult>>() {
                    }.getType();
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    if (code == 200) {
                        if (callback != null) {
                            // The whole wrapper is passed on; nothing here reads the payload.
                            callback.onSuccess(result1);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }

                }

                @Override
                public void onFail(int i, String s) {
                    // Transport failures are forwarded unchanged.
                    SlLog.d(logTag, "register onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置密码
     *
     * @param verifyCode 验证码
     * @param psw        新密码
     */
    public void resetPassword(Context context, String phoneNum, String verifyCode, String psw, final ResultCallback<CMBaseResult> callback) {
        // Sets a new password for phoneNum using an SMS code, with UserId 0, and always shows the
        // loading indicator. The whole wrapper is passed to onSuccess.
        try {
            CMBaseRequestValueInfo infoV1 = RequestManager.getInstance().buildCmRequestInfo(context);
            infoV1.UserId = 0;
            ResetPswRequestInfo requestInfo = new ResetPswRequestInfo(infoV1);
            requestInfo.setMobilePhone(phoneNum);
            requestInfo.setPassword(psw);
            // As in register, the phone, password and SMS code are all set before encryption.
            requestInfo.setSmsCode(verifyCode);
            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(requestInfo);
            SlLog.d(logTag, "resetPassword --> url=" + resetPasswordUrl);
            HttpUtils2.getInstance().setContext(context).setLoading(true).postAsync(resetPasswordUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo result) {
                    SlLog.d(logTag, "resetPassword onSuccess -->");
                    String innerResult = CloudApi.this.decodeResult(result);
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    // The TypeToken names no payload type, so Gson fills only what CMBaseResult
                    // declares by itself; the check below needs only the code and message.
                    Type type = new TypeToken<CMBaseResult>() {
                    }.getType();
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    if (code == 200) {
                        if (callback != null) {
                            // The raw wrapper is returned, and callers of this method get no typed
                            // payload.
                            callback.onSuccess(result1);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }

                }

                @Override
                public void onFail(int i, String s) {
                    // Transport failures are forwarded unchanged.
                    SlLog.d(logTag, "resetPassword onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传头像
     *
     * @param imgBase64 图贴Base64字符
     * @param fileType  文件后缀
     */
    public void editHeadImg(Context context, long userId, String imgBase64,
                            String fileType, final ResultCallback<CMBaseResult<EditAvatarResult>> callback) {
        // Uploads an avatar as a Base64 string with a file suffix under the caller's userId, with
        // no loading indicator. The whole wrapper with an EditAvatarResult payload is passed to
        // onSuccess.
        try {
            CMBaseRequestValueInfo infoV1 = RequestManager.getInstance().buildCmRequestInfo(context);
            infoV1.UserId = userId;
            EditAvatarRequest request = new EditAvatarRequest(infoV1);
            // The Base64 image goes inside the encrypted request, so the body grows with the size
            // of the image.
            request.setImgBase64(imgBase64);
            request.setFileType(fileType);
            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(request);
            SlLog.d(logTag, "editHeadImg --> url=" + editHeadImgUrl);
            // setLoading(false) is fixed, so the upload never shows the loading indicator.
            HttpUtils2.getInstance().setContext(context).setLoading(false).postAsync(editHeadImgUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {
                @Override
                public void onFail(int i, String s) {
                    SlLog.d(logTag, "editHeadImg onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }

                @Override
                public void onSuccess(BaseInfo result) {
                    SlLog.d(logTag, "editHeadImg onSuccess -->");
                    String innerResult = CloudApi.this.decodeResult(result);
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    // EditAvatarResult is the payload type the caller should read from the
                    // returned wrapper.
                    Type type = new TypeToken<CMBaseResult<EditAvatarResult>>() {
                    }.getType();
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    if (code == 200) {
                        if (callback != null) {
                            // The full wrapper is passed on, as in login and getVerifyCode.
                            callback.onSuccess(result1);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building or sending, including encryption of a large image, are printed
            // and no callback is made.
            e.printStackTrace();
        }
    }

    /**
     * One endpoint handles all group changes: OptType is copied as given (the OPT_TYPE_* values
     * above cover add, edit, delete and move), together with the group id, name and device ids.
     * The reply is parsed without a payload type and passed on whole.
     */
    public void saveDeviceGroup(Context context, long userId, long GroupId, int OptType,
                                String GroupName, List<Long> DeviceIds, boolean isLoading, final ResultCallback<CMBaseResult> callback) {
        try {
            CMBaseRequestValueInfo valueV1 = RequestManager.getInstance().buildCmRequestInfo(context);
            valueV1.UserId = userId;
            CMSaveDeviceGroupRequestInfo cmSaveDeviceGroupRequestInfo = new CMSaveDeviceGroupRequestInfo(valueV1);
            // All four group fields are always set, whatever the operation; this method does not
            // clear any of them based on OptType.
            cmSaveDeviceGroupRequestInfo.setGroupId(GroupId);
            cmSaveDeviceGroupRequestInfo.setOptType(OptType);
            cmSaveDeviceGroupRequestInfo.setGroupName(GroupName);
            cmSaveDeviceGroupRequestInfo.setDeviceIds(DeviceIds);
            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(cmSaveDeviceGroupRequestInfo);

            SlLog.d(logTag, "saveDeviceGroup --> url=" + saveDeviceGroupUrl);
            // The loading indicator follows isLoading with no custom text.
            HttpUtils2.getInstance().setContext(context).setLoading(isLoading).postAsync(saveDeviceGroupUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo result) {
                    SlLog.d(logTag, "saveDeviceGroup onSuccess -->");
                    String innerResult = CloudApi.this.decodeResult(result);
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    // No payload type is given, so only the wrapper's own fields are typed; the
                    // caller uses code and message.
                    Type type = new TypeToken<CMBaseResult>() {
                    }.getType();
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    if (code == 200) {
                        if (callback != null) {
                            // The raw wrapper is handed to the caller on code 200.
                            callback.onSuccess(result1);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }

                }

                @Override
                public void onFail(int i, String s) {
                    // Transport failures are forwarded unchanged.
                    SlLog.d(logTag, "saveDeviceGroup onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存备注
     */
    public void saveDeviceRemark(Context context, long userId, long deviceId, String remark, boolean
            isLoading, final ResultCallback callback) {
        // Saves a remark text for one device. Success is checked by parsing the reply, but the
        // callback receives the decrypted JSON string itself, not the parsed object, so callers
        // must parse it again if they need the payload.
        try {
            // The base fields are passed straight into the request's constructor, and UserId is
            // set on the request object afterwards instead of on the base info as the other
            // methods do.
            CMSaveDeviceRemarkRequestInfo requestInfo = new CMSaveDeviceRemarkRequestInfo(RequestManager.getInstance().buildCmRequestInfo(context));
            requestInfo.UserId = userId;
            requestInfo.DeviceId = deviceId;
            requestInfo.Remark = remark;
            Map<String, String> postBody = RequestManager.getInstance().buildEncryptedParams(requestInfo);
            SlLog.d(logTag, "saveDeviceRemark --> url=" + saveRemarkUrl);
            // The loading text is fixed to "加载中..." and shown only when isLoading is true.
            HttpUtils2.getInstance().setContext(context).setLoadingMessage(isLoading, "加载中...").postAsync(saveRemarkUrl, postBody, BaseInfo.class, new ResultCallback<BaseInfo>() {

                @Override
                public void onSuccess(BaseInfo result) {
                    SlLog.d(logTag, "saveDeviceRemark onSuccess -->");
                    String innerResult = CloudApi.this.decodeResult(result);
                    if (TextUtils.isEmpty(innerResult)) {
                        if (callback != null) {
                            callback.onFail(-1, "后台返回数据为空！");
                        }
                        return;
                    }
                    // The reply is parsed with the UserDeviceData payload type only to read its
                    // code and message; the parsed payload is not used.
                    Type type = new TypeToken<CMBaseResult<UserDeviceData>>() {
                    }.getType();
                    CMBaseResult result1 = new Gson().fromJson(innerResult, type);
                    if (result1 == null) {
                        if (callback != null) {
                            callback.onFail(-1, "解析出错！");
                        }
                        return;
                    }
                    int code = result1.getCode();
                    if (code == 200) {
                        if (callback != null) {
                            // The callback is raw, so the decrypted JSON string itself is
                            // delivered as the success value.
                            callback.onSuccess(innerResult);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(code, result1.getMessage());
                        }
                    }

                }

                @Override
                public void onFail(int i, String s) {
                    // Transport failures are forwarded unchanged.
                    SlLog.d(logTag, "saveDeviceRemark onFailure--> code=" + i + ",message=" + s);
                    if (callback != null) {
                        callback.onFail(i, s);
                    }
                }
            });

        } catch (Exception e) {
            // Errors while building or sending are printed only; no callback is made.
            e.printStackTrace();
        }

    }

    /**
     * Cancels pending HttpUtils2 requests matching the given tags, then hides any loading
     * indicator. Both steps share one try, so if cancelling throws, the indicator is not
     * dismissed. With no tags, an empty array is passed to cancelRequestByTag.
     */
    public void prepare(String... tags) {
        try {
            HttpUtils2.getInstance().cancelRequestByTag(tags);
            HttpUtils2.getInstance().dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a map the caller has already built to any URL, always with the "加载中..." loading text.
     * The callback receives the BaseInfo as it arrives, with no decryption, parsing or code check,
     * and decodeResult is private, so the caller must decrypt the reply itself. Unlike the other
     * methods, exceptions are thrown to the caller instead of being caught.
     */
    public void postRequest(Context context, String url, Map<String, String> params, ResultCallback<BaseInfo> callback) throws Exception {
        HttpUtils2.getInstance().setContext(context).setLoadingMessage(true, "加载中...").postAsync(url, params, BaseInfo.class, callback);

    }

}
