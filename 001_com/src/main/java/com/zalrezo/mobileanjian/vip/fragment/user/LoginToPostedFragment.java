package com.zalrezo.mobileanjian.vip.fragment.user;

import app.util2.ActivityNavigator;

/**
 * Login asked for by posting in the community; the post screen opens after it.
 */
public class LoginToPostedFragment extends LoginFragment {

    @Override
    public void openTarget() {
        ActivityNavigator.startPostedActivity(getActivity());
    }
}
