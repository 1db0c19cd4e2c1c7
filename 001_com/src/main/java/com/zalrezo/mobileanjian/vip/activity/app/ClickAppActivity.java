package com.zalrezo.mobileanjian.vip.activity.app;

import com.zalrezo.mobileanjian.vip.fragment.app.AppListClickFragment;

/**
 * 应用app 界面
 */
public class ClickAppActivity extends RecordAndClickAppActivity {

	/**
	 * Fills the screen with AppListClickFragment when initViewData runs.
	 */
	@Override
	public void initViewData() {
		replaceFragment(AppListClickFragment.class.getName(), 0, false, null);
	}
}
