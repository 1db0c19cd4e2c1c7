/*
 * Hosts LoginFragment under a toolbar titled by the string resource ID in the first toolbar
 * argument. The LoginTo subclasses inherit this toolbar and override only initFragment to show a
 * different fragment.
 */
package com.zalrezo.mobileanjian.vip.activity.login;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.fragment.user.LoginFragment;

import app.toolbar.ToolbarLayouts;

/**
 * 登录界面
 */
public class LoginActivity extends AJJLBasicActivity {

    @Override
    public void initFragment() {
        replaceFragment(LoginFragment.class.getName(), 0, false, null);
    }

    @Override
    public void initToolbar(Object... objects) {
            // The first argument must be a boxed int resource ID, or the cast or the getString
            // lookup fails.
            int title = (int) objects[0];
            String title2 = getString(title);
            ToolbarLayouts toolbar = new ToolbarLayouts();
            toolbar.addAddAppBar(this,super.toolbar,title2);
    }
}
