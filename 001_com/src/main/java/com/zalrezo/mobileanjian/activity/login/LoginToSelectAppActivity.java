/*
 * Reuses LoginActivity, overriding only initFragment so that LoginToSelectAppFragment is the
 * fragment it shows.
 */
package com.zalrezo.mobileanjian.activity.login;
import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;

import com.zalrezo.mobileanjian.vip.fragment.user.LoginToSelectAppFragment;

public class LoginToSelectAppActivity extends LoginActivity {
    @Override
    public void initFragment() {
        replaceFragment(LoginToSelectAppFragment.class.getName(), 0, false, null);
    }
}
