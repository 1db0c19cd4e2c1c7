/*
 * Hosts the fragment class named in the launching intent's extra, which is keyed by this
 * activity's class name. The toolbar is titled from a string resource ID passed as the first
 * toolbar argument.
 */
package com.zalrezo.mobileanjian.vip.activity.function;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;

import app.toolbar.ToolbarLayouts;

/**
 * 加载其他碎片
 */

public class LoadOtherFragmentActivity extends AJJLBasicActivity{
	
	@Override
    public void initFragment() {
        replaceFragment(this.getIntent().getStringExtra(LoadOtherFragmentActivity.class.getName()), 0, false, null);
    }

	@Override
	public void initToolbar(Object... objects) {
        // objects[0] must be a boxed int string resource ID, or the cast or the getString lookup
        // fails.
        int title = (int) objects[0];
        String title2 = getString(title);
        ToolbarLayouts toolbar = new ToolbarLayouts();
        toolbar.addAddAppBar(this,super.toolbar,title2);
	}
}
