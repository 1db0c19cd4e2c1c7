/*
 * Posts a LockEvent with true on the default EventBus, then shows LoginToFwScriptListFragment
 * under the inherited login toolbar.
 */
package com.zalrezo.mobileanjian.vip.activity.login;

import com.zalrezo.mobileanjian.vip.fragment.user.LoginToFwScriptListFragment;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

/**
 * 风無脚本获取时加载登录碎片
 */

public class LoginToFwScriptListActivity extends LoginActivity {

    @Override
    public void initFragment(){
        // Subscribers receive the lock before the login fragment replaces the container.
        EventBus.getDefault().post(new ActionEvents.LockEvent(true));
        replaceFragment(LoginToFwScriptListFragment.class.getName(), 0, false, null);
    }
}
