/*
 * Sends a user registration as an HTTP GET and reports the outcome to a RegisterView. register
 * fills a UserRequestInfo, appends its toPrames() query string to the endpoint URL and sends it
 * through one ActivityHttpHelper, tagged with this presenter. The helper parses the reply into
 * RegisterResultInfo and calls back into the view. onDestory stops the requests tagged with this
 * presenter.
 */
package com.zalrezo.mobileanjian.vip.activity.login.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.vip.activity.login.inf.RegisterView;
import com.zalrezo.mobileanjian.vip.model.request.UserRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.RegisterResultInfo;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;

public class RegisterPresenter {

    private RegisterView mView;

    public RegisterPresenter(RegisterView view) {
        this.mView = view;
    }

    /**
     * The second argument turns the raw JSON body into a RegisterResultInfo, which is the object
     * uiDataSuccess then casts.
     */
    private ActivityHttpHelper mRegisterHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object dataObjBasePageInfo) {
            RegisterResultInfo resultInfo = (RegisterResultInfo) dataObjBasePageInfo;
            // A code of 0 is reported as a failure carrying the server's msg, and any other code
            // counts as success.
            if (resultInfo.code.intValue() == 0) {
                mView.regitserFail(resultInfo.msg);
            } else {
                mView.registerSuccess();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            mView.netError();
        }
    }, json -> GsonExUtil.parsData(json, RegisterResultInfo.class));

    public void register(String UserName, String Password, String Email, String IDCard, String Mobile, final String Realname, String SmsCode, String QQ) {
        try {
            UserRequestInfo requestInfo = new UserRequestInfo();
            requestInfo.setUserName(UserName);
            requestInfo.setPassword(Password);
            requestInfo.setEmail(Email);
            requestInfo.setIdCard(IDCard);
            requestInfo.setMobile(Mobile);
            requestInfo.setRealname(Realname);
            requestInfo.setSmsCode(SmsCode);
            requestInfo.setQQ(QQ);
            String url = "http://app.example/api/RegisterUser?" + requestInfo.toPrames();
            mRegisterHttpHelper.sendGetRequest(this, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestory() {
        mRegisterHttpHelper.stopRequest(this);
    }
}
