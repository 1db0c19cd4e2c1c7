/*
 * Hosts the toolbox download fragment, and builds a toolbar titled from a string resource id
 * passed as params[0] to broadcast.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindToolBoxDownloadFragment;

import app.toolbar.ToolbarLayouts;

public class FindToolBoxDownloadActivity extends AJJLBasicActivity {

    @Override
    public void broadcast(Object... params) {
        String title = getString((int) params[0]);
        new ToolbarLayouts().addAddAppBar(this, toolbar, title);
    }

    @Override
    public void initViewData() {
        replaceFragment(FindToolBoxDownloadFragment.class.getName(), 0, false, null);
    }
}
