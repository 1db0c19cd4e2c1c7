/*
 * Lets the user reset a forgotten password in two steps: request an SMS code for a phone number,
 * then submit that number, the code and a new password. The SMS request starts a
 * CodeCountDownTimer that reports back through showText to relabel the code button, and a running
 * timer blocks further code requests. A successful reset shows a toast and finishes the screen.
 * onDestroy cancels the timer and the two pending network requests by their tags.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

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
import com.zalrezo.mobileanjian.vip.ddy.entity.response.GetSmsCodeResult;

import d.h.g.c.f.callback.ResultCallback;
import app.cloud.api.CloudApi;
import app.cloud.api.HttpUtils2;
import com.zalrezo.mobileanjian.vip.ddy.util.CommonUtil;
import com.zalrezo.mobileanjian.vip.ddy.util.ToastUtils;
import app.account.CodeCountDownTimer;

/**
 * 找回密码
 *
 */

public class FindPswActivity extends BaseActivity implements CodeCountDownTimer.CodeListener,View.OnClickListener {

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
     * 重置密码按钮
     */
    public TextView mBtnResetPwd;
    /**
     * Stays null until the first SMS request succeeds, and each later success replaces it with a
     * new timer. doGetSmsCode reads isRunning on it to reject taps while the countdown lasts.
     */
    public CodeCountDownTimer smsCodeTimer;

    /**
     * Plain start with no extras and no result, so the caller learns nothing back when the reset
     * finishes.
     */
    public static void startFindPsw(Context context) {
        Intent fpIntent = new Intent(context, FindPswActivity.class);
        context.startActivity(fpIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_psw);
        // initView must run before bindEvent, because bindEvent sets listeners on the button
        // fields that initView fills and would otherwise hit null.
        initView();
        bindEvent();
    }

    private void bindEvent() {
        mBtnGetSmsCode.setOnClickListener(this);
        mBtnResetPwd.setOnClickListener(this);
    }

    private void initView() {
        mEtPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        mEtVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        mBtnGetSmsCode = (TextView) findViewById(R.id.tv_get_verify_code);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mBtnResetPwd = (TextView) findViewById(R.id.tv_reset_password);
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
        // Checks run in order (running timer, empty phone, phone format), and the first failure
        // shows one toast and stops before any network call.
        String phone = mEtPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastShort(this, R.string.phone_must_not_be_empty);
            return;
        }
        if (!CommonUtil.isPhoneValid(phone)) {
            ToastUtils.showToastShort(this, R.string.phone_error);
            return;
        }
        // The activity is passed as the request owner, and the callback runs after the response
        // arrives.
        CloudApi.getInstance().getVerifyCode(this, phone, new ResultCallback<CMBaseResult<GetSmsCodeResult>>() {
            @Override
            public void onSuccess(CMBaseResult<GetSmsCodeResult> result) {
                ToastUtils.showToastShort(FindPswActivity.this, R.string.send_verify_code_success);
                /**
                 * 开始倒计时
                 */
                smsCodeTimer = new CodeCountDownTimer(FindPswActivity.this);
                smsCodeTimer.start();
            }

            @Override
            public void onFail(int errorCode, String message) {
                /**
                 * 提示错误
                 */
                ToastUtils.showNetResultMessage(FindPswActivity.this, errorCode, message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify_code:
                doGetSmsCode();
                break;
            case R.id.tv_reset_password:
                doResetPassword();
                break;
        }
    }

    /**
     * 重置密码
     */
    private void doResetPassword() {
        // Five checks run in order: empty phone, phone format, empty code, empty password,
        // password format. Only the first failing one is reported, so the user fixes one field at
        // a time.
        String phone = mEtPhoneNumber.getText().toString();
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
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastShort(this, R.string.password_empty);
            return;
        }
        if (!CommonUtil.isPasswordValid(password)) {
            ToastUtils.showToastShort(this, R.string.password_format_error);
            return;
        }
        // On success the activity finishes and the user returns to the screen that opened it. On
        // failure the screen stays, with the entered values kept.
        CloudApi.getInstance().resetPassword(this, phone, verifyCode, password, new ResultCallback<CMBaseResult>() {
            @Override
            public void onSuccess(CMBaseResult result) {
                ToastUtils.showToastShort(FindPswActivity.this, R.string.reset_passwor_success);
                finish();
            }

            @Override
            public void onFail(int errorCode, String message) {
                ToastUtils.showNetResultMessage(FindPswActivity.this, errorCode, message);
            }
        });
    }

    /**
     * Called by CodeCountDownTimer through CodeListener, so the countdown text appears on the
     * get-code button itself.
     */
    @Override
    public void showText(String text) {
        mBtnGetSmsCode.setText(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only if a code was ever sent successfully, hence the null check.
        // Cancelling stops it from calling showText after the views are gone.
        if (smsCodeTimer != null) {
            smsCodeTimer.cancel();
        }
        // Both endpoints this screen calls are cancelled by tag, so responses arriving after
        // destroy are not delivered to the callbacks above.
        HttpUtils2.getInstance().cancelRequestByTag("http://api.example/Account/ResetPassword");
        HttpUtils2.getInstance().cancelRequestByTag("http://api.example/Account/GetSmsCode");
    }
}
