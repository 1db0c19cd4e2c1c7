/*
 * Drives registration-code binding and script start, pre-start, stop and check calls against the
 * ToolScript endpoints, plus a lookup that caches launch-tool info. Each request method builds a
 * BaseRequestValueInfo, copies its arguments into a request object and signs it into a parameter
 * map via RequestManager. It then hands the map to one RegCodeCallback's requester, whose response
 * handler reports to the RegCodeBindListener or to a StartRunCallback. Stop, pre-start and start
 * share scriptRunCallback and the single startRunCallback field, so only the latest caller is
 * notified. loadStartAppTool stores its result in the ShareScriptRegCodeManager singleton, the
 * same instance preStartScript and startScript read the script id from.
 */
package app.braravik;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.BaseRequestValueInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.BindRegCodeRequestInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.ScriptCheckParams;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.ScriptStartRunParams;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.ScriptStopRunParams;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.UnbindRegCodeRequestInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.BindRegCodeResponse;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.ScriptStartRunInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.ScriptStartRunResponse;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.bean.StartAppToolInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.http.VolleyRequester;
import app.callback.RegCodeBindListener;
import app.util2.ResultDecoder;
import app.util2.JsonUtil;
import app.util2.ToastUtils2;
import app.core.client.feature.cloud.callback.RegCodeCallback;
import app.cloud.api.RequestManager;
import app.cloud.api.ServerConfig;
import app.http.callback.ResponseCallback;

import java.lang.reflect.Type;
import java.util.Map;

/**分享脚本注册码绑定及运行相关**/
public class ShareScriptRegCodePresenter {
    public static final String TAG = "ShareScriptRegCodePresenter";
    /**
     * Receives bind and unbind outcomes. Unlike SchoolPresenter, these callbacks never null-check
     * it, so a non-null listener is required.
     */
    public final RegCodeBindListener view;
    public final RegCodeCallback bindRegCodeCallback = new RegCodeCallback() {
        public void onError(String data) {
            view.bindRegCodeFail(data);
        }

        public void uiDataSuccess(Object data) {
            try {
                String jsons = (String) data;
                String logMessage = "uiDataSuccess --> json=" + jsons;
                // Code 200 passes Data to bindRegCodeSuccess, codes 1400 and 1401 go to the
                // expired path with the server message, and every other code fails with that
                // message. A non-String payload or a parse exception also ends in bindRegCodeFail,
                // carrying the exception's message.
                BindRegCodeResponse json = JsonUtil.fromJson(jsons, BindRegCodeResponse.class);
                if (json == null) {
                    view.bindRegCodeFail("getData下发json数据为null");
                } else if (json.Code == 200) {
                    view.bindRegCodeSuccess(json.Data);
                } else if (json.Code == 1401 // 绑卡已到期
                        || json.Code == 1400) {
                    System.out.println("getData bindRegCodeExpired");
                    view.bindRegCodeExpired(json.Message);
                } else {
                    view.bindRegCodeFail(json.Message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("");
                view.bindRegCodeFail(e.getMessage());
            }
        }
    };
    /**
     * For unbind, an empty or null body produces no listener call at all, so the view gets neither
     * success nor failure.
     */
    public final RegCodeCallback unbindRegCodeCallback = new RegCodeCallback() {
        @Override
        public void onError(String data) {
            view.unBindRegCodeFail(data);
        }

        public void uiDataSuccess(Object data) {
            try {
                String jsons = (String) data;
                String logMessage = "uiDataSuccess --> json=" + jsons;
                if (!TextUtils.isEmpty(jsons)) {
                    BindRegCodeResponse json = JsonUtil.fromJson(jsons, BindRegCodeResponse.class);
                    // If JsonUtil yields null, reading Code throws, and the catch reports failure
                    // with that exception's message.
                    if (json.Code == 200) {
                        view.unBindRegCodeSuccess();
                    } else {
                        view.unBindRegCodeFail(json.Message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                view.unBindRegCodeFail(e.getMessage());
            }
        }
    };

    public ShareScriptRegCodePresenter(RegCodeBindListener view) {
        this.view = view;
    }

    /**
     * 停止脚本
     *
     * @param runGuid
     * @param appId
     */
    public void stopScript(Context context, String runGuid, int appId, StartRunCallback callBack) {
        try {
            BaseRequestValueInfo requestValue = RequestManager.getInstance().buildRequestInfo(context);
            ScriptStopRunParams params = new ScriptStopRunParams(requestValue);
            params.RunGuid = runGuid;
            params.AppId = appId;
            // ServerConfig builds the endpoint from a controller name and an action name. The same
            // pattern gives Stop, BindRegCode, UnbindRegCode, PreStart, Start and Check.
            String request = ServerConfig.buildUri("ToolScript", "Stop").build().toString();
            Map<String, String> mapPrams = RequestManager.getInstance().buildDoubleSignedParams(params);
            // Sent through scriptRunCallback's requester, so the stop response is handled by the
            // same code as start and pre-start.
            scriptRunCallback.getRequester().requestWithContextAndParams(context, "toolScriptStop", request, mapPrams);
            String logMessage = "toolScriptStop:" + params.toString();
            // The callback is stored only after the request is queued and only if nothing above
            // threw. If building the request fails, callBack is never stored and never invoked.
            this.startRunCallback=callBack;
        } catch (Exception e) {
            // Exceptions are swallowed here, so the caller receives no callback.
            String logMessage = "ShareScriptRegCodePresenter --异常：" + e.getMessage();
        }
    }

    /**
     * 绑定注册码
     *
     * @param regCode
     */
    public void bindRegCode(Context context,long mScriptId, String regCode, String oldRegCode) {
        try {
            BaseRequestValueInfo requestValue = RequestManager.getInstance().buildRequestInfo(context);
            BindRegCodeRequestInfo info = new BindRegCodeRequestInfo(requestValue);
            info.RegCode = regCode;
            info.OldRegCode = oldRegCode;
            // Fixed at 0 for every bind; callers have no way to change it.
            info.IsSuperpose = 0;
            // The long script id is sent in the AppId field.
            info.AppId = mScriptId;
            String request = ServerConfig.buildUri("ToolScript", "BindRegCode").build().toString();
            Map<String, String> mapPrams = RequestManager.getInstance().buildDoubleSignedParams(info);
            info.toString();
            // The response goes to bindRegCodeCallback, which reports to view.
            bindRegCodeCallback.getRequester().requestWithContextAndParams(context, "bindRegCode", request, mapPrams);
        } catch (Exception e) {
            String logMessage = "ShareScriptRegCodePresenter --异常：" + e.getMessage();
        }
    }

    /**
     * 解绑注册码
     *
     * @param regCode
     */
    public void unbindRegCode(Context context,int appid, String regCode) {
        try {
            BaseRequestValueInfo requestValue = RequestManager.getInstance().buildRequestInfo(context);
            UnbindRegCodeRequestInfo info = new UnbindRegCodeRequestInfo(requestValue);
            info.RegCode = regCode;
            info.AppId = appid;
            String request = ServerConfig.buildUri("ToolScript", "UnbindRegCode").build().toString();
            Map<String, String> mapPrams = RequestManager.getInstance().buildDoubleSignedParams(info);
            info.toString();
            // The response goes to unbindRegCodeCallback.
            unbindRegCodeCallback.getRequester().requestWithContextAndParams(context, "unbindRegCode", request, mapPrams);
        } catch (Exception e) {
            String logMessage = "ShareScriptRegCodePresenter --异常：" + e.getMessage();
        }
    }

    /**
     * 预开启脚本
     *
     * @param regCode
     * @param appId
     * @param scriptVersion
     */
    public void preStartScript(Context context, String regCode, int appId, String scriptVersion, StartRunCallback callBack) {
        try {
            BaseRequestValueInfo requestValue = RequestManager.getInstance().buildRequestInfo(context);
            ScriptStartRunParams params = new ScriptStartRunParams(requestValue);
            params.RegCode = regCode;
            params.AppId = appId;
            // The script id comes from the manager singleton, not from the caller, so it reflects
            // whatever the manager holds when this runs.
            params.ScriptId = ShareScriptRegCodeManager.getInstance().getScriptId();
            // ScriptVersion is only sent when non-empty; null or an empty string leaves the params
            // default untouched.
            if (!TextUtils.isEmpty(scriptVersion)) {
                params.ScriptVersion = scriptVersion;
            }
            String request = ServerConfig.buildUri("ToolScript", "PreStart").build().toString();
            Map<String, String> mapPrams = RequestManager.getInstance().buildDoubleSignedParams(params);
            String logMessage = "toolScriptPreStart:" + params.toString();
            scriptRunCallback.getRequester().requestWithContextAndParams(context,"toolScriptPreStart", request, mapPrams);
            // Replaces any pending callback from an earlier start, pre-start or stop, so that
            // earlier caller is never notified.
            this.startRunCallback=callBack;
        } catch (Exception e) {
            String logMessage = "ShareScriptRegCodePresenter --异常：" + e.getMessage();
        }
    }

    /**
     * 开启脚本
     *
     * @param regCode
     * @param appId
     */
    public void startScript(Context context, String regCode,int appId, StartRunCallback callBack) {
        try {
            BaseRequestValueInfo requestValue = RequestManager.getInstance().buildRequestInfo(context);
            ScriptStartRunParams params = new ScriptStartRunParams(requestValue);
            params.RegCode = regCode;
            params.AppId = appId;
            params.ScriptId = ShareScriptRegCodeManager.getInstance().getScriptId();
            // Same flow as preStartScript, but without a version field.
            String request = ServerConfig.buildUri("ToolScript", "Start").build().toString();
            Map<String, String> mapPrams = RequestManager.getInstance().buildDoubleSignedParams(params);
            String logMessage = "toolScriptStart:" + params.toString();
            scriptRunCallback.getRequester().requestWithContextAndParams(context, "toolScriptStart", request, mapPrams);
            this.startRunCallback=callBack;
        } catch (Exception e) {
            String logMessage = "ShareScriptRegCodePresenter --异常：" + e.getMessage();
        }
    }


    /**
     * 检测注册码和授权状态
     */
    public void checkScript(Context context,String regCode, int appId) {
        try {
            // The request info is built from the application instance; the passed context is only
            // used for sending.
            ScriptCheckParams info = new ScriptCheckParams(
                    RequestManager.getInstance().buildRequestInfo(BaseApplication.getInstance()));
            info.setRegCode(regCode);
            info.AppId = appId;
            String request = ServerConfig.buildUri("ToolScript", "Check").build().toString();
            Map<String, String> mapPrams = RequestManager.getInstance().buildDoubleSignedParams(info);
            // checkCallback only builds a log string from the response, so this call produces no
            // visible result for the caller.
            checkCallback.getRequester().requestWithContextAndParams(context,"toolScriptcheck", request, mapPrams);
            String logMessage = "check:" + info.toString();
        } catch (Exception e) {
            String logMessage = "ShareScriptRegCodePresenter --异常：" + e.getMessage();
        }
    }

    /**
     * 根据appId加载启动工具信息
     *
     * @param appId
     */
    public void loadStartAppTool(long appId) {
        try {
            BaseRequestValueInfo request = RequestManager.getInstance().buildRequestInfo(BaseApplication.getInstance());
            // The app id is set directly on the base request info instead of on a dedicated params
            // class.
            request.AppId = appId;
            String urlMessage = "APP_SCRIPT_TOOL_DETAIL_URL --> url=" + "http://api2.appshare.example/App/StartAppTool";
            // Tagged with this presenter. The parameters come from VariableAndConstantsManager
            // rather than from the signed map used by the ToolScript calls.
            regCodeBuyRequester.requestWithParams(this, "http://api2.appshare.example/App/StartAppTool",
                    VariableAndConstantsManager.getInstance().toMapPrams(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches launch-tool info: the body is decoded by ResultDecoder.decodeResult, and on code 200
     * the payload's AppInfo is handed to ShareScriptRegCodeManager. Other codes, null bodies,
     * exceptions and network errors are all ignored without telling anyone.
     */
    public final VolleyRequester regCodeBuyRequester = new VolleyRequester(new ResponseCallback() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                if (object != null) {
                    Type type = new TypeToken<SLBaseResult<StartAppToolInfo>>() {
                    }.getType();
                    SLBaseResult<StartAppToolInfo> result = new Gson().fromJson((String) object, type);
                    String logMessage = " mRegCodeBuyHelper object:" + object;
                    if (result != null) {
                        if (result.getCode() == 200) {
                            StartAppToolInfo data = result.getData();
                            // If the payload has no data, getData returns null and this call
                            // throws, which the catch below absorbs.
                            ShareScriptRegCodeManager.getInstance().setRegCodeScriptInfo(data.getAppInfo());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {

        }
    },ResultDecoder::decodeResult);

    /**
     * Receives the run info on success and null on every failure path.
     */
    public interface StartRunCallback {
        void onScriptStart(ScriptStartRunInfo info);
    }

    /**
     * The pending receiver for the next script-run response; it is cleared once a non-empty
     * response or an error is handled.
     */
    public StartRunCallback startRunCallback;

    /**
     * 脚本运行相关请求回调
     */
    public final RegCodeCallback scriptRunCallback = new RegCodeCallback() {
        // A body with Code 200 delivers its Data. A body with, say, Code 500 shows the server
        // message as a toast and then delivers null. An unparseable body shows a fixed toast and
        // delivers null. An empty body calls nothing and leaves startRunCallback set until a later
        // response clears it.
        public void uiDataSuccess(Object data) {
            String jsons = (String) data;
            String logMessage = "uiDataSuccess mToolScriptRunHelper --> json=" + jsons;
            if (!TextUtils.isEmpty(jsons)) {
                ScriptStartRunResponse json = JsonUtil.fromJson(jsons, ScriptStartRunResponse.class);
                if (startRunCallback != null) {
                    if (json != null && json.Code == 200) {
                        startRunCallback.onScriptStart(json.Data);
                    } else {
                        if (json != null) {
                            ToastUtils2.show(BaseApplication.getInstance(), json.Message);
                            startRunCallback.onScriptStart(null);
                        } else {
                            ToastUtils2.show(BaseApplication.getInstance(), "getData下发json数据为null");
                            startRunCallback.onScriptStart(null);
                        }
                    }
                }
                // Cleared after each non-empty response, whether or not a callback was set, so a
                // later reply cannot reach a stale caller.
                startRunCallback = null;
            }
        }

        // A request-level failure notifies the pending caller with null and clears it, without
        // looking at any body.
        public void onError(String data) {
            if (startRunCallback != null) {
                startRunCallback.onScriptStart(null);
            }
            startRunCallback = null;
        }
    };
    public final RegCodeCallback checkCallback = new RegCodeCallback() {
        // Check responses only produce a local log string; errors are ignored below.
        public void uiDataSuccess(Object data) {
            String logMessage = "uiDataSuccess mChecksRunHelper --> json=" + (String) data;
        }
        @Override
        public void onError(String data) {

        }
    };
}
