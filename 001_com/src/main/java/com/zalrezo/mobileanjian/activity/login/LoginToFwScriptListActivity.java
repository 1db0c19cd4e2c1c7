/*
 * Reuses LoginActivity. When it sets up its content, it first posts a ClearClickEvent(true) on the
 * default EventBus and then replaces the content with LoginToFwScriptListFragment.
 */
package com.zalrezo.mobileanjian.activity.login;
import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;

import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.fragment.user.LoginToFwScriptListFragment;

import de.greenrobot.event.EventBus;

public class LoginToFwScriptListActivity extends LoginActivity {
    @Override
    public void initFragment() {
        EventBus.getDefault().post(new Event.ClearClickEvent(true));
        replaceFragment(LoginToFwScriptListFragment.class.getName(), 0, false, null);
    }
}
