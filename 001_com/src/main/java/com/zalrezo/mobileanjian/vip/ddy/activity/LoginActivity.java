/*
 * Logs a user in with phone and password, then logs into the cloud-phone SDK using the returned
 * user id as openId. At creation it fetches the SDK app key once per process, guarded by a static
 * flag in Constants. If the key is not ready at SDK-login time, LoginHandler retries the SDK login
 * once after a delay, reading the openId saved in pendingOpenId. Register and find-password
 * buttons open the other account screens. A registration that returns RESULT_OK for request code
 * 400 also closes this screen.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.ddysdk.order.DdyOrderContract;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.ddysdk.order.base.bean.SdkLoginRespone;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.CMBaseResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.UserInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.DdyAppKeyResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.LoginResult;

import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import d.h.g.c.f.callback.ResultCallback;
import app.cloud.api.CloudApi;
import app.cloud.api.HttpUtils2;
import app.crypto.prefs.AppSpUtils;
import com.zalrezo.mobileanjian.vip.ddy.util.ToastUtils;
import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;
import com.blankj.utilcode.util.RegexUtils;

import java.lang.ref.WeakReference;

/**
 * 多多云手机登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Message code with no behaviour: handleMessage accepts it and does nothing.
     */
    public static final int MSG_CODE_300 = 300;
    public static final int MSG_LOGIN_RETRY = 301;

    /**
     * Created with the field, so it exists before onCreate. It holds the activity only weakly.
     */
    public LoginHandler handler = new LoginHandler(this);

    /**
     * 账号错误的TextView
     */
    public TextView mTvAccountError;

    /**
     * 手机号输入框
     */
    public EditText mEtPhone;

    /**
     * 密码输入框
     */
    public EditText mEtPassword;

    /**
     * 登录按钮
     */
    public TextView mBtnLogin;

    /**
     * 注册按钮
     */
    public TextView mBtnRegister;

    /**
     * 找回密码的按钮
     */
    public TextView mBtnFindPassword;
    public ImageView mImgBack;


    /**
     * A user already marked logged in goes straight to the main screen and never sees this one.
     */
    public static void startLogin(Context context) {
        if (AppSpUtils.getInstance().isLogin()) {
            CMMainActivity.start(context);
        } else {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            context.startActivity(loginIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddy_login);
        initView();
        bindEvent();

        // Runs on every creation, but the static flag makes only the first successful fetch in the
        // process do any work.
        fetchDdyAppKey();
        AppBuriedClickAgent.get().onEvent(this,1014,"多多云手机登录","");
    }

    /**
     * 初始化请求SDK的Key
     */
    private void fetchDdyAppKey() {
        // The flag is set only in onSuccess, so after a failure the next creation of this screen
        // tries again.
        if (!Constants.DDY_SDK_APP_KEY_HAS_INIT) {
            CloudApi.getInstance().getDdyAppKey(this, false, new ResultCallback<CMBaseResult<DdyAppKeyResult>>() {
                @Override
                public void onSuccess(CMBaseResult<DdyAppKeyResult> result) {
                    SlLog.d(TAG, "getDDYAppKey onSuccess");
                    Constants.DDY_SDK_APP_KEY_HAS_INIT = true;
                    Constants.DDY_SDK_APP_KEY = result.getData().getDDYCommonSdkAppKey();
                    // 在这里保存多多云手机SDK QQ
                    AppSpUtils.getInstance().putString("ddy_contact_qq_key", result.getData().getContactQQ());
                    // The key is stored in Constants before initKey, so the flag, the stored key
                    // and the SDK setup all agree once this callback ends.
                    DdyOrderHelper.getInstance().initKey(Constants.DDY_SDK_APP_KEY, "yunphone");
                }

                @Override
                public void onFail(int errorCode, String message) {
                    SlLog.d(TAG, "getDDYAppKey onFail --> message=" + message);
                    ToastUtils.showToastShort(LoginActivity.this, message);
                }
            });
        }
    }

    private void initView() {
        mTvAccountError = (TextView) findViewById(R.id.tv_account_error);
        mEtPhone = (EditText) findViewById(R.id.et_phone_number);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mBtnLogin = (TextView) findViewById(R.id.tv_login);
        mBtnRegister = (TextView) findViewById(R.id.tv_register);
        mBtnFindPassword = (TextView) findViewById(R.id.tv_find_password);
        mImgBack = (ImageView) findViewById(R.id.id_img_left_back_arrow);
    }

    private void bindEvent() {
        mBtnLogin.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mBtnFindPassword.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_left_back_arrow:
                this.finish();
                break;
            case R.id.tv_login:
                doLogin();
                break;
            case R.id.tv_register:
                // Request code 400 matches the check in onActivityResult, which lets a finished
                // registration close this screen too.
                RegisterActivity.startRegisterForResult(this, 400);
                break;
            case R.id.tv_find_password:
                FindPswActivity.startFindPsw(this);
                break;
        }
    }

    /**
     * SDK 已初始化时直接登录，否则延迟后重试一次
     *
     * @param openId
     */
    private void loginWithOpenId(final String openId) {
        // Saved before branching, because the delayed retry in LoginHandler reads this field
        // rather than receiving the id in the message.
        this.pendingOpenId = openId;
        if (Constants.DDY_SDK_APP_KEY_HAS_INIT) {
            requestSdkLogin(openId);
        } else {
            // Waits 500 ms. The retry calls requestSdkLogin directly without checking the flag
            // again, so there is exactly one retry whether or not the key has arrived.
            handler.sendEmptyMessageDelayed(MSG_LOGIN_RETRY, LOGIN_RETRY_DELAY_MS);
        }
    }

    /**
     * 请求SDK登录
     */
    private void requestSdkLogin(final String openId) {
        SlLog.i(TAG, "ddySdkLogin --> openId=" + openId);
        DdyOrderHelper.getInstance().requestSDKLogin(openId, new DdyOrderContract.TCallback<SdkLoginRespone>() {
            @Override
            public void onSuccess(SdkLoginRespone model) {
                SlLog.i(TAG, "ddySdkLogin --> onSuccess UCID=" + model.UCID);
                // UCID is kept both in static Constants for the running process and in preferences
                // for later launches.
                Constants.UCID = model.UCID;
                AppSpUtils.getInstance().setUcid(model.UCID);
                // When the static flag on WebViewActivity is set, only a toast is shown and
                // finishing returns to the screen underneath; otherwise the main screen is opened
                // first.
                if (WebViewActivity.needRefreshOnResume) {
                    ToastUtils.showToastShort(LoginActivity.this, "云手机登录成功");
                } else {
                    CMMainActivity.start(LoginActivity.this);
                }
                finish();
            }

            @Override
            public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String errorMsg) {
                SlLog.i(TAG, "ddySdkLogin --> onFail errorMsg=" + errorMsg);
                ToastUtils.showToastShort(LoginActivity.this, errorMsg);
            }
        });
    }

    /**
     * 账号密码登录的方法
     */
    private void doLogin() {
        final String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastShort(this, R.string.phone_must_not_be_empty);
            return;
        }
        // Needs exactly 11 digits, with 1 first and then 3, 4, 5, 7 or 8. For example 13812345678
        // passes, while 12812345678 fails on its second digit.
        if (!RegexUtils.isMatch("[1][34587]\\d{9}", phone)) {
            ToastUtils.showToastShort(this, R.string.phone_error);
            setAccountErrorVisible(true);
            return;
        }
        String password = mEtPassword.getText().toString();
        if (TextUtils .isEmpty(password)) {
            ToastUtils.showToastShort(this, R.string.password_empty);
            return;
        }
        // Letters and digits only, at least one: "abc123" passes, "abc_123" fails on the
        // underscore.
        if (!RegexUtils.isMatch("[A-Za-z0-9]+", password)) {
            ToastUtils.showToastShort(this, R.string.password_format_error);
            setAccountErrorVisible(true);
            return;
        }

        CloudApi.getInstance().login(this, phone, password, new ResultCallback<CMBaseResult<LoginResult>>() {
            @Override
            public void onSuccess(CMBaseResult<LoginResult> result) {
                // Marks the user logged in and saves the profile before the SDK login. If the SDK
                // login then fails, the account stays logged in and this screen stays open.
                AppSpUtils.getInstance().setLogin();
                UserInfo userInfo = new UserInfo();
                userInfo.setUserId(result.getData().getUserId());
                userInfo.setHeadImg(result.getData().getHeadImg());
                userInfo.setUserFolderName(result.getData().getUserFolderName());
                userInfo.setPhoneNumber(phone);
                AppSpUtils.getInstance().saveUserInfo(userInfo);
                String openId = userInfo.getUserId();
                // The account user id doubles as the SDK openId.
                loginWithOpenId(openId);
                AppBuriedClickAgent.get().onEvent(LoginActivity.this,1015,"多多云手机登录成功",phone);
            }

            @Override
            public void onFail(int errorCode, String message) {
                // Every server-side login failure also reveals the account error label, not just
                // validation errors.
                setAccountErrorVisible(true);
                ToastUtils.showNetResultMessage(LoginActivity.this, errorCode, message);
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the layout does not shift. The
     * isFinishing check avoids touching views of a closing screen from late callbacks.
     */
    public void setAccountErrorVisible(boolean visible) {
        if (!isFinishing()) {
            mTvAccountError.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the login request is cancelled; the app-key request is not cancelled here.
        HttpUtils2.getInstance().cancelRequestByTag("http://api.example/Account/Login");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterActivity sets RESULT_OK only after it has logged in and started the main screen,
        // so this screen has nothing left to do.
        if (requestCode == 400 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 延迟重试SDK登录用的handler
     */
    public class LoginHandler extends Handler {

        /**
         * Weak, so a pending delayed retry does not keep a destroyed activity in memory.
         * handleMessage drops the message once the reference is cleared.
         */
        public WeakReference<LoginActivity> activityRef;

        public LoginHandler(LoginActivity paramActivity) {
            activityRef = new WeakReference<>(paramActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Uses the openId stored by loginWithOpenId, since the message itself carries no
                // data.
                case MSG_LOGIN_RETRY:
                    // 再请求一次SDK登录
                    activity.requestSdkLogin(pendingOpenId);
                    break;
                case MSG_CODE_300:
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Delay in milliseconds before the single SDK-login retry.
     */
    public static final int LOGIN_RETRY_DELAY_MS = 500;

    /**
     * Set by loginWithOpenId and read by LoginHandler. It stays null until an account login
     * succeeds.
     */
    public String pendingOpenId;
}
