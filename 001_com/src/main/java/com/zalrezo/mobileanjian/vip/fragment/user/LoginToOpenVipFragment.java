package com.zalrezo.mobileanjian.vip.fragment.user;

import com.zalrezo.mobileanjian.vip.R;

import app.util2.ActivityNavigator;

/**
 * Login asked for by opening the VIP membership; the VIP payment page opens after it.
 */
public class LoginToOpenVipFragment extends LoginFragment {

    @Override
    public void openTarget() {
        ActivityNavigator.startWebViewForAjVipPay(getActivity(), getString(R.string.vip_open_title));
    }
}
