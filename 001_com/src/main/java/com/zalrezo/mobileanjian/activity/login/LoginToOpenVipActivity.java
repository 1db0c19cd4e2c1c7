/*
 * Reuses LoginActivity and only overrides initFragment, so that LoginToOpenVipFragment is the
 * content it shows.
 */
package com.zalrezo.mobileanjian.activity.login;
import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;

import com.zalrezo.mobileanjian.vip.fragment.user.LoginToOpenVipFragment;

public class LoginToOpenVipActivity extends LoginActivity {
    @Override
    public void initFragment() {
        replaceFragment(LoginToOpenVipFragment.class.getName(), 0, false, null);
    }
}
