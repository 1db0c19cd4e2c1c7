/*
 * Reuses LoginActivity and only overrides initFragment, so that LoginToDetailsFragment is the
 * content it shows.
 */
package com.zalrezo.mobileanjian.activity.login;
import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;

import com.zalrezo.mobileanjian.vip.fragment.user.LoginToDetailsFragment;

public class LoginToDetailsActivity extends LoginActivity {
    @Override
    public void initFragment() {
        replaceFragment(LoginToDetailsFragment.class.getName(), 0, false, null);
    }
}
