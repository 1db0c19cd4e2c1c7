/*
 * Adds SettingFragment to the container through the framework fragment manager, and sets a toolbar
 * titled with the set string.
 */
package com.zalrezo.mobileanjian.vip.activity.user;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.fragment.user.SettingFragment;

import app.toolbar.ToolbarLayouts;

public class SettingActivity extends AJJLBasicActivity {

	@Override
	public void initViewData() {
		// commit() is asynchronous, so the fragment is attached after initViewData returns.
		getFragmentManager().beginTransaction().add(fragmentContainer.getId(), new SettingFragment()).commit();
		new ToolbarLayouts().addAddAppBar(this, toolbar, getString(R.string.set));

	}

}
