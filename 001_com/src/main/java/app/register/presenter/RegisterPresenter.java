/*
 * Sends a user registration over HTTP and reports the outcome to a RegisterView. The constructor
 * sets up a Volley-based requester whose callback parses the JSON reply into RegisterResultInfo
 * and then shows success, failure or a network error on the view. register builds the query from
 * the form fields, and cancelRequest drops the pending request by its tag.
 */
package app.register.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.model.request.UserRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.RegisterResultInfo;

import app.http.VolleyRequester;
import app.http.callback.ResponseCallback;
import app.register.view.RegisterView;
import app.util2.JsonUtil;

public class RegisterPresenter {

    public VolleyRequester registerRequest;
    public RegisterView view;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
        registerRequest = new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataError(VolleyError error) {
                RegisterPresenter.this.view.showNetworkError();
            }

            @Override
            public void uiDataSuccess(Object result) {
                RegisterResultInfo info = (RegisterResultInfo) result;
                // A code of 0 means success and passes the server message on; any other code shows
                // the generic failure.
                if(info.code == 0){
                    RegisterPresenter.this.view.showRegisterSuccess(info.msg);
                }else {
                    RegisterPresenter.this.view.showRegisterFailed();
                }
            }
        }, s -> JsonUtil.fromJson(s, RegisterResultInfo.class));
    }

    public void register(String userName, String pwd, String email, String idCard, String mobile,
                         String realName, String smsCode, String qq){
        try {
            UserRequestInfo info = new UserRequestInfo();
            info.setUserName(userName);
            info.setPassword(pwd);
            info.setEmail(email);
            info.setIdCard(idCard);
            info.setMobile(mobile);
            info.setRealname(realName);
            info.setSmsCode(smsCode);
            info.setQQ(qq);
            String url = "http://portal.example/api/RegisterUser?" + info.toPrames();
            // The presenter itself is the request tag, and cancelRequest uses the same tag to find
            // and cancel the request.
            registerRequest.request(this, url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void cancelRequest(){
        registerRequest.cancelRequest(this);
    }
}
