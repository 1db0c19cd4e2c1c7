/*
 * Hosts VAInstallGameFragment in the container and, when broadcast is called with a String, shows
 * a toolbar with that title.
 */
package com.zalrezo.mobileanjian.vip.activity.user;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.fragment.user.VAInstallGameFragment;

import app.toolbar.ToolbarLayouts;

public class VAInstallGameActivity extends AJJLBasicActivity {

	@Override
	public void broadcast(Object... args) {
		// args[0] must be a String; any other type throws ClassCastException.
		String text = (String) args[0];
		ToolbarLayouts toolbarLayouts = new ToolbarLayouts();
		toolbarLayouts.addAddAppBar(this, toolbar, text);
	}

	@Override
	public void initViewData() {
		replaceFragment(VAInstallGameFragment.class.getName(), fragmentContainer.getId(), false, null);
	}

}
