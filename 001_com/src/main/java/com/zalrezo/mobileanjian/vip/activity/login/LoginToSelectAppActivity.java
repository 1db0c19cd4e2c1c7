/*
 * Shows LoginToSelectAppFragment in place of LoginFragment, while the toolbar and its title come
 * unchanged from LoginActivity.
 */
package com.zalrezo.mobileanjian.vip.activity.login;

import com.zalrezo.mobileanjian.vip.fragment.user.LoginToSelectAppFragment;

/**
 * 加载登录碎片
 */

public class LoginToSelectAppActivity extends LoginActivity{

    @Override
    public void initFragment(){
        replaceFragment(LoginToSelectAppFragment.class.getName(), 0, false, null);
    }
}
