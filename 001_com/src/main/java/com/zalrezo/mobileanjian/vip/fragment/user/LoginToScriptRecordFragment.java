package com.zalrezo.mobileanjian.vip.fragment.user;

import app.util2.ActivityNavigator;

/**
 * Login asked for by the script run history; it opens after it.
 */
public class LoginToScriptRecordFragment extends LoginFragment {

    @Override
    public void openTarget() {
        ActivityNavigator.startScriptRunRecordActivity(getActivity(), 0);
    }
}
