package com.zalrezo.mobileanjian.vip.fragment.user;

import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToSelectAppActivity;

/**
 * Login asked for by creating a tap (1) or record (2) script; the app list for it opens after it.
 */
public class LoginToSelectAppFragment extends LoginFragment {

    @Override
    public void openTarget() {
        int model = getActivity().getIntent().getIntExtra(LoginToSelectAppActivity.class.getCanonicalName(), 0);
        boolean showTeaching = getActivity().getIntent().getBooleanExtra(LoginToSelectAppActivity.class.getSimpleName(), false);
        SelectApplicationListActivity.startWithType(getActivity(), model, showTeaching);
    }
}
