/*
 * Shows a registration form with account, password and email fields plus a license text. initView
 * creates an AccountPresenter with this fragment as its view and wires all listeners. onClick
 * checks the trimmed inputs, stores them in mAccount and sends a registration request, but only
 * when all three fields are filled and the email matches the platform's email pattern. register
 * handles the reply. On a "100" code it toasts the message and backs out; otherwise it puts the
 * message under the email field. The email is checked twice: live on every edit, and again on the
 * trimmed text at click time.
 */
package com.zalrezo.mobileanjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.LicenseActivity;
import com.zalrezo.mobileanjian.models.Account;
import com.zalrezo.mobileanjian.models.AccountResult;
import com.zalrezo.mobileanjian.mvp.presenters.AccountPresenter;
import com.zalrezo.mobileanjian.mvp.views.AccountView;
import com.zalrezo.mobileanjian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class RegisterFragment extends BaseFragment implements View.OnClickListener,AccountView{

    private Button mButtonRegister;
    private TextView mTextViewLicense;
    private TextInputLayout mTextInputLayoutAccount;
    private TextInputLayout mTextInputLayoutPassword;
    private TextInputLayout mTextInputLayoutEmail;
    private EditText mEditTextAccount;
    private EditText mEditTextPassword;
    private EditText mEditTextEmail;
    private AccountPresenter mAccountPresenter;
    private Account mAccount;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All view setup happens in initView. The presenter and every listener are created there,
        // so no click or text event is handled before it runs.
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.register));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.register));
    }

    private void initView(View view) {
        // The presenter gets this fragment as its AccountView, so registration replies reach
        // register below.
        mAccountPresenter = new AccountPresenter(this);
        mButtonRegister = (Button) view.findViewById(R.id.button_register_register);
        mTextViewLicense = (TextView) view.findViewById(R.id.textview_regieter_license);
        String text="注册即接受<a href='http://forum.example/'>按键精灵用户协议</a>";
        // Html.fromHtml renders the HTML snippet, anchor included. The click listener is on the
        // whole TextView, and onClick routes it to LicenseActivity.
        mTextViewLicense.setText(Html.fromHtml(text));
        mTextViewLicense.setOnClickListener(this);

        mTextInputLayoutAccount = (TextInputLayout) view.findViewById(R.id.textnputlayout_register_account);
        mTextInputLayoutPassword = (TextInputLayout) view.findViewById(R.id.textnputlayout_register_password);
        mTextInputLayoutEmail = (TextInputLayout) view.findViewById(R.id.textnputlayout_register_email);

        mEditTextAccount = mTextInputLayoutAccount.getEditText();
        mEditTextPassword = mTextInputLayoutPassword.getEditText();
        mEditTextEmail = mTextInputLayoutEmail.getEditText();

        // Account and password use the shared watcher, which only clears errors. The email field
        // gets its own watcher below, which can also set an error.
        mEditTextAccount.addTextChangedListener(new MTextWatcher(mTextInputLayoutAccount));
        mEditTextPassword.addTextChangedListener(new MTextWatcher(mTextInputLayoutPassword));
        mEditTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(Patterns.EMAIL_ADDRESS.matcher(s).matches()){
                    mTextInputLayoutEmail.setErrorEnabled(false);
                }else{
                    mTextInputLayoutEmail.setErrorEnabled(true);
                    mTextInputLayoutEmail.setError(getString(R.string.email_format_error));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mButtonRegister.setOnClickListener(this);
    }

    /**
     * This screen ignores login and password-reset replies.
     */
    @Override
    public void loginResult(AccountResult accountResult) {

    }

    @Override
    public void resetPassword(AccountResult accountResult) {

    }

    @Override
    public void register(AccountResult accountResult) {

        // A "100" code toasts the message and leaves the screen. Unlike login, nothing is written
        // to preferences.
        if(accountResult.getCode().equals("100")){
            ToastUtil.showToastShort(getActivity(),accountResult.getMsg());
            getActivity().onBackPressed();
        }else{
            // Any other code shows its message on the email field, whichever input it concerns.
            // The email watcher replaces or clears it on the next edit.
            mTextInputLayoutEmail.setError(accountResult.getMsg());
            mTextInputLayoutEmail.setErrorEnabled(true);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.button_register_register:
                mAccount = new Account();
                mAccount.setUsername(mEditTextAccount.getText().toString().trim());
                mAccount.setPassword(mEditTextPassword.getText().toString().trim());
                mAccount.setEmail(mEditTextEmail.getText().toString().trim());
                // Fields are checked in order: account, password, email. The method returns at the
                // first empty one, setting only that field's prompt.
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
                if(TextUtils.isEmpty(mAccount.getEmail())){
                    mTextInputLayoutEmail.setError(getString(R.string.please_input_email));
                    mTextInputLayoutEmail.setErrorEnabled(true);
                    return;
                }

                if(Patterns.EMAIL_ADDRESS.matcher(mAccount.getEmail()).matches()){
                    mAccountPresenter.register(getActivity(),mAccount,null);
                }
                break;
            case R.id.textview_regieter_license:
                // Tapping the license text opens LicenseActivity through the base class's animated
                // start.
                startActivityAnimated(new Intent(getActivity(), LicenseActivity.class));
                break;
        }

    }

    /**
     * The same error-clearing watcher as on the login screen, used here only for the account and
     * password fields.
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
