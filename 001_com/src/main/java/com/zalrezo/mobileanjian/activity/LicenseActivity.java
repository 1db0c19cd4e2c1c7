/*
 * Shows LicenseFragment in the swipe-back screen, titled with the account license string once
 * super.onCreate has set up the toolbar.
 */
package com.zalrezo.mobileanjian.activity;

import android.os.Bundle;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.fragment.LicenseFragment;

public class LicenseActivity extends SwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new LicenseFragment());
        getSupportActionBar().setTitle(R.string.account_license);
    }
}
