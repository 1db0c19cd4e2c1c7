/*
 * Hosts HowWriteScriptFragment and, when broadcast is called, adds a toolbar titled from a string
 * resource id.
 */
package com.zalrezo.mobileanjian.vip.activity.user;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.fragment.user.HowWriteScriptFragment;

import app.toolbar.ToolbarLayouts;

public class HowWriteScriptActivity extends AJJLBasicActivity {

	@Override
	public void broadcast(Object... args) {
		// args[0] must be an Integer string resource id; anything else throws ClassCastException.
		String text = getString((Integer) args[0]);
		ToolbarLayouts toolbarLayouts = new ToolbarLayouts();
		toolbarLayouts.addAddAppBar(this, toolbar, text);
	}

	@Override
	public void initViewData() {
		replaceFragment(HowWriteScriptFragment.class.getName(),0, false, null);
	}
	
	
}
