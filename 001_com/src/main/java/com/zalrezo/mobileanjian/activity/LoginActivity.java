/*
 * Shows LoginFragment in the swipe-back screen, with the title set after super.onCreate has
 * initialised the toolbar.
 */
package com.zalrezo.mobileanjian.activity;

import android.os.Bundle;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.fragment.LoginFragment;

public class LoginActivity extends SwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new LoginFragment());
        getSupportActionBar().setTitle(R.string.login);
    }
}
