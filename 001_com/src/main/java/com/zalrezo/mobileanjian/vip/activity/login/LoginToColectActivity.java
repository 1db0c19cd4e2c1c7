/*
 * Shows LoginToColectFragment instead of LoginFragment, keeping the inherited login toolbar and
 * title handling.
 */
package com.zalrezo.mobileanjian.vip.activity.login;

import com.zalrezo.mobileanjian.vip.fragment.user.LoginToColectFragment;

/**
 * 加载登录碎片
 */

public class LoginToColectActivity extends LoginActivity{

    @Override
    public void initFragment() {
        replaceFragment(LoginToColectFragment.class.getName(), 0, false, null);
    }
}
