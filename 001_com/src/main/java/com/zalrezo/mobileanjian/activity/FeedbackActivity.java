/*
 * Shows FeedbackFragment in the swipe-back screen. The title is set after super.onCreate because
 * the toolbar is set up there.
 */
package com.zalrezo.mobileanjian.activity;

import android.os.Bundle;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.fragment.FeedbackFragment;

public class FeedbackActivity extends SwipeBackActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new FeedbackFragment());
        getSupportActionBar().setTitle(R.string.feedback);
    }
}
