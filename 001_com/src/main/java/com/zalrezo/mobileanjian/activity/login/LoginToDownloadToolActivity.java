/*
 * Reuses LoginActivity, overriding only initFragment so that LoginToDownloadFragment is the
 * fragment it shows.
 */
package com.zalrezo.mobileanjian.activity.login;
import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;

import com.zalrezo.mobileanjian.vip.fragment.user.LoginToDownloadFragment;

public class LoginToDownloadToolActivity extends LoginActivity {
    @Override
    public void initFragment() {
        replaceFragment(LoginToDownloadFragment.class.getName(), 0, false, null);
    }
}
