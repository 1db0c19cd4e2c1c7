/*
 * Logs the user in against a fixed endpoint and reports the outcome to a ToolListener. login
 * builds the request from the shared base request parameters plus the user name and id. getData
 * decrypts the response's Data field with the accompanying R value. uiDataSuccess parses the
 * decrypted JSON, stores the member information and posts a SaveEvent when the code is 200.
 * Failures reach the view through onSelect with a message, except request errors, which only build
 * a log string.
 */
package app.find.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.EvroTiaManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserAjInfo;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.model.request.UserAjRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import app.event.ActionEvents;
import app.find.ad.presenter.BaseRequestPresenter;
import app.ui.callback.ToolListener;
import app.util2.ResultDecoder;

import de.greenrobot.event.EventBus;

/**
 * 登录相关接口
 */
public class LoginPresenter  extends BaseRequestPresenter {

    public static final String TAG = "c";
    public ToolListener view;

    public LoginPresenter(ToolListener view) {
        this.view = view;
    }

    /**
     * 解析json
     */
    private String decodeLoginResult(String json) {
        // Returns null when json is null or when parsing or decryption throws; uiDataSuccess
        // reports that as a data error.
        String decodeResult = null;
        try {
            if (json != null) {
                Gson gson = new Gson();
                BaseInfo baseInfo = gson.fromJson(json, BaseInfo.class);
                decodeResult = ResultDecoder
                        .decryptWithKey(baseInfo.Data, baseInfo.R);
                String logMsg = "getDecodeResult -> result=" + decodeResult;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            String logMsg = "getDecodeResult -> ex=" + ex.getMessage();
        }

        return decodeResult;
    }


    /**
     * 登录
     *
     * @param uid
     * @param userName
     */
    public void login(long uid, String userName) {
        try {
            // The base request parameters are built from the application instance, not from a
            // caller's context.
            SLBaseRequestInfo slBaseRequestInfo = VariableAndConstantsManager.getInstance().getBaseRequestParams(BaseApplication.getInstance());
            UserAjRequestInfo ua = new UserAjRequestInfo(slBaseRequestInfo);
            ua.setUserName(userName);
            ua.setUcId(uid);
            // The request info is flattened to a parameter map by toMapPrams and sent with the
            // application context. Failures while building it are printed and the view hears
            // nothing.
            executor.requestFromContextWithParams(BaseApplication.getInstance(),
                    "http://api2.loginportal.example/AjApp/AjLogin",
                    VariableAndConstantsManager.getInstance().toMapPrams(ua));
        } catch (Exception ex) {
            ex.printStackTrace();
            String logMsg = "getAdStatus --> ex=" + ex.getMessage();
        }
    }

    public void loginWithCurrentUser() {
        // UserID is stored as text and parsed here, so a non-numeric or null value throws before
        // login's own try block is reached.
        login(Long.parseLong(UserInfoManager.getInstance().getUserInfo().UserID), UserInfoManager.getInstance().getUserInfo().UserName);
    }

    @Override
    public Object getData(String resultStr) {
        return decodeLoginResult(resultStr);
    }

    @Override
    public void uiDataError(VolleyError error) {
        String logMsg = "uiDataError --> error=" + error.getMessage();
    }

    @Override
    public void uiDataSuccess(Object data) {
        try {
            if (data != null) {
                // A TypeToken subclass is used because Gson needs the full generic type
                // SLBaseResult<UserAjInfo> to fill getData with a UserAjInfo.
                Type type = new TypeToken<SLBaseResult<UserAjInfo>>() {
                }.getType();
                Gson gson = new Gson();
                SLBaseResult<UserAjInfo> serverBaseResult = gson.fromJson((String) data, type);
                // A null parse result ends here without any callback to the view.
                if (serverBaseResult != null) {
                    if (serverBaseResult.getCode() ==(200)) {
                        // In this mode the info is saved before isAnjianVip is checked. A
                        // non-member login is answered with a prompt to use a member account
                        // instead of hiding the view.
                        if (EvroTiaManager.getInstance().isEvroTiaMode) {
                            UserInfoManager.getInstance().setUserAjVipInfo(serverBaseResult.getData());
                            if (UserInfoManager.getInstance().isAnjianVip()) {
                                view.onHide();
                            } else {
                                view.onSelect("请使用会员账号登陆");
                            }
                        } else {
                            // Here the view is hidden first and the info is saved afterwards. A
                            // SaveEvent follows in both modes.
                            view.onHide();
                            // 保存会员数据
                            UserInfoManager.getInstance().setUserAjVipInfo(serverBaseResult.getData());
                        }

                        EventBus.getDefault().post(new ActionEvents.SaveEvent());
                    } else {
                        String logMsg = "code->error==" + serverBaseResult.getMessage();
                        view.onSelect(serverBaseResult.getMessage());
                    }
                }
            } else {
                view.onSelect("数据异常,登录失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.onSelect("登录失败");
        }
    }

}
