package com.zalrezo.mobileanjian.vip.fragment.user;

import app.util2.ActivityNavigator;

/**
 * Login asked for by the cloud backup; the backup screen opens after it.
 */
public class LoginToCloudFragment extends LoginFragment {

    @Override
    public void openTarget() {
        ActivityNavigator.startCloudScriptActivity(getActivity());
    }
}
