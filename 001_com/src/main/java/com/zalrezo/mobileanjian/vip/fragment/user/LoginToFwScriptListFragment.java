package com.zalrezo.mobileanjian.vip.fragment.user;

import de.greenrobot.event.EventBus;

import app.event.ActionEvents;

/**
 * Login asked for by a script list; the list, locked while the login screen opened, is unlocked after it.
 */
public class LoginToFwScriptListFragment extends LoginFragment {

    @Override
    public void openTarget() {
        EventBus.getDefault().post(new ActionEvents.LockEvent(false));
    }
}
