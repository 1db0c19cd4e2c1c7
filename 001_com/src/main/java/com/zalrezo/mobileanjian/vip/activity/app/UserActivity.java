package com.zalrezo.mobileanjian.vip.activity.app;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;

/**
 * The user's own scripts (UserFragment) on a screen of their own. The auto-run screen opens it
 * to pick a script; UserFragment reads AutorunScriptManager's type to tell that case apart.
 */
public class UserActivity extends AJJLBasicActivity {

    /** UserFragment, by name as replaceFragment takes it. */
    static final String USER_FRAGMENT = "com.zalrezo.mobileanjian.vip.fragment.main.UserFragment";

    @Override
    public void initFragment() {
        replaceFragment(USER_FRAGMENT, 0, false, null);
    }
}
