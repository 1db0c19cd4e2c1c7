package com.zalrezo.mobileanjian.fragment;

import android.view.View;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;

/**
 * The title's home button closes the screen, except while a cloud transfer runs.
 */
class HomeButtonListener implements View.OnClickListener {

	private final MainFragment fragment;

	HomeButtonListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.cloudSession.isTransferring()) {
			Toast.makeText(fragment.activity, R.string.is_pAndd, Toast.LENGTH_LONG).show();
		} else {
			fragment.activity.finish();
		}
	}
}
