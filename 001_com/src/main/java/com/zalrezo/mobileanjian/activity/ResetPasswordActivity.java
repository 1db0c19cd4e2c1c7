/*
 * Shows ResetPasswordFragment in the swipe-back screen, with the forget-password title set after
 * super.onCreate.
 */
package com.zalrezo.mobileanjian.activity;

import android.os.Bundle;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.fragment.ResetPasswordFragment;

public class ResetPasswordActivity extends SwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new ResetPasswordFragment());
        getSupportActionBar().setTitle(R.string.forget_password);
    }
}
