package com.zalrezo.mobileanjian.mvp.managers;

import android.content.Context;

import com.zalrezo.mobileanjian.models.Account;
import com.zalrezo.mobileanjian.models.AccountResult;
import com.zalrezo.mobileanjian.vip.inf.Callback;

/**
 * Stand-in for the older e-mail account service (a sign-in server, not rebuilt here): every
 * request fails, so the screens close their loading dialog and nobody is signed in.
 */
public class AccountManager {

    public void Login(Context context, Account account, Callback<AccountResult> callback) {
        callback.onError();
    }

    public void resetPassword(Context context, Account account, Callback<AccountResult> callback) {
        callback.onError();
    }

    public void register(Context context, Account account, Callback<AccountResult> callback) {
        callback.onError();
    }
}
