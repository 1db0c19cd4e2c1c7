/*
 * Shows a login form with account and password fields and three buttons: login, forgotten password
 * and register. onViewCreated creates an AccountPresenter with this fragment as its AccountView
 * and wires the listeners. onClick checks the trimmed inputs, stores them in mAccount and passes
 * them to the presenter. loginResult is the AccountView callback for login replies. On a "100"
 * code it saves the username to the default shared preferences and backs out of the host activity;
 * any other code shows the message under the password field.
 */
package com.zalrezo.mobileanjian.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.RegisterActivity;
import com.zalrezo.mobileanjian.activity.ResetPasswordActivity;
import com.zalrezo.mobileanjian.models.Account;
import com.zalrezo.mobileanjian.models.AccountResult;
import com.zalrezo.mobileanjian.mvp.presenters.AccountPresenter;
import com.zalrezo.mobileanjian.mvp.views.AccountView;
import com.zalrezo.mobileanjian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class LoginFragment extends BaseFragment implements View.OnClickListener,AccountView{

    private Button mButtonLogin;
    private Button mButtonForgetPassword;
    private Button mButtonRegister;
    private TextInputLayout mTextInputLayoutAccount;
    private TextInputLayout mTextInputLayoutPassword;
    private EditText mEditTextAccount;
    private EditText mEditTextPassword;
    /**
     * Holds the account built by the latest login click. loginResult reads its username, so
     * onClick must set it before a login reply is handled.
     */
    private Account mAccount;
    private AccountPresenter mAccountPresenter;


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets this fragment as its AccountView, which is why this class implements
        // the loginResult, resetPassword and register callbacks below.
        mAccountPresenter = new AccountPresenter(this);
        mButtonLogin = (Button) view.findViewById(R.id.button_login_login);
        mButtonForgetPassword = (Button) view.findViewById(R.id.button_login_forget_password);
        mButtonRegister = (Button) view.findViewById(R.id.button_login_register);
        mTextInputLayoutAccount = (TextInputLayout) view.findViewById(R.id.textnputlayout_login_account);
        mTextInputLayoutPassword = (TextInputLayout) view.findViewById(R.id.textnputlayout_login_password);
        // Each edit text is taken from its TextInputLayout, not looked up by id, so each field
        // stays paired with the layout that shows its error.
        mEditTextAccount = mTextInputLayoutAccount.getEditText();
        mEditTextPassword = mTextInputLayoutPassword.getEditText();
        // Each watcher clears its own layout's error on the next edit. An error set by onClick or
        // by loginResult disappears as soon as the user types.
        mEditTextAccount.addTextChangedListener(new MTextWatcher(mTextInputLayoutAccount));
        mEditTextPassword.addTextChangedListener(new MTextWatcher(mTextInputLayoutPassword));
        mButtonLogin.setOnClickListener(this);
        mButtonForgetPassword.setOnClickListener(this);
        mButtonRegister.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same string resource in onResume and onPause. The page
        // is therefore tracked only while the fragment is resumed.
        MobclickAgent.onPageStart(getString(R.string.login));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.login));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.button_login_login://登录

                // Every click builds a fresh Account from trimmed text. A field holding only
                // spaces trims to an empty string and is rejected below.
                mAccount = new Account();
                mAccount.setUsername(mEditTextAccount.getText().toString().trim());
                mAccount.setPassword(mEditTextPassword.getText().toString().trim());
                // The account is checked before the password, and the method returns at the first
                // empty field. At most one new error is set per click.
                if(TextUtils.isEmpty(mAccount.getUsername())){
                    mTextInputLayoutAccount.setError(getString(R.string.please_input_account));
                    mTextInputLayoutAccount.setErrorEnabled(true);
                    return;
                }
                if(TextUtils.isEmpty(mAccount.getPassword())){
                    mTextInputLayoutPassword.setError(getString(R.string.please_input_password));
                    mTextInputLayoutPassword.setErrorEnabled(true);
                    return;
                }
                // The third argument is null. Nothing is returned here; the reply is handled in
                // loginResult.
                mAccountPresenter.Login(getActivity(),mAccount,null);
                break;
            case R.id.button_login_forget_password://忘记密码
                startActivityAnimated(new Intent(getActivity(), ResetPasswordActivity.class));
                break;
            case R.id.button_login_register://注册
                startActivityAnimated(new Intent(getActivity(), RegisterActivity.class));
                break;
        }
    }

    @Override
    public void loginResult(AccountResult accountResult) {
        // Only the exact string "100" takes this branch. The username is stored under the
        // canonical name of Account as the key. apply writes it without blocking the UI thread.
        if(accountResult.getCode().equals("100")){
            ToastUtil.showToastShort(getActivity(),accountResult.getMsg());
            SharedPreferences.Editor edit = mDefaultSharedPreferences.edit();
            edit.putString(Account.class.getCanonicalName(), mAccount.getUsername());
            edit.apply();
            // After a success, onBackPressed leaves the login screen.
            getActivity().onBackPressed();
        }else{
            // Any other code puts the reply's message on the password field, whatever its cause.
            // The password watcher clears it on the next edit.
            mTextInputLayoutPassword.setError(accountResult.getMsg());
            mTextInputLayoutPassword.setErrorEnabled(true);
        }
    }

    /**
     * This screen does not handle password-reset or registration replies.
     */
    @Override
    public void resetPassword(AccountResult accountResult) {

    }

    @Override
    public void register(AccountResult accountResult) {

    }

    /**
     * Used by both fields. Only onTextChanged acts: it disables the error on the layout passed at
     * construction. It never sets an error.
     */
    private class MTextWatcher implements TextWatcher{
        TextInputLayout mTextInputLayout;
        public MTextWatcher(TextInputLayout textInputLayout){
            mTextInputLayout = textInputLayout;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
           mTextInputLayout.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
