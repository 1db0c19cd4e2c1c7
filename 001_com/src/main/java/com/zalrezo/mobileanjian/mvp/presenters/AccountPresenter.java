/*
 * Drives the login, password reset and registration screens: each public method shows a loading
 * dialog on the AccountView titled with its own string resource, hands the Account to an
 * AccountManager it owns, and on completion hides the dialog before passing the AccountResult to
 * the matching view method. On error only the dialog is hidden, so the view receives no result and
 * must not wait for one.
 */
package com.zalrezo.mobileanjian.mvp.presenters;

import android.content.Context;
import android.content.DialogInterface;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.models.Account;
import com.zalrezo.mobileanjian.models.AccountResult;
import com.zalrezo.mobileanjian.mvp.managers.AccountManager;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.mvp.views.AccountView;

public class AccountPresenter implements BasePresenter {
    /**
     * The view is held for the presenter's lifetime and is called from every manager callback
     * below.
     */
    private AccountView mAccountView;
    private AccountManager mAccountManager;

    public AccountPresenter(AccountView accountView) {
        mAccountView = accountView;
        mAccountManager = new AccountManager();
    }

    /**
     * The cancel listener goes only to the dialog, so the caller decides what cancelling means;
     * the manager request itself is not touched here.
     */
    public void Login(Context context, Account account, DialogInterface.OnCancelListener onCancelListener) {
        mAccountView.showLoadingDialog(R.string.login, onCancelListener);
        mAccountManager.Login(context, account, new Callback<AccountResult>() {
            @Override
            public void onFinish(AccountResult accountResult) {
                // Hiding comes first so the dialog is gone before the view handles the result.
                mAccountView.hideLoadingDialog();
                mAccountView.loginResult(accountResult);
            }

            @Override
            public void onError() {
                mAccountView.hideLoadingDialog();
            }
        });
    }

    public void resetPassword(Context context, Account account, DialogInterface.OnCancelListener onCancelListener) {
        mAccountView.showLoadingDialog(R.string.reset_password, onCancelListener);
        mAccountManager.resetPassword(context, account, new Callback<AccountResult>() {
            @Override
            public void onFinish(AccountResult accountResult) {
                mAccountView.hideLoadingDialog();
                mAccountView.resetPassword(accountResult);
            }

            @Override
            public void onError() {
                mAccountView.hideLoadingDialog();
            }
        });
    }

    public void register(Context context, Account account, DialogInterface.OnCancelListener onCancelListener) {
        mAccountView.showLoadingDialog(R.string.register, onCancelListener);
        mAccountManager.register(context, account, new Callback<AccountResult>() {
            @Override
            public void onFinish(AccountResult accountResult) {
                mAccountView.hideLoadingDialog();
                mAccountView.register(accountResult);
            }

            @Override
            public void onError() {
                mAccountView.hideLoadingDialog();
            }
        });
    }
}
