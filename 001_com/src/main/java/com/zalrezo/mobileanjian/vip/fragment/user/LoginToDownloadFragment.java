package com.zalrezo.mobileanjian.vip.fragment.user;

import app.util2.ActivityNavigator;

/**
 * Login asked for by the downloaded tools; they open after it.
 */
public class LoginToDownloadFragment extends LoginFragment {

    @Override
    public void openTarget() {
        ActivityNavigator.startFindToolBoxDownloadActivity(getActivity());
    }
}
