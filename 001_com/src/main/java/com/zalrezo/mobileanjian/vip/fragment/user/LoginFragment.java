package com.zalrezo.mobileanjian.vip.fragment.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackNetFragment;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.request.UserRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.LoginResultInfo;

import app.event.ActionEvents;
import app.find.presenter.LoginPresenter;
import app.ui.callback.ToolListener;
import app.util2.ActivityNavigator;
import app.util2.JsonUtil;
import app.util2.ToastUtils2;
import de.greenrobot.event.EventBus;

/**
 * Login form that LoginActivity hosts. The account and the password are sent to the account
 * server; on success the user is stored (UserInfoManager) and LoginPresenter loads the VIP status,
 * whose answer closes the screen through onHide. The LoginTo* screens open their page after that
 * (openTarget).
 */
public class LoginFragment extends BasicBackNetFragment implements View.OnClickListener, ToolListener {

    public static final String LOGIN_URL = "https://app.example/api/Login?";
    /** Login source: opened from a member (paid) page. */
    public static final int FROM_MEMBER = 1;

    public EditText accountEdit;
    public EditText passwordEdit;
    public TextView loginTv;
    public TextView registerTv;
    public TextView forgetTv;
    public LoginPresenter vipPresenter;

    @Override
    public void initTitle() {
        setResultCode(R.string.vip_login_title);
    }

    @Override
    public void initViews(View view) {
        addContentLayout(R.layout.fragment_login_vip);
        accountEdit = (EditText) view.findViewById(R.id.fl_account_et);
        passwordEdit = (EditText) view.findViewById(R.id.fl_password_et);
        loginTv = (TextView) view.findViewById(R.id.fl_login_tv);
        registerTv = (TextView) view.findViewById(R.id.fl_register_tv);
        forgetTv = (TextView) view.findViewById(R.id.fl_forget_tv);
        // The last account that logged in is filled in again.
        accountEdit.setText(UserInfoManager.getInstance().readShareUserAccount());
        passwordEdit.setText(UserInfoManager.getInstance().readShareUserPassword());
    }

    @Override
    public void finishViewSetup() {
        vipPresenter = new LoginPresenter(this);
    }

    @Override
    public void setupListeners() {
        loginTv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        forgetTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == loginTv) {
            login(accountEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
        } else if (v == registerTv) {
            ActivityNavigator.startRegisterActivity(getActivity());
        } else if (v == forgetTv) {
            ActivityNavigator.startLoadOtherFragmentActivity(getActivity(), ForgetPwdFragment.class.getName());
        }
    }

    /**
     * An empty account or password sends nothing and says which one is missing.
     */
    public void login(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils2.show(getActivity(), getString(R.string.please_input_account));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils2.show(getActivity(), getString(R.string.please_input_password));
            return;
        }
        UserRequestInfo info = new UserRequestInfo();
        info.setUserName(account);
        info.setPassword(password);
        showLoading(true);
        try {
            presenter.request(this, LOGIN_URL + info.toPrames());
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public Object getData(String json) {
        return JsonUtil.fromJson(json, LoginResultInfo.class);
    }

    @Override
    public void uiDataSuccess(Object obj) {
        dismissLoading();
        LoginResultInfo result = (LoginResultInfo) obj;
        // Code 1 with a user is a login; anything else shows the server's message.
        if (result == null || result.code == null || result.code.intValue() != 1 || result.data == null) {
            ToastUtils2.show(getActivity(), result == null ? getString(R.string.service_error) : result.msg);
            return;
        }
        UserInfoManager.getInstance().writeUserInfo(getActivity(), result.data);
        UserInfoManager.getInstance().saveShareUserAccount(accountEdit.getText().toString().trim());
        UserInfoManager.getInstance().saveShareUserPassword(passwordEdit.getText().toString().trim());
        EventBus.getDefault().post(new ActionEvents.UserEvent(result.data));
        vipPresenter.loginWithCurrentUser();
    }

    @Override
    public void uiDataError(VolleyError error) {
        dismissLoading();
        ToastUtils2.show(getActivity(), getString(R.string.service_error));
    }

    /**
     * The VIP status was loaded: the page that asked for the login opens, and this screen closes.
     */
    @Override
    public void onHide() {
        if (getActivity() == null) {
            return;
        }
        openTarget();
        getActivity().finish();
    }

    /**
     * The VIP status was refused (message from the server).
     */
    @Override
    public void onSelect(String message) {
        ToastUtils2.show(getActivity(), message);
    }

    @Override
    public void onShow() {
    }

    /**
     * The page to open after the login; the plain login screen only closes.
     */
    public void openTarget() {
    }
}
