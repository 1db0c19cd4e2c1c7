/*
 * Sends account, app-install and device-management requests to a remote HTTP API and turns each
 * encoded response into a typed result for a caller's callback. Every public request method
 * follows the same path: take base request values from VariableAndConstantsManager, set the
 * UserId, wrap them in a request object, flatten that into a string map, and POST it through
 * OkHttpUtil expecting a BaseInfo envelope. The inner callback decodes the envelope with
 * getDecodeResult, parses the JSON with Gson, and sends the outcome on. A code of 200 goes to
 * onSuccess and any other code or an empty or unparsable body goes to onFail. The only shared
 * state is the lazily created singleton.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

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
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import com.zalrezo.mobileanjian.vip.ddy.util.SignUtil;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Holds no mutable per-instance state, only the constant endpoint strings, so the singleton and
 * any directly constructed instance behave the same. Each request method returns immediately, and
 * results arrive only through the NetDataCallback passed in.
 */
public class OkHttpHelper {
    /**
     * Log tag for every SlLog.d call in this class, including the onSuccess and onFail traces of
     * each request.
     */
    private static final String TAG = "OkHttpHelper";

    /**
     * Lazily created shared instance. It is written only inside the synchronized getInstance.
     */
    private static OkHttpHelper instance;

    /**
     * Endpoint URLs that the methods below POST to. Most are instance fields and can be read only
     * through an instance. The two device-info and device-remark URLs further down are static.
     */
    public final String DDY_APP_KEY_INIT_URL = "https://cloudphone-api.example/App/Index";
    public final String DDY_APP_KEY_GET_SMS_CODE_URL = "https://cloudphone-api.example/Account/GetSmsCode";
    public final String DDY_APP_KEY_REGISTER_URL = "https://cloudphone-api.example/Account/Register";
    public final String DDY_APP_KEY_LOGIN_URL = "https://cloudphone-api.example/Account/Login";
    public final String DDY_APP_KEY_BATCH_INSTALL = "https://cloudphone-api.example/App/BatchInstall";
    public final String DDY_APP_KEY_INSTALL_LOG_LIST = "https://cloudphone-api.example/App/InstallLogList";
    public final String DDY_APP_KEY_INSTALL_RESULT = "https://cloudphone-api.example/App/InstallResult";
    public final String DDY_APP_KEY_RESET_PASSWORD_URL = "https://cloudphone-api.example/Account/ResetPassword";
    public final String DDY_APP_KEY_EDIT_AVATAR_URL = "https://cloudphone-api.example/Account/EditHeadImg";
    public final String GET_DEVICE_LIST_URL = "https://cloudphone-api.example/UserDevice/GetDeviceList";
    public final String GET_DEVICE_GROUP_LIST_URL = "https://cloudphone-api.example/UserDevice/GetDeviceGroupList";
    public final String SAVE_DEVICE_GROUP_LIST_URL = "https://cloudphone-api.example/UserDevice/SaveDeviceGroup";
    /**
     * Static, unlike the endpoints above, so code can read it from the class without calling
     * getInstance.
     */
    public static final String GET_DEVICE_INFO_URL = "https://cloudphone-api.example/UserDevice/GetDeviceInfo";
    public static final String SAVE_DEVICE_REMARK_URL = "https://cloudphone-api.example/UserDevice/SaveDeviceRemark";

    /**
     * Public, so new OkHttpUtil-backed helpers can be built directly. Because the class has no
     * fields that change, such an instance is interchangeable with getInstance().
     */
    public OkHttpHelper() {
    }

    /**
     * Synchronized, so two threads calling this at the same time cannot each see a null instance
     * and build separate objects. After the first call, every caller gets the same object back.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    /**
     * 解密数据
     */
    private String getDecodeResult(Object object) {
        // Stays null when the callback delivered no object, and callers treat null the same as an
        // empty decoded string.
        String decodeResult = null;
        if (object != null) {
            // Assumes the object is the BaseInfo class named in each post call. Any other type
            // throws ClassCastException here, inside the callback.
            BaseInfo baseInfo = (BaseInfo) object;
            // The envelope carries two values: the integer R, passed to SignUtil.cmDecode, and the
            // encoded Data string. Both must come from the same response for decoding to work.
            int key = baseInfo.R;
            String encryptData = baseInfo.Data;
            decodeResult = SignUtil.cmDecode(encryptData, key);
            // Logs only the length of the decoded text, not its content, so logs do not expose
            // response bodies. A null result is logged as length 0.
            SlLog.d(TAG, "getDecodeResult -> result length=" + (decodeResult == null ? 0 : decodeResult.length()));
        }
        // Returns null when the object was null, otherwise whatever cmDecode produced, which may
        // also be null or empty. Every onSuccess handler below checks this with TextUtils.isEmpty.
        return decodeResult;
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(final Context context, String phone, final NetDataCallback<CMBaseResult<GetSmsCodeResult>> callback) {
        try {
            // Base request values come back fresh from the manager and are changed in place on the
            // next line, before being wrapped in the request object.
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            //设置空的uid
            cmBaseRequestValueInfo.UserId = 0l;
            // The request object is built around the base values, so the map made from it contains
            // both the common fields and the phone number set next.
            GetSmsCodeRequestInfo getSmsCodeRequestInfo = new GetSmsCodeRequestInfo(cmBaseRequestValueInfo);
            getSmsCodeRequestInfo.setMobilePhone(phone);
            // Flattens the request into the string key/value map that post sends as the form body.
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(getSmsCodeRequestInfo);
            SlLog.d(TAG, "getVerifyCode --> url=" + DDY_APP_KEY_GET_SMS_CODE_URL);
            // The context is cast to FragmentActivity. If the caller passes any other Context, the
            // cast throws ClassCastException, the catch block at the end prints it, and the
            // callback is never called. show(true, "加载中...") passes a loading message along with
            // the flag.
            OkHttpUtil
                    .getInstance()
                    .setActivity((FragmentActivity) context)
                    .show(true, "加载中...")
                    .post(
                            DDY_APP_KEY_GET_SMS_CODE_URL,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                // Receives the raw BaseInfo envelope from OkHttpUtil. It then does
                                // the decode, parse and code check before anything reaches the
                                // typed caller callback.
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "getVerifyCode onSuccess -->");
                                    // Decoding must happen before parsing, because the envelope's
                                    // Data field is encoded and is not JSON as delivered.
                                    String result = getDecodeResult(object);
                                    // TextUtils.isEmpty is true for both null and "", so a missing
                                    // envelope and an empty decoded body both end here with
                                    // onFail(-1, ...) and skip parsing.
                                    if (TextUtils.isEmpty(result)) {
                                        if (callback != null) {
                                            callback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // An anonymous TypeToken subclass keeps the full generic type
                                    // CMBaseResult<GetSmsCodeResult> at runtime. A plain class
                                    // literal would lose the type argument, and the data field
                                    // would not be built as GetSmsCodeResult.
                                    Type type = new TypeToken<CMBaseResult<GetSmsCodeResult>>() {
                                    }.getType();
                                    // A new Gson is created on every response. Nothing is cached
                                    // between calls.
                                    Gson gson = new Gson();
                                    // Gson returns null when the decoded text is the JSON literal
                                    // null. Malformed JSON makes fromJson throw
                                    // JsonSyntaxException, and nothing inside onSuccess catches
                                    // it.
                                    CMBaseResult<GetSmsCodeResult> baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        // 200 is the only code treated as success. For example, a
                                        // body with code 500 and message m reaches
                                        // callback.onFail(500, m) with the server's message
                                        // unchanged.
                                        if (code == 200) {
                                            if (callback != null) {
                                                // Hands the caller the whole envelope, so the caller
                                                // reads getData() itself.
                                                callback.onSuccess(baseResult);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        // Reached only when Gson produced null. Such a result is
                                        // reported as the parse-error message with code -1, the
                                        // same code used for an empty body.
                                        if (callback != null) {
                                            callback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                // Transport-level failures reported by OkHttpUtil go to the caller
                                // with their original code and message, after logging both.
                                @Override
                                public void onFail(int code, String message) {
                                    SlLog.d(TAG, "getVerifyCode onFailure--> code=" + code + ",message=" + message);
                                    if (callback != null) {
                                        callback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request end up here. The
            // exception is printed and not rethrown, and the callback gets neither onSuccess nor
            // onFail, so a caller waiting on it must not rely on a reply.
            e.printStackTrace();
        }
    }

    /**
     * 账号注册
     */
    public void register(final Context context, String phone, String code, String password, final NetDataCallback<CMBaseResult> callback) {
        // Registration sends the phone, SMS code and password with UserId 0, following the same
        // build, post and decode path as getVerifyCode.
        try {
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            //设置空的uid
            cmBaseRequestValueInfo.UserId = 0l;
            // The request object gets the phone, password and SMS code set on it before the map is
            // made. A field set after toCMMapPrams would not be sent.
            RegisterRequestInfo registerRequestInfo = new RegisterRequestInfo(cmBaseRequestValueInfo);
            registerRequestInfo.setMobilePhone(phone);
            registerRequestInfo.setPassword(password);
            registerRequestInfo.setSmsCode(code);
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(registerRequestInfo);
            SlLog.d(TAG, "register --> url=" + DDY_APP_KEY_REGISTER_URL);
            // show(true) is called without a message string, unlike getVerifyCode.
            OkHttpUtil
                    .getInstance()
                    .setActivity((FragmentActivity) context)
                    .show(true)
                    .post(
                            DDY_APP_KEY_REGISTER_URL,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "register onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (callback != null) {
                                            callback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    Type type = new TypeToken<CMBaseResult<GetSmsCodeResult>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    // Stored as a raw CMBaseResult and passed on that way, so the
                                    // callback relies on getCode and getMessage and does not get
                                    // typed data through its declared type.
                                    CMBaseResult baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        // A code other than 200 goes to onFail with the server's
                                        // own code, for example onFail(400, message). The caller
                                        // never sees that envelope through onSuccess.
                                        if (code == 200) {
                                            if (callback != null) {
                                                callback.onSuccess(baseResult);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // Network or transport failure for registration, forwarded
                                    // with the code and message unchanged.
                                    SlLog.d(TAG, "register onFailure--> code=" + code + ",message=" + message);
                                    if (callback != null) {
                                        callback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     */
    public void login(final Context context, String phone, String password, final NetDataCallback<CMBaseResult<LoginResult>> callback) {
        try {
            // Login also starts from base values with UserId 0. The user id is presumably carried
            // in the LoginResult the caller reads afterwards, but this method never stores it.
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            //设置空的uid
            cmBaseRequestValueInfo.UserId = 0l;
            // Only phone and password are set for login. No SMS code is sent.
            LoginRequestInfo loginRequestInfo = new LoginRequestInfo(cmBaseRequestValueInfo);
            loginRequestInfo.setMobilePhone(phone);
            loginRequestInfo.setPassword(password);
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(loginRequestInfo);
            SlLog.d(TAG, "login --> url=" + DDY_APP_KEY_LOGIN_URL);
            OkHttpUtil
                    .getInstance()
                    .setActivity((FragmentActivity) context)
                    .show(true)
                    .post(
                            DDY_APP_KEY_LOGIN_URL,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "login onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (callback != null) {
                                            callback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // Parsed with LoginResult as the data type, so
                                    // baseResult.getData() is a LoginResult object the caller can
                                    // use directly.
                                    Type type = new TypeToken<CMBaseResult<LoginResult>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    CMBaseResult<LoginResult> baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        if (code == 200) {
                                            if (callback != null) {
                                                // Passes the full envelope, not just getData(), so
                                                // the caller receives both the message and the
                                                // LoginResult.
                                                callback.onSuccess(baseResult);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // Login transport failures are logged and forwarded unchanged.
                                    SlLog.d(TAG, "login onFailure--> code=" + code + ",message=" + message);
                                    if (callback != null) {
                                        callback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置密码
     */
    public void resetPassword(final Context context, String phone, String code, String password, final NetDataCallback<CMBaseResult> callback) {
        try {
            // Password reset sends the same three fields as register, phone, SMS code and new
            // password, with UserId 0, but to the reset endpoint.
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            //设置空的uid
            cmBaseRequestValueInfo.UserId = 0l;
            // A separate request type from RegisterRequestInfo even though the same setters are
            // used, so the map keys come from ResetPswRequestInfo.
            ResetPswRequestInfo resetPswRequestInfo = new ResetPswRequestInfo(cmBaseRequestValueInfo);
            resetPswRequestInfo.setMobilePhone(phone);
            resetPswRequestInfo.setPassword(password);
            resetPswRequestInfo.setSmsCode(code);
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(resetPswRequestInfo);
            SlLog.d(TAG, "resetPassword --> url=" + DDY_APP_KEY_RESET_PASSWORD_URL);
            OkHttpUtil
                    .getInstance()
                    .setActivity((FragmentActivity) context)
                    .show(true)
                    .post(
                            DDY_APP_KEY_RESET_PASSWORD_URL,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "resetPassword onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (callback != null) {
                                            callback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // A raw CMBaseResult TypeToken gives Gson no type for the data
                                    // field. Any object found there is built as Gson's generic map
                                    // structure, not as a typed class.
                                    Type type = new TypeToken<CMBaseResult>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    CMBaseResult baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        // Success means only that the code is 200. The caller gets
                                        // the envelope and can read its message.
                                        if (code == 200) {
                                            if (callback != null) {
                                                callback.onSuccess(baseResult);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // Reset-password transport failures are forwarded unchanged.
                                    SlLog.d(TAG, "resetPassword onFailure--> code=" + code + ",message=" + message);
                                    if (callback != null) {
                                        callback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取AppKey
     */
    public void getDDYAppKey(final Context context, boolean isShowDialog, final NetDataCallback<CMBaseResult<DdyAppKeyResult>> callback) {
        try {
            // Fetching the app key needs no specific request wrapper, so the base values alone are
            // sent.
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            //设置空的uid
            cmBaseRequestValueInfo.UserId = 0l;
            // The base values object itself is flattened, so the posted map holds only the common
            // fields plus UserId 0.
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(cmBaseRequestValueInfo);
            SlLog.d(TAG, "getDDYAppKey --> url=" + DDY_APP_KEY_INIT_URL);
            // The dialog flag comes from the caller here, so the fetch can run without a visible
            // loading dialog.
            OkHttpUtil
                    .getInstance()
                    .setActivity((FragmentActivity) context)
                    .show(isShowDialog)
                    .post(
                            DDY_APP_KEY_INIT_URL,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "getDDYAppKey onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (callback != null) {
                                            callback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // The typed token targets DdyAppKeyResult, but the result is
                                    // stored in a raw CMBaseResult variable and handed on whole.
                                    Type type = new TypeToken<CMBaseResult<DdyAppKeyResult>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    CMBaseResult baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        if (code == 200) {
                                            if (callback != null) {
                                                callback.onSuccess(baseResult);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // App-key transport failures are forwarded unchanged.
                                    SlLog.d(TAG, "getDDYAppKey onFailure--> code=" + code + ",message=" + message);
                                    if (callback != null) {
                                        callback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量安装
     */
    public void batchInstall(long uid, final Context context, List<Long> deviceList, String appName, String packageName, String appIcon, final NetDataCallback<BatchInstallResult> callback) {
        // The caller supplies uid, which becomes the request's UserId. Logged-in calls from here
        // on take the user id as a parameter instead of zeroing it.
        try {
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            cmBaseRequestValueInfo.UserId = uid;
            BatchRequestInfo batchRequestInfo = new BatchRequestInfo(cmBaseRequestValueInfo);
            // The whole device id list is set on the request and goes through toCMMapPrams with
            // the app name, package and icon.
            batchRequestInfo.DeviceIds = deviceList;
            batchRequestInfo.AppName = appName;
            batchRequestInfo.AppPackage = packageName;
            batchRequestInfo.AppIco = appIcon;
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(batchRequestInfo);
            SlLog.d(TAG, "batchInstall --> url=" + DDY_APP_KEY_BATCH_INSTALL);
            // show(false) is used here, so no loading dialog is requested for a batch install.
            OkHttpUtil
                    .getInstance()
                    .setActivity((FragmentActivity) context)
                    .show(false)
                    .post(
                            DDY_APP_KEY_BATCH_INSTALL,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "batchInstall onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (callback != null) {
                                            callback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // The response envelope carries a BatchInstallResult as its
                                    // data.
                                    Type type = new TypeToken<CMBaseResult<BatchInstallResult>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    CMBaseResult<BatchInstallResult> baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        if (code == 200) {
                                            if (callback != null) {
                                                // Unlike the account calls, only getData() is passed
                                                // on. If the server sent code 200 with no data, the
                                                // callback's onSuccess receives null, because there
                                                // is no null check here.
                                                callback.onSuccess(baseResult.getData());
                                            }
                                        } else {
                                            if (callback != null) {
                                                // Server-side rejection of the batch install passes
                                                // the server's code and message through.
                                                callback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // Batch-install transport failures are logged and forwarded.
                                    SlLog.d(TAG, "batchInstall onFailure--> code=" + code + ",message=" + message);
                                    if (callback != null) {
                                        callback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装列表
     */
    public void getInstallList(long userId, final Context context, final NetDataCallback<InstallListResult> callback) {
        // Fetches the install log list for the given user id. Only the base values are posted,
        // with no extra fields.
        try {
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            cmBaseRequestValueInfo.UserId = userId;
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(cmBaseRequestValueInfo);
            SlLog.d(TAG, "installList --> url=" + DDY_APP_KEY_INSTALL_LOG_LIST);
            // setActivity is given the Context without a FragmentActivity cast, so this call does
            // not depend on the Context being a FragmentActivity. show(false) suppresses the
            // dialog.
            OkHttpUtil
                    .getInstance()
                    .setActivity(context)
                    .show(false)
                    .post(
                            DDY_APP_KEY_INSTALL_LOG_LIST,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "installList onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (callback != null) {
                                            callback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // The envelope's data is parsed as InstallListResult.
                                    Type type = new TypeToken<CMBaseResult<InstallListResult>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    CMBaseResult<InstallListResult> baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        if (code == 200) {
                                            if (callback != null) {
                                                // Passes only the data object, which may be null
                                                // when the server returns code 200 without data.
                                                callback.onSuccess(baseResult.getData());
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // Log lines for this method use the label installList, not
                                    // getInstallList.
                                    SlLog.d(TAG, "installList onFailure--> code=" + code + ",message=" + message);
                                    if (callback != null) {
                                        callback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装结果反馈
     */
    public void sendInstallResult(long userId, final Context context, long logId, int installStatus, String errorLog, final NetDataCallback<InstallListResult> callback) {
        // Reports the outcome of one install, identified by logId, with its status and error text,
        // for the given user.
        try {
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            cmBaseRequestValueInfo.UserId = userId;
            FeedbackInstallRequest feedbackInstallRequest = new FeedbackInstallRequest(cmBaseRequestValueInfo);
            // LogId, InstallStatus and ErrorLog are set as public fields on the request object
            // before it is flattened into the map.
            feedbackInstallRequest.LogId = logId;
            feedbackInstallRequest.InstallStatus = installStatus;
            feedbackInstallRequest.ErrorLog = errorLog;
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(feedbackInstallRequest);
            SlLog.d(TAG, "sendInstallResult --> url=" + DDY_APP_KEY_INSTALL_RESULT);
            // setActivity is not called in this chain, and show(false) is passed, so this request
            // is built from the current OkHttpUtil instance as it stands.
            OkHttpUtil
                    .getInstance()
                    .show(false)
                    .post(
                            DDY_APP_KEY_INSTALL_RESULT,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "sendInstallResult onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (callback != null) {
                                            callback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // The response is parsed as an InstallListResult envelope, the
                                    // same data type the install list request uses, and the
                                    // callback is typed to match.
                                    Type type = new TypeToken<CMBaseResult<InstallListResult>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    CMBaseResult<InstallListResult> baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        if (code == 200) {
                                            if (callback != null) {
                                                // Passes only getData(), which can be null on a
                                                // code-200 response without data.
                                                callback.onSuccess(baseResult.getData());
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // Install-result transport failures are logged and forwarded
                                    // unchanged.
                                    SlLog.d(TAG, "sendInstallResult onFailure--> code=" + code + ",message=" + message);
                                    if (callback != null) {
                                        callback.onFail(code, message);
                                    }
                                }
                            });

        } catch (Exception e) {
            // As in the other methods, an exception while building or sending the feedback request
            // is printed, and the callback is not called.
            e.printStackTrace();
        }

    }

    /**
     * 修改头像
     */
    public void editHeadImg(final Context context, long userId, String base64ImgData, String suffix, final NetDataCallback<CMBaseResult<EditAvatarResult>> callback) {
        // Uploads an avatar as a Base64 string together with a file suffix, for the given user id.
        try {
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            cmBaseRequestValueInfo.UserId = userId;
            EditAvatarRequest editAvatarRequest = new EditAvatarRequest(cmBaseRequestValueInfo);
            // The image travels as a Base64 text field in the posted map, and the suffix is sent
            // as the file type.
            editAvatarRequest.setImgBase64(base64ImgData);
            editAvatarRequest.setFileType(suffix);
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(editAvatarRequest);
            SlLog.d(TAG, "editHeadImg --> url=" + DDY_APP_KEY_EDIT_AVATAR_URL);
            // The context is cast to FragmentActivity here, so a plain Context leads to a
            // ClassCastException that the catch below prints, with no callback.
            OkHttpUtil
                    .getInstance()
                    .setActivity((FragmentActivity) context)
                    .show(false)
                    .post(
                            DDY_APP_KEY_EDIT_AVATAR_URL,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "editHeadImg onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (callback != null) {
                                            callback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // The envelope's data is parsed as EditAvatarResult.
                                    Type type = new TypeToken<CMBaseResult<EditAvatarResult>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    CMBaseResult<EditAvatarResult> baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        if (code == 200) {
                                            if (callback != null) {
                                                // Passes the whole envelope, so the caller reads the
                                                // EditAvatarResult through getData().
                                                callback.onSuccess(baseResult);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // Avatar upload transport failures are forwarded unchanged.
                                    SlLog.d(TAG, "editHeadImg onFailure--> code=" + code + ",message=" + message);
                                    if (callback != null) {
                                        callback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values for the optType parameter of saveDeviceGroup. They are sent as the integer itself,
     * for example 4 for moving devices between groups.
     */
    public static final int ADD_DEVICE_GROUP = 1;//新增分组
    public static final int EDIT_DEVICE_GROUP = 2;//编辑分组
    public static final int DELETE_DEVICE_GROUP = 3;//移除分组
    public static final int MOVE_DEVICE_GROUP = 4;//移动分组

    /**
     * 保存分组
     */
    public void saveDeviceGroup(final Context context, long userId, long groupId, int optType, String groupName, List<Long> deviceIds, boolean isShowDialog, final NetDataCallback<CMBaseResult> callback) {
        // One endpoint handles adding, editing, removing and moving groups. optType selects the
        // action, and groupId, groupName and deviceIds carry whatever that action needs.
        try {
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            cmBaseRequestValueInfo.UserId = userId;
            CMSaveDeviceGroupRequestInfo cmSaveDeviceGroupRequestInfo = new CMSaveDeviceGroupRequestInfo(cmBaseRequestValueInfo);
            // All four fields are set regardless of optType. The method does not check which ones
            // the chosen operation uses.
            cmSaveDeviceGroupRequestInfo.setGroupId(groupId);
            cmSaveDeviceGroupRequestInfo.setOptType(optType);
            cmSaveDeviceGroupRequestInfo.setGroupName(groupName);
            cmSaveDeviceGroupRequestInfo.setDeviceIds(deviceIds);
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(cmSaveDeviceGroupRequestInfo);
            SlLog.d(TAG, "saveDeviceGroup --> url=" + SAVE_DEVICE_GROUP_LIST_URL);
            // The dialog flag is taken from the caller, and the context must be a FragmentActivity
            // for the cast to succeed.
            OkHttpUtil
                    .getInstance()
                    .setActivity((FragmentActivity) context)
                    .show(isShowDialog)
                    .post(
                            SAVE_DEVICE_GROUP_LIST_URL,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "saveDeviceGroup onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (callback != null) {
                                            callback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // Parsed as a raw CMBaseResult, so only the code and message
                                    // are reliably typed for the caller.
                                    Type type = new TypeToken<CMBaseResult>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    CMBaseResult baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        if (code == 200) {
                                            if (callback != null) {
                                                // Success hands on the whole envelope. The caller
                                                // learns the result only from the code and message.
                                                callback.onSuccess(baseResult);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // Group-save transport failures are forwarded unchanged.
                                    SlLog.d(TAG, "saveDeviceGroup onFailure--> code=" + code + ",message=" + message);
                                    if (callback != null) {
                                        callback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取实例信息
     *
     * @param userId         用户id
     * @param deviceId       实例id
     * @param isShowDialog   是否显示进度框
     */
    public void getDeviceInfo(final Context context, long userId, long deviceId, boolean isShowDialog, final NetDataCallback<CloudDeviceInfo> netDataCallback) {
        // Fetches one device's details and hands the callback the inner CloudDeviceInfo, not the
        // envelope.
        try {
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            cmBaseRequestValueInfo.UserId = userId;
            CMDeviceInfoRequestInfo cmDeviceInfoRequestInfo = new CMDeviceInfoRequestInfo(cmBaseRequestValueInfo);
            // Sets DeviceId on the request object after it wraps the base values, so the id is
            // part of the flattened map.
            cmDeviceInfoRequestInfo.DeviceId = deviceId;
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(cmDeviceInfoRequestInfo);
            SlLog.d(TAG, "getDeviceInfo --> url=" + GET_DEVICE_INFO_URL);
            // setActivity takes the Context without a cast, so any Context can be passed here.
            OkHttpUtil
                    .getInstance()
                    .setActivity(context)
                    .show(isShowDialog, "加载中...")
                    .post(
                            GET_DEVICE_INFO_URL,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "getDeviceInfo onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (netDataCallback != null) {
                                            netDataCallback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // The envelope's data is a UserDeviceData wrapper, and the
                                    // device itself sits one level further in.
                                    Type type = new TypeToken<CMBaseResult<UserDeviceData>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    CMBaseResult<UserDeviceData> baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        if (code == 200) {
                                            if (netDataCallback != null) {
                                                // Unwraps two levels: envelope to UserDeviceData to
                                                // getUserDevice(). When the first level is null, the
                                                // callback gets onFail(-1, parse error) even though
                                                // the server code was 200. A null getUserDevice() is
                                                // still passed to onSuccess.
                                                UserDeviceData userDeviceData = baseResult.getData();
                                                if (userDeviceData != null) {
                                                    netDataCallback.onSuccess(userDeviceData.getUserDevice());
                                                } else {
                                                    // A code-200 response without data is reported with
                                                    // the same -1 parse-error message as unparsable
                                                    // JSON.
                                                    netDataCallback.onFail(-1, "解析出错！");
                                                }
                                            }
                                        } else {
                                            if (netDataCallback != null) {
                                                netDataCallback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (netDataCallback != null) {
                                            netDataCallback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // Device-info transport failures are forwarded unchanged.
                                    SlLog.d(TAG, "getDeviceInfo onFailure--> code=" + code + ",message=" + message);
                                    if (netDataCallback != null) {
                                        netDataCallback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分组信息
     * @param userId         用户id
     * @param isShowDialog   是否显示进度框
     */
    public void getDeviceGroupList(final Context context, long userId, boolean isShowDialog, final NetDataCallback<List<CMDeviceGroup>> netDataCallback) {
        // Fetches the user's device groups and delivers just the list, not the envelope.
        try {
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            cmBaseRequestValueInfo.UserId = userId;
            // Only the base values with the caller's user id are posted. No group filter is sent.
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(cmBaseRequestValueInfo);
            SlLog.d(TAG, "getDeviceGroupList --> url=" + GET_DEVICE_GROUP_LIST_URL);
            OkHttpUtil
                    .getInstance()
                    .setActivity((FragmentActivity) context)
                    .show(isShowDialog)
                    .post(
                            GET_DEVICE_GROUP_LIST_URL,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    // Logs for this method use the label getDeviceList, so logged
                                    // calls from here and from getDeviceList share one label.
                                    SlLog.d(TAG, "getDeviceList onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (netDataCallback != null) {
                                            netDataCallback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // The data field is parsed as a DeviceGroupData wrapper that
                                    // holds the list.
                                    Type type = new TypeToken<CMBaseResult<DeviceGroupData>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    CMBaseResult<DeviceGroupData> baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        if (code == 200) {
                                            if (netDataCallback != null) {
                                                // A null DeviceGroupData becomes onFail(-1, parse
                                                // error). A non-null wrapper whose
                                                // getDeviceGroupList() returns null is passed to
                                                // onSuccess as null.
                                                DeviceGroupData deviceGroupData = baseResult.getData();
                                                if (deviceGroupData != null) {
                                                    netDataCallback.onSuccess(deviceGroupData.getDeviceGroupList());
                                                } else {
                                                    netDataCallback.onFail(-1, "解析出错！");
                                                }
                                            }
                                        } else {
                                            if (netDataCallback != null) {
                                                netDataCallback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (netDataCallback != null) {
                                            netDataCallback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // Group-list transport failures are forwarded unchanged, under
                                    // the getDeviceList log label.
                                    SlLog.d(TAG, "getDeviceList onFailure--> code=" + code + ",message=" + message);
                                    if (netDataCallback != null) {
                                        netDataCallback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实例备注设置
     *
     * @param userId         用户id
     * @param deviceId            实例id
     * @param remark            备注信息
     * @param isShowDialog   是否显示进度框
     */
    public void saveDeviceRemark(final Context context, long userId, long deviceId, String remark, boolean isShowDialog, final NetDataCallback netDataCallback) {
        // Sets a free-text remark on one device for the given user. The callback is untyped and,
        // on success, receives a String.
        try {
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            // The base values are wrapped without changing their UserId first.
            CMSaveDeviceRemarkRequestInfo cmSaveDeviceRemarkRequestInfo = new CMSaveDeviceRemarkRequestInfo(cmBaseRequestValueInfo);
            // UserId is assigned on the request object itself, after wrapping, instead of on the
            // base values as the other methods do. The flattened map takes whichever value the
            // request object exposes.
            cmSaveDeviceRemarkRequestInfo.UserId = userId;
            cmSaveDeviceRemarkRequestInfo.DeviceId = deviceId;
            cmSaveDeviceRemarkRequestInfo.Remark = remark;
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(cmSaveDeviceRemarkRequestInfo);
            SlLog.d(TAG, "saveDeviceRemark --> url=" + SAVE_DEVICE_REMARK_URL);
            // setActivity takes the Context uncast, and the dialog shows the loading message when
            // the flag is true.
            OkHttpUtil
                    .getInstance()
                    .setActivity(context)
                    .show(isShowDialog, "加载中...")
                    .post(
                            SAVE_DEVICE_REMARK_URL,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "saveDeviceRemark onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (netDataCallback != null) {
                                            netDataCallback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // The body is parsed as a UserDeviceData envelope only so its
                                    // code and message can be checked. The parsed data is not
                                    // passed on.
                                    Type type = new TypeToken<CMBaseResult<UserDeviceData>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    CMBaseResult<UserDeviceData> baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        if (code == 200) {
                                            if (netDataCallback != null) {
                                                // Passes the decoded JSON text itself to onSuccess,
                                                // not the parsed object, so callers receive a String
                                                // and must parse it if they need fields.
                                                netDataCallback.onSuccess(result);
                                            }
                                        } else {
                                            if (netDataCallback != null) {
                                                // A server code other than 200 reaches onFail with
                                                // the server's code and message.
                                                netDataCallback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (netDataCallback != null) {
                                            netDataCallback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // Remark-save transport failures are logged and forwarded
                                    // unchanged.
                                    SlLog.d(TAG, "saveDeviceRemark onFailure--> code=" + code + ",message=" + message);
                                    if (netDataCallback != null) {
                                        netDataCallback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取实例列表
     *
     * @param userId         用户id
     * @param isShowDialog   是否显示进度框
     */
    public void getDeviceList(final Context context, long userId, boolean isShowDialog, final NetDataCallback<List<CloudDeviceInfo>> netDataCallback) {
        // Fetches all devices for the user and delivers the inner list of CloudDeviceInfo.
        try {
            CMBaseRequestValueInfo cmBaseRequestValueInfo = VariableAndConstantsManager.getInstance().getCMBaseRequestParams(context);
            cmBaseRequestValueInfo.UserId = userId;
            // Only the base values with the caller's user id are posted.
            Map<String, String> map = VariableAndConstantsManager.getInstance().toCMMapPrams(cmBaseRequestValueInfo);
            SlLog.d(TAG, "getDeviceList --> url=" + GET_DEVICE_LIST_URL);
            // The context is cast to FragmentActivity, and the dialog flag and loading message
            // come from the arguments.
            OkHttpUtil
                    .getInstance()
                    .setActivity((FragmentActivity) context)
                    .show(isShowDialog, "加载中...")
                    .post(
                            GET_DEVICE_LIST_URL,
                            map,
                            BaseInfo.class,
                            new NetDataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    SlLog.d(TAG, "getDeviceList onSuccess -->");
                                    String result = getDecodeResult(object);
                                    if (TextUtils.isEmpty(result)) {
                                        if (netDataCallback != null) {
                                            netDataCallback.onFail(-1, "后台返回数据为空！");
                                        }
                                        return;
                                    }
                                    // The data field is parsed as CloudDeviceData, which wraps the
                                    // device list.
                                    Type type = new TypeToken<CMBaseResult<CloudDeviceData>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    CMBaseResult<CloudDeviceData> baseResult = gson.fromJson(result, type);
                                    if (baseResult != null) {
                                        int code = baseResult.getCode();
                                        if (code == 200) {
                                            if (netDataCallback != null) {
                                                // The same two-level unwrap as getDeviceInfo. A null
                                                // CloudDeviceData gives onFail(-1, parse error),
                                                // while a null list inside it is passed to onSuccess
                                                // as null.
                                                CloudDeviceData cloudDeviceData = baseResult.getData();
                                                if (cloudDeviceData != null) {
                                                    netDataCallback.onSuccess(cloudDeviceData.getDeviceList());
                                                } else {
                                                    // A code-200 response with no data is reported
                                                    // through the same -1 parse-error path as unparsable
                                                    // JSON.
                                                    netDataCallback.onFail(-1, "解析出错！");
                                                }
                                            }
                                        } else {
                                            if (netDataCallback != null) {
                                                netDataCallback.onFail(code, baseResult.getMessage());
                                            }
                                        }
                                    } else {
                                        if (netDataCallback != null) {
                                            netDataCallback.onFail(-1, "解析出错！");
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // Device-list transport failures are forwarded unchanged.
                                    SlLog.d(TAG, "getDeviceList onFailure--> code=" + code + ",message=" + message);
                                    if (netDataCallback != null) {
                                        netDataCallback.onFail(code, message);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels outstanding requests through OkHttpUtil by the given tags, then hides its dialog.
     * The varargs array is passed through as is.
     */
    public void cancelRequestByTag(String... tag) {
        try {
            // Cancellation comes first, so the dialog is hidden only after the cancel call returns
            // without throwing.
            OkHttpUtil.getInstance().cancelRequestByTag(tag);
            // Hides the dialog even if no request carried a matching tag, so any dialog currently
            // shown by OkHttpUtil is dismissed.
            OkHttpUtil.getInstance().hideDialog();
        } catch (Exception e) {
            // An exception from either call is printed and not rethrown. If cancelRequestByTag
            // throws, hideDialog is skipped.
            e.printStackTrace();
        }
    }
}
