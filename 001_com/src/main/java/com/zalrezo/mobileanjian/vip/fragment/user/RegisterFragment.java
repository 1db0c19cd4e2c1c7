/*
 * Registers a new account from a form: initViews binds the inputs, and a click on the register
 * button checks them in order. The checks are phone, password, matching confirmation, a non-empty
 * email that matches a pattern, and the ticked agreement box. Only then does the form show a
 * loading state and hand the values to a RegisterPresenter. The presenter is created with this
 * fragment as its RegisterView, so its results come back through getData, uiDataSuccess and the
 * show* callbacks, which hide the loading state and show a toast.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackNetFragment;
import com.zalrezo.mobileanjian.vip.model.response.RegisterResultInfo;
import com.zalrezo.mobileanjian.vip.view.login.PwdView;
import com.zalrezo.mobileanjian.vip.view.login.TelView;

import app.register.presenter.RegisterPresenter;
import app.register.view.RegisterView;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.JsonUtil;
import com.zalrezo.mobileanjian.vip.utils.RegexUtils;
import app.util2.ToastUtils2;

public class RegisterFragment extends BasicBackNetFragment implements View.OnClickListener, RegisterView
{
    public TelView telView;
    public PwdView pwdView;
    public PwdView confirmPwdView;
    public EditText emailEdit;

    public TextView registerTv;
    public EditText qqEdit;
    public TextView licenseTv;
    public CheckBox protocolCheckBox;
    public static final String TAG = RegisterFragment.class.getSimpleName();
    public RegisterPresenter presenter;
    public TextView privacyPolicyTv;

    @Override
    public void finishViewSetup()
    {
        // The presenter keeps this fragment as its view, which is how request results reach the
        // callbacks below; event 1041 is recorded once per setup.
        presenter = new RegisterPresenter(this);
        AppBuriedClickAgent.get().onEvent(getActivity(), 1041, "注册账号", "");
    }

    @Override
    public void setupListeners()
    {
        registerTv.setOnClickListener(this);
        licenseTv.setOnClickListener(this);
        privacyPolicyTv.setOnClickListener(this);
    }

    @Override
    public void initTitle()
    {
        setResultCode(R.string.register);
    }

    @Override
    public void initViews(View view)
    {
        // The form layout is added first, so the findViewById lookups that follow can find these
        // ids inside the passed view.
        addContentLayout(R.layout.register_user_new);

        telView = (TelView) view.findViewById(R.id.fr_username); // 手机号
        pwdView = (PwdView) view.findViewById(R.id.fr_pwd); // 密码
        confirmPwdView = (PwdView) view.findViewById(R.id.fr_confirm_pwd); // 确认密码
        emailEdit = (EditText) view.findViewById(R.id.fr_safe_email); // 安全邮箱
        registerTv = (TextView) view.findViewById(R.id.fr_register_tv); // 快速注册

        licenseTv = (TextView) view.findViewById(R.id.fr_register_license_tv); //用户协议
        protocolCheckBox = (CheckBox) view.findViewById(R.id.cb_register_protocol); // 用户协议勾

        privacyPolicyTv = (TextView) view.findViewById(R.id.tv_privacy_policy);

        qqEdit = (EditText) view.findViewById(R.id.fr_number_qq);
    }

    @Override
    public void onClick(View v)
    {
        // Views are compared by identity, so only the three views given this listener in
        // setupListeners take a branch.
        if (v == registerTv)
        { // 快速注册点击事件
            try
            {
                String tel = telView.getTel(); // 手机号
                // An empty phone, password or confirmation stops here with no toast from this
                // method.
                if (tel.equals(""))
                    return;
                String pwd = pwdView.getPwd(); // 密码
                if (pwd.equals(""))
                    return;
                String pwd2 = this.confirmPwdView.getPwd(); // 确认密码
                if (pwd2.equals(""))
                    return;
                // The confirmation must equal the password exactly, so "abc" against "abc " is
                // rejected.
                if (!pwd2.equals(pwd))
                {
                    ToastUtils2.show(getContext(), getResources().getString(R.string.login_pwd_error));
                    return;
                }

                String expr = emailEdit.getText().toString(); // 安全邮箱
                if (expr.equals(""))
                {
                    ToastUtils2.show(getContext(), getResources().getString(R.string.login_email_empty));
                    return;
                }
                // (?:\w(?:[-._\w]*\w)?@\w[-._\w]*\w\.\w{2,}$)
                if (!RegexUtils.matches("(?:\\w(?:[-._\\w]*\\w)?@\\w[-._\\w]*\\w\\.\\w{2,}$)", expr))
                {
                    ToastUtils2.show(getContext(), getResources().getString(R.string.login_email_error));
                    return;
                }
                String Email = emailEdit.getText().toString();
                boolean ischecked = protocolCheckBox.isChecked();
                if (!ischecked)
                {
                    ToastUtils2.show(getActivity(), getString(R.string.ischeak_register_protocol_tips));
                    return;
                }

                // Loading is shown only after every check passes; the callbacks are what dismiss
                // it again.
                showLoading(true);
                if (presenter != null)
                {
                    // The email reaches the presenter twice, as the checked text and again as the
                    // re-read field value; the four empty strings fill the remaining parameters.
                    presenter.register(tel, pwd, expr, "", "", "", "", Email);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        } else if (v == licenseTv)
        {
            WebViewActivity.startWithTitleAndUrl(getContext(), "用户协议", "http://m.vendor.example/HandPage/UserDeal.shtml");

        } else if (v == privacyPolicyTv)
        {
            WebViewActivity.startWithTitleAndUrl(getContext(), "隐私政策", "http://m.vendor.example/HandPage/Privilege.shtml");
        }
    }

    @Override
    public void showNetworkError()
    {
        ToastUtils2.show(getActivity(), getString(R.string.service_error));
        dismissLoading();
    }

    @Override
    public void showCaptcha(Bitmap b)
    {
    }

    @Override
    public Object getData(String json)
    {
        // The result is parsed into RegisterResultInfo, the type uiDataSuccess casts to, so both
        // methods must keep using the same class.
        return JsonUtil.fromJson(json, RegisterResultInfo.class);
    }

    @Override
    public void uiDataSuccess(Object obj)
    {
        dismissLoading();
        RegisterResultInfo r = (RegisterResultInfo) obj;
        // A code of 0 shows the server message and keeps the screen open; any other code records
        // event 1042 with the phone and email joined by a backslash, then closes the activity.
        if (r.code == 0)
        {
            ToastUtils2.show(getActivity(), r.msg);
        } else
        {
            ToastUtils2.show(getActivity(), "注册成功");

            String buriedContent="注册成功：" + telView.getTel() + "\\" + emailEdit.getText().toString();

            AppBuriedClickAgent.get().onEvent(getActivity(), 1042, "注册账号成功", buriedContent);
            getActivity().finish();
        }
    }

    @Override
    public void uiDataError(VolleyError error)
    {
    }

    @Override
    public void showIdCardError(String idCardError)
    {
        ToastUtils2.show(getActivity(), idCardError);
    }

    @Override
    public void showRegisterFailed()
    {
        dismissLoading();
        ToastUtils2.show(getActivity(), "注册成功");
        String buriedContent="注册成功：" + telView.getTel() + "\\" + emailEdit.getText().toString();
        AppBuriedClickAgent.get().onEvent(getActivity(), 1042, "注册账号成功", buriedContent);

        getActivity().finish();
    }

    @Override
    public void showLoading()
    {

        dismissLoading();
        ToastUtils2.show(getActivity(), "验证码发送成功，请注意查收");
    }

    @Override
    public void showEmailError(String emailError)
    {
        dismissLoading();
        ToastUtils2.show(getActivity(), emailError);
    }

    @Override
    public void showRegisterSuccess(String json)
    {
        dismissLoading();
        ToastUtils2.show(getActivity(), json);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops a pending request from calling back into a destroyed fragment, and
        // clearing the field makes later clicks skip the register call.
        if (presenter != null)
        {
            presenter.cancelRequest();
            presenter = null;
        }
    }

}
