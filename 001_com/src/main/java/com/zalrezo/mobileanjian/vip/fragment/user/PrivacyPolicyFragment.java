package com.zalrezo.mobileanjian.vip.fragment.user;

import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackFragment;

/**
 * 隐私政策 界面, opened beside the agreement screen (LicenseFragment) from the agreement dialog.
 */
public class PrivacyPolicyFragment extends BasicBackFragment {

    @Override
    public void initTitle() {
        setResultCode(R.string.user_center_privacy_policy);
    }

    @Override
    public void initViews(View parent) {
        addContentLayout(R.layout.fragment_privacy_policy);
    }

}
