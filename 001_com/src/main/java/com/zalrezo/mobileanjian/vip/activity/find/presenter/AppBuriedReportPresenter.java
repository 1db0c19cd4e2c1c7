/*
 * Sends click-tracking events to a statistics endpoint and handles the reply through the request
 * and response hooks inherited from BaseRequestPresenter. reportClickEvent starts from the shared
 * base request parameters and adds device, channel, user and version details. It wraps the single
 * event in a list, flattens everything to a string map and hands it to the inherited executor.
 * getData decodes a raw response into a string, and uiDataSuccess expects a JSON string it can
 * parse as SLBaseResult. Exceptions in these steps are caught and printed rather than rethrown.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.manager.EvroTiaManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.manager.VisitorManager;
import com.zalrezo.mobileanjian.vip.model.request.AppBuriedRequestInfo;
import com.zalrezo.mobileanjian.vip.model.request.AppBuriedRequestInfo.UserType;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.find.callback.AdStatusCallback;
import app.find.ad.presenter.BaseRequestPresenter;
import com.zalrezo.mobileaj.util.MobileUtil;
import app.util2.ResultDecoder;

import common.system.FloatServiceFlagChecker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppBuriedReportPresenter extends BaseRequestPresenter {
    public static final String TAG = "AppBuriedReportPresenter";
    /**
     * Set only by the one-argument constructor; it stays null when the no-argument constructor is
     * used.
     */
    public AdStatusCallback view;

    public AppBuriedReportPresenter() {
    }

    public AppBuriedReportPresenter(AdStatusCallback view) {
        this.view = view;
    }

    /**
     * 上报点击事件
     */
    public void reportClickEvent(Context context, AppBuriedRequestInfo.EventData eventData) {
        try {
            String url = "http://api2.service.example/Statistics/AppBuriedEvent";

            // Message text of a stripped log call; the getters are still evaluated
            String requestLog =
                    "reportClickEvent --> url=" + url + ",code=" + eventData.getCode() +
                            ", key=" + eventData.getKey() + ", keyValue=" + eventData.getKeyValue() +
                            ", ext1=" + eventData.getEx1() + ", ext2=" + eventData.getEx2() + ", ext3=" + eventData.getEx3();
            // The app-wide base parameters are the starting point, and the event-specific fields
            // below are layered on top of them.
            SLBaseRequestInfo info = VariableAndConstantsManager.getInstance().getBaseRequestParams(context);
            AppBuriedRequestInfo fnetWorkParams = new AppBuriedRequestInfo(info);
            fnetWorkParams.setDeviceVersion(MobileUtil.getSystemVersion());
            fnetWorkParams.setDeviceType(MobileUtil.getDeviceType());
            // The channel comes from a manifest meta-data entry, but only for the main package;
            // any other package reports the fixed channel string instead.
            String channelNumber = FloatServiceFlagChecker.getMetaData(context, "UMENG_CHANNEL");
            channelNumber = EvroTiaManager.getInstance().isMainPackage() ? channelNumber : "FangJianCe";
            fnetWorkParams.setChannel(channelNumber);
            // Defaults to the visitor code and the visitor type, and a logged-in user overrides
            // both with the account's user name and the registered-user type. That keeps userName
            // and userType describing the same kind of user.
            String userName = VisitorManager.get().getVisitorCode(context);
            int userType = UserType.VISITOR.getValue();
            if (UserInfoManager.getInstance().isLogin()) {
                userName = UserInfoManager.getInstance().getUserInfo().UserName;
                userType = UserType.REGISTER_USER.getValue();
            }
            fnetWorkParams.setUserName(userName);
            String versionName = FloatServiceFlagChecker.getVersionName(context);
            fnetWorkParams.setVersionName(versionName);
            fnetWorkParams.setUserType(userType);
            String userLog =
                    "reportClickEvent --> userName=" + userName + "," +
                            "channelNumber=" + channelNumber + "," +
                            "versionName=" + versionName;

            // The request carries a list of events, but each call to this method sends exactly
            // one.
            List<AppBuriedRequestInfo.EventData> listData = new ArrayList<>();
            listData.add(eventData);
            fnetWorkParams.setEventData(listData);

            // The request object is turned into string key/value pairs before it reaches the
            // executor, which this class inherits rather than declares.
            Map<String, String> params = VariableAndConstantsManager.getInstance().toMapPrams(fnetWorkParams);
            executor.requestFromContextWithParams(context, url, params);
        } catch (Exception e) {
            e.printStackTrace();
            String errorLog = "reportAdStatus --> ex=" + e.getMessage();
        }
    }

    /**
     * Returns null when response is null or when parsing or decoding throws, including when an
     * empty body parses to no object. Otherwise it returns what ResultDecoder.decryptWithKey gives
     * for the response's Data field together with its R field.
     */
    private String decodeResult(String response) {
        String result = null;
        if (response != null) {
            try {
                Gson gson = new Gson();
                BaseInfo tempJsonObj = gson.fromJson(response, BaseInfo.class);
                result = ResultDecoder.decryptWithKey(tempJsonObj.Data, tempJsonObj.R);
                String resultLog = "getDecodeResult -> result=" + result;
            } catch (Exception e) {
                e.printStackTrace();
                String errorLog = "getDecodeResult -> ex=" + e.getMessage();
            }
        }
        return result;
    }

    @Override
    public Object getData(String response) {
        String jsonLog = "getData --> json=" + response;
        String result = decodeResult(response);
        return result;
    }

    @Override
    public void uiDataError(VolleyError error) {
        String errorLog = "uiDataError --> error=" + error.getMessage();
    }

    @Override
    public void uiDataSuccess(Object object) {
        String objectLog = "uiDataSuccess --> object=" + object;
        if (object != null) {
            try {

                if (object != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<SLBaseResult>() {
                    }.getType();
                    SLBaseResult result = gson.fromJson((String) object, type);
                    if (result != null) {
                        String codeLog = "uiDataSuccess --> code=" + result.getCode();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A plain factory: every argument is stored unchanged on a new EventData, ready to pass to
     * reportClickEvent.
     */
    public static AppBuriedRequestInfo.EventData createEventData(int code, String key,
                                                                 String keyValue, String ex1,
                                                                 String ex2, String ex3){

        AppBuriedRequestInfo.EventData eventData = new AppBuriedRequestInfo.EventData();
        eventData.setCode(code);
        eventData.setKey(key);
        eventData.setKeyValue(keyValue);
        eventData.setEx1(ex1);
        eventData.setEx2(ex2);
        eventData.setEx3(ex3);
        return eventData;
    }

    public void cancelRequest() {
        // Does nothing when no executor exists.
        if (executor != null) {
            executor.cancelRequests();
        }
    }

    /**
     * 产品类型
     */
    public enum ProductType {
        /**
         * Each constant carries a numeric product code, and getValue returns it.
         */
        AN_JIAN(1),
        AN_JIAN_IOS(2),
        AN_JIAN_VIP(3),
        ANJIAN_ZS(4),
        ;

        public int value;

        private ProductType(int val) {
            this.value = val;
        }

        public int getValue() {
            return value;
        }

        /**
         * Enum constants are single shared instances, so changing the code here changes it for
         * every user of that constant.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }
}
