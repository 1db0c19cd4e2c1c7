/*
 * Forgot-password screen: the user enters a username and an email, and a tap on the submit button
 * sends both through presenter.request. getData parses the reply into a ResultWrapper, which
 * uiDataSuccess reads. Code 1 switches the form to its completion layout and relabels the button,
 * so the next tap finishes the activity instead of sending again. Any other code shows result.msg
 * as a toast, and uiDataError shows service_error.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackNetFragment;
import com.zalrezo.mobileanjian.vip.model.request.ForgetReInfo;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;
import com.zalrezo.mobileanjian.vip.view.login.EmailView;
import com.zalrezo.mobileanjian.vip.view.login.TelView;

import app.util2.JsonUtil;
import app.util2.ToastUtil;

/**
 * 忘记密码 界面
 */
public class ForgetPwdFragment extends BasicBackNetFragment implements View.OnClickListener {

    public TextView tipsText;
    public EmailView emailView;
    public TelView telView;
    public TextView submitButton;
    public LinearLayout forgetLayout;

    public LinearLayout usernameLayout;
    public LinearLayout completeLayout;
    public String userName;
    /**
     * Kept from the last submit so that uiDataSuccess can put it in the completion tips text.
     */
    public String email;

    @Override
    public void initTitle() {
        setResultCode(R.string.forget_icon);
    }

    @Override
    public void initViews(View parent) {
        addContentLayout(R.layout.fragment_forget_pwd);
        tipsText = (TextView) parent.findViewById(R.id.frp_tips);
        emailView = (EmailView) parent.findViewById(R.id.forget_et);
        telView = (TelView) parent.findViewById(R.id.ffp_username_et);
        submitButton = (TextView) parent.findViewById(R.id.sumbit_btn);
        forgetLayout = (LinearLayout) parent.findViewById(R.id.forget_lly);
        usernameLayout = (LinearLayout) parent.findViewById(R.id.ffp_username_layout);
        completeLayout = (LinearLayout) parent.findViewById(R.id.forget_complete_lly);


    }

    @Override
    public void finishViewSetup() {

    }

    @Override
    public void setupListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public Object getData(String JsonString) {
        return JsonUtil.parseJson(JsonString, ResultWrapper.class);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == submitButton.getId()) {
            // The button text doubles as the state: after a success it reads login_result, and a
            // tap then only closes the activity.
            if (submitButton.getText().toString().trim().equals(BaseApplication.getInstance().getString(R.string.login_result))) {
                getActivity().finish();
                return;
            }
            userName = telView.getTel();
            // An empty username or email returns silently, before the loading indicator is shown.
            if (userName.equals("")) {
                return;
            }
            email = emailView.getTel();
            if (email.equals("")) {
                return;
            }
            ForgetReInfo forgetReInfo = new ForgetReInfo();
            forgetReInfo.setEmail(email);
            forgetReInfo.setUserName(userName);
            showLoading(true);
            // If building the query or starting the request throws, the loading indicator is
            // dismissed so the screen is not left waiting.
            try {
                presenter.request(this, "https://app.example/api/GetPassword?" + forgetReInfo.toPrames());
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoading();
            }
        }
    }

    @Override
    public void uiDataSuccess(Object obj) {
        dismissLoading();
        ResultWrapper result = (ResultWrapper) obj;
        // Any code other than 1 keeps the form visible with the user's input, so the user can
        // correct it and submit again.
        if (result.code.intValue() != 1) {
            ToastUtil.showToast(BaseApplication.getInstance(), result.msg);
            return;
        }
        forgetLayout.setVisibility(View.GONE);
        forgetLayout.setVisibility(View.GONE);
        usernameLayout.setVisibility(View.GONE);
        completeLayout.setVisibility(View.VISIBLE);
        tipsText.setText(getResources().getString(R.string.safe_email, email));
        submitButton.setText(R.string.login_result);
    }

    @Override
    public void uiDataError(VolleyError error) {
        ToastUtil.showToast(getActivity(), getString(R.string.service_error));
        dismissLoading();
    }
}
