/*
 * Registers a new account from phone, SMS code and password, then logs in with the same
 * credentials. SMS sending mirrors the find-password screen: a CodeCountDownTimer blocks repeat
 * requests and relabels the code button through showText. Every network callback first checks
 * mDestroyed and does nothing once the activity is gone. After the automatic login succeeds, the
 * screen saves the user, opens the main screen, returns RESULT_OK and finishes.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.CMBaseResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.UserInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.GetSmsCodeResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.LoginResult;

import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.account.CodeCountDownTimer;
import d.h.g.c.f.callback.ResultCallback;
import app.cloud.api.CloudApi;
import app.crypto.prefs.AppSpUtils;
import com.zalrezo.mobileanjian.vip.ddy.util.CommonUtil;
import com.zalrezo.mobileanjian.vip.ddy.util.ToastUtils;

/**
 * 注册界面
 *
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener, CodeCountDownTimer.CodeListener {

    /**
     * Same value 400 that LoginActivity passes to startRegisterForResult and checks in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_400 = 400;
    /**
     * 手机号输入框
     */
    public EditText mEtPhoneNumber;

    /**
     * 用来获取验证码的按钮
     */
    public TextView mBtnGetSmsCode;

    /**
     * 验证码
     */
    public EditText mEtVerifyCode;

    /**
     * 密码
     */
    public EditText mEtPassword;

    /**
     * 注册按钮
     */
    public TextView mBtnRegister;
    /**
     * Null until a code is sent successfully. Each success replaces it, and isRunning gates
     * further code requests.
     */
    public CodeCountDownTimer smsCodeTimer;

    /**
     * Set in onDestroy. Because every callback returns early when it is true, late responses cause
     * no toasts, screen starts or results.
     */
    private boolean mDestroyed;

    public static void startRegister(Context context) {
        Intent registerIntent = new Intent(context, RegisterActivity.class);
        context.startActivity(registerIntent);
    }

    /**
     * Used by LoginActivity, which then finishes itself when this screen returns RESULT_OK.
     */
    public static void startRegisterForResult(Activity activity, int requestCode){
        Intent registerIntent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(registerIntent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddy_register);
        initView();
        bindEvent();
        AppBuriedClickAgent.get().onEvent(this,1016,"多多云手机注册","");
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        mBtnGetSmsCode.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mEtPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        mEtVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        mBtnGetSmsCode = (TextView) findViewById(R.id.tv_get_verify_code);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mBtnRegister = (TextView) findViewById(R.id.tv_register_and_login);
    }

    /**
     * 获取短信验证码的方法
     */
    private void doGetSmsCode() {
        // 这时候说明倒计时还没有结束，不允许再点击
        if (smsCodeTimer != null && smsCodeTimer.isRunning()) {
            ToastUtils.showToastShort(this, R.string.please_try_again_later);
            return;
        }
        String phone = mEtPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastShort(this, R.string.phone_must_not_be_empty);
            return;
        }
        if (!CommonUtil.isPhoneValid(phone)) {
            ToastUtils.showToastShort(this, R.string.phone_error);
            return;
        }
        // Same checks as the find-password screen, plus the destroyed guard in both callbacks.
        CloudApi.getInstance().getVerifyCode(this, phone, new ResultCallback<CMBaseResult<GetSmsCodeResult>>() {
            @Override
            public void onSuccess(CMBaseResult<GetSmsCodeResult> result) {
                if (mDestroyed) {
                    return;
                }
                ToastUtils.showToastShort(RegisterActivity.this, R.string.send_verify_code_success);
                /**
                 * 开始倒计时
                 */
                smsCodeTimer = new CodeCountDownTimer(RegisterActivity.this);
                smsCodeTimer.start();
            }

            @Override
            public void onFail(int errorCode, String message) {
                /**
                 * 提示错误
                 */
                if (mDestroyed) {
                    return;
                }
                // Shows the generic try-later text instead of the server message for any failure
                // to send the code.
                ToastUtils.showNetResultMessage(RegisterActivity.this, errorCode, RegisterActivity.this.getString(R.string.please_try_again_later));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify_code:
                doGetSmsCode();
                break;
            case R.id.tv_register_and_login:
                /**
                 * 在这里进行注册加登录的操作
                 */
                submitRegister();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first, so callbacks arriving while the rest of teardown runs are already ignored.
        mDestroyed = true;
        if (smsCodeTimer != null) {
            smsCodeTimer.cancel();
        }
        // A successful registration chains into login, so all three request tags are prepared; later callbacks are ignored.
        CloudApi.getInstance().prepare("http://api.example/Account/GetSmsCode");
        CloudApi.getInstance().prepare("http://api.example/Account/Register");
        CloudApi.getInstance().prepare("http://api.example/Account/Login");
    }

    /**
     * 提交注册的事件
     */
    private void submitRegister() {
        // Phone and password are final because the register callback captures them for the
        // automatic login.
        final String phone = mEtPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastShort(this, R.string.phone_must_not_be_empty);
            return;
        }
        if (!CommonUtil.isPhoneValid(phone)) {
            ToastUtils.showToastShort(this, R.string.phone_error);
            return;
        }
        String verifyCode = mEtVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToastShort(this, R.string.verify_code_empty);
            return;
        }
        final String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastShort(this, R.string.password_empty);
            return;
        }
        if (!CommonUtil.isPasswordValid(password)) {
            ToastUtils.showToastShort(this, R.string.password_format_error);
            return;
        }

        // Registration success does not finish the screen by itself; that happens only after the
        // follow-up login succeeds.
        CloudApi.getInstance().register(this, phone, verifyCode, password, new ResultCallback<CMBaseResult>() {
            @Override
            public void onSuccess(CMBaseResult result) {
                if (mDestroyed) {
                    return;
                }
                // 注册成功后自动登录
                loginAfterRegister(phone, password);
                AppBuriedClickAgent.get().onEvent(RegisterActivity.this,1017,"多多云手机注册成功",phone);

            }

            @Override
            public void onFail(int errorCode, String message) {
                if (mDestroyed) {
                    return;
                }
                ToastUtils.showNetResultMessage(RegisterActivity.this, errorCode, message);
            }
        });
    }

    /**
     * 注册成功后登录一次
     *
     * @param phoneNumber 手机号
     * @param password    密码
     */
    private void loginAfterRegister(final String phoneNumber, String password) {
        // Stores user id, head image and phone, but not the folder name that LoginActivity also
        // saves. No cloud-phone SDK login is requested here.
        CloudApi.getInstance().login(this, phoneNumber, password, new ResultCallback<CMBaseResult<LoginResult>>() {
            @Override
            public void onSuccess(CMBaseResult<LoginResult> result) {
                if (mDestroyed) {
                    return;
                }
                AppSpUtils.getInstance().setLogin();
                UserInfo userInfo = new UserInfo();
                userInfo.setUserId(result.getData().getUserId());
                userInfo.setHeadImg(result.getData().getHeadImg());
                userInfo.setPhoneNumber(phoneNumber);
                AppSpUtils.getInstance().saveUserInfo(userInfo);
                CMMainActivity.start(RegisterActivity.this);
                // The result is set before finish so the calling LoginActivity receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int errorCode, String message) {
                // If this login fails, the account already exists, but the user stays here with
                // the server message shown.
                if (mDestroyed) {
                    return;
                }
                ToastUtils.showNetResultMessage(RegisterActivity.this, errorCode, message);
            }
        });
    }

    @Override
    public void showText(String text) {
        // Called by the countdown timer through CodeListener to show the remaining time on the
        // code button.
        mBtnGetSmsCode.setText(text);
    }
}
