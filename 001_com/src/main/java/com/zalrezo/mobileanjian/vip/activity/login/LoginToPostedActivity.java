/*
 * Shows LoginToPostedFragment instead of LoginFragment, keeping the inherited login toolbar and
 * title handling.
 */
package com.zalrezo.mobileanjian.vip.activity.login;

import com.zalrezo.mobileanjian.vip.fragment.user.LoginToPostedFragment;

/**
 * 加载登录碎片
 */

public class LoginToPostedActivity extends LoginActivity{

    @Override
    public void initFragment() {
        replaceFragment(LoginToPostedFragment.class.getName(), 0, false, null);
    }
}
