/*
 * Shows LoginToScriptRecordFragment in place of LoginFragment, while the toolbar and its title
 * come unchanged from LoginActivity.
 */
package com.zalrezo.mobileanjian.vip.activity.login;

import com.zalrezo.mobileanjian.vip.fragment.user.LoginToScriptRecordFragment;

/**
 * 脚本录制时加载登录碎片
 */

public class LoginToScriptRecordActivity extends LoginActivity{

    @Override
    public void initFragment() {
        replaceFragment(LoginToScriptRecordFragment.class.getName(), 0, false, null);
    }
}
