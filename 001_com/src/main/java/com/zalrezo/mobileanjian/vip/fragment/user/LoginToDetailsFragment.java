package com.zalrezo.mobileanjian.vip.fragment.user;

import com.zalrezo.mobileanjian.vip.activity.login.LoginToDetailsActivity;

import app.util2.ActivityNavigator;

/**
 * Login asked for by the user details; the user centre opens after it, with the source that the login screen was given.
 */
public class LoginToDetailsFragment extends LoginFragment {

    @Override
    public void openTarget() {
        int model = getActivity().getIntent().getIntExtra(LoginToDetailsActivity.class.getCanonicalName(), 0);
        ActivityNavigator.startUserCenterActivityFromSource(getActivity(), model);
    }
}
