/*
 * Callbacks that hand an AccountResult to the screen after login, password reset or registration.
 */
package com.zalrezo.mobileanjian.mvp.views;

import com.zalrezo.mobileanjian.models.AccountResult;

public interface AccountView extends BaseView{

    void loginResult(AccountResult accountResult);

    void resetPassword(AccountResult accountResult);

    void register(AccountResult accountResult);

}
