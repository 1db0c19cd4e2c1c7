/*
 * Reuses LoginActivity, overriding only initFragment so that LoginToScriptRecordFragment is the
 * fragment it shows.
 */
package com.zalrezo.mobileanjian.activity.login;
import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;

import com.zalrezo.mobileanjian.vip.fragment.user.LoginToScriptRecordFragment;

public class LoginToScriptRecordActivity extends LoginActivity {
    @Override
    public void initFragment() {
        replaceFragment(LoginToScriptRecordFragment.class.getName(), 0, false, null);
    }
}
