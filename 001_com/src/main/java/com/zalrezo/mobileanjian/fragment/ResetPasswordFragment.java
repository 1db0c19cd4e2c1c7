/*
 * Shows a single email field and a reset button, and asks AccountPresenter to reset the password
 * for that email. onViewCreated creates the presenter and adds a watcher that flags malformed
 * addresses as they are typed. onClick builds an Account holding only the trimmed email. It sends
 * it only if the email is non-empty and matches the platform email pattern. resetPassword handles
 * the reply: a "100" code opens a message dialog with the entered email; otherwise the message
 * appears under the field.
 */
package com.zalrezo.mobileanjian.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.dialog.DialogManager;
import com.zalrezo.mobileanjian.models.Account;
import com.zalrezo.mobileanjian.models.AccountResult;
import com.zalrezo.mobileanjian.mvp.presenters.AccountPresenter;
import com.zalrezo.mobileanjian.mvp.views.AccountView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener,AccountView{

    private Button mButtonResetPassword;
    private TextInputLayout mTextInputLayoutResetPassword;
    private EditText mEditTextEmail;
    private AccountPresenter mAccountPresenter;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fragment is the presenter's AccountView, so reset replies arrive in resetPassword
        // below.
        mAccountPresenter = new AccountPresenter(this);
        mButtonResetPassword = (Button) view.findViewById(R.id.button_reset_password_reset);
        mButtonResetPassword.setOnClickListener(this);
        mTextInputLayoutResetPassword = (TextInputLayout) view.findViewById(R.id.textnputlayout_reset_password);
        mEditTextEmail = mTextInputLayoutResetPassword.getEditText();
        // This watcher revalidates the email on every edit. An error set by onClick or
        // resetPassword is replaced as soon as the text changes.
        mEditTextEmail.addTextChangedListener(new ResetPassword(mTextInputLayoutResetPassword));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.reset_password));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.reset_password));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_reset_password_reset:
                // The Account is local because resetPassword reads the email back from the field,
                // not from this object.
                Account account = new Account();
                account.setEmail(mEditTextEmail.getText().toString().trim());
                // An empty or all-space field gets the prompt error and stops. A non-empty email
                // that fails the pattern is not sent and keeps the watcher's format error.
                if(TextUtils.isEmpty(account.getEmail())){
                    mTextInputLayoutResetPassword.setError(getString(R.string.please_input_email));
                    mTextInputLayoutResetPassword.setErrorEnabled(true);
                    return;
                }
                if(Patterns.EMAIL_ADDRESS.matcher(account.getEmail()).matches()){
                    mAccountPresenter.resetPassword(getActivity(),account,null);
                }
                break;

        }
    }

    @Override
    public void loginResult(AccountResult accountResult) {

    }

    @Override
    public void resetPassword(AccountResult accountResult) {
        // Logs the whole result via its toString at error level, whatever the code.
        Logger.e("accountResult = "+accountResult.toString());
        if(accountResult.getCode().equals("100")){
            // The dialog body is the field's current untrimmed text, not the trimmed string that
            // was sent. The last argument is null.
            DialogManager.getInstance()
                    .messageDilaog(getActivity(),
                            getString(R.string.reset_password_complite),
                            mEditTextEmail.getText().toString(),
                            null);
        }else{
            // Any other code puts the reply's message on the email field until the next edit.
            mTextInputLayoutResetPassword.setError(accountResult.getMsg());
            mTextInputLayoutResetPassword.setErrorEnabled(true);
        }
    }

    @Override
    public void register(AccountResult accountResult) {

    }


    /**
     * The email watcher for the reset field. Every change re-runs the pattern and shows or clears
     * the format error.
     */
    private class ResetPassword implements TextWatcher{
        TextInputLayout mTextInputLayout;
        public ResetPassword(TextInputLayout textInputLayout){
            mTextInputLayout = textInputLayout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Deleting the last character leaves an empty string, which fails the pattern. The
            // field then shows the format error, not the empty-field prompt used by onClick.
            if(Patterns.EMAIL_ADDRESS.matcher(s).matches()){
                mTextInputLayout.setErrorEnabled(false);
            }else{
                mTextInputLayout.setErrorEnabled(true);
                mTextInputLayout.setError(getString(R.string.email_format_error));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
