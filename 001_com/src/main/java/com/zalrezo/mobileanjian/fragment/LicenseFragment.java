/*
 * Shows the license layout and reports the page's start and end to Umeng analytics while it is in
 * the foreground.
 */
package com.zalrezo.mobileanjian.fragment;

import com.zalrezo.mobileanjian.R;
import com.umeng.analytics.MobclickAgent;

public class LicenseFragment extends BaseFragment {

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_license;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.account_license));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.account_license));
    }
}
