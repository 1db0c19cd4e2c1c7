/*
 * Shows RegisterFragment in the swipe-back screen, with the title set once super.onCreate has set
 * up the toolbar.
 */
package com.zalrezo.mobileanjian.activity;

import android.os.Bundle;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.fragment.RegisterFragment;

public class RegisterActivity extends SwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new RegisterFragment());
        getSupportActionBar().setTitle(R.string.register);
    }
}
