package com.zalrezo.mobileanjian.vip.fragment.user;

import app.util2.ActivityNavigator;

/**
 * Login asked for by the favourites; they open after it.
 */
public class LoginToColectFragment extends LoginFragment {

    @Override
    public void openTarget() {
        ActivityNavigator.startFindMyColectActivity(getActivity());
    }
}
