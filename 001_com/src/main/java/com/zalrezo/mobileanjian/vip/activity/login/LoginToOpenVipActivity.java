/*
 * Shows LoginToOpenVipFragment in place of LoginFragment, while the toolbar and its title come
 * unchanged from LoginActivity.
 */
package com.zalrezo.mobileanjian.vip.activity.login;

import com.zalrezo.mobileanjian.vip.fragment.user.LoginToOpenVipFragment;

/**
 * 加载登录碎片
 */

public class LoginToOpenVipActivity extends LoginActivity{

    @Override
    public void initFragment() {
        replaceFragment(LoginToOpenVipFragment.class.getName(), 0, false, null);
    }
}
