/*
 * Shows GuideFloatingFragment for the Script from the intent, with the action bar hidden after
 * super.onCreate has created it.
 */
package com.zalrezo.mobileanjian.activity;

import android.os.Bundle;

import com.zalrezo.mobileanjian.fragment.GuideFloatingFragment;
import com.zalrezo.mobileanjian.models.Script;

public class TransparentActivity extends SwipeBackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(GuideFloatingFragment.newInstance((Script)getIntent().getParcelableExtra(Script.class.getCanonicalName())));
        getSupportActionBar().hide();
	}
}
