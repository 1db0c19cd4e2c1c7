/*
 * Hosts the abnormal games fragment, and builds a toolbar titled with the String passed as
 * params[0] to broadcast.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.AbnormalGamesFragment;

import app.toolbar.ToolbarLayouts;

public class AbnormalGamesActivity extends AJJLBasicActivity {

    @Override
    public void broadcast(Object... params) {
        String title = (String) params[0];
        new ToolbarLayouts().addAddAppBar(this, toolbar, title);
    }

    @Override
    public void initViewData() {
        replaceFragment(AbnormalGamesFragment.class.getName(), 0, false, null);
    }
}
