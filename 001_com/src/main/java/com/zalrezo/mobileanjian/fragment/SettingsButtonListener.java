package com.zalrezo.mobileanjian.fragment;

import android.content.Intent;
import android.view.View;

import com.zalrezo.mobileanjian.activity.SettingActivity;
import com.zalrezo.mobileanjian.customview.TitleView;

/**
 * The title's settings button opens the settings screen.
 */
class SettingsButtonListener implements TitleView.OnRightButtonClickListener {

	private final MainFragment fragment;

	SettingsButtonListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.activity, SettingActivity.class));
	}
}
