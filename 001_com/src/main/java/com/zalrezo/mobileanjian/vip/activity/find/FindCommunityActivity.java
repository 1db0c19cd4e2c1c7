/*
 * Hosts the community fragment under a toolbar with a search icon, built when broadcast is called.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindCommunityFragment;

import app.callback.ActionBarListener;
import app.toolbar.ToolbarLayouts;

public class FindCommunityActivity extends AJJLBasicActivity {
    @Override
    public void broadcast(Object... params) {
        // params[0] is a string resource id, resolved with getString, not literal text. params[1]
        // is the listener attached to the icon.
        String title = getString((int) params[0]);
        ActionBarListener listener = (ActionBarListener) params[1];
        new ToolbarLayouts().addBackCloudIconBar(this, toolbar, title,
                listener, R.drawable.img_community_search);
    }

    @Override
    public void initViewData() {
        replaceFragment(FindCommunityFragment.class.getName(), 0, false, null);
    }
}
