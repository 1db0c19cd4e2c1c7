/*
 * Hosts an embedded page fragment, and sets the toolbar title from a String passed as params[0] to
 * broadcast. The two public constants give key names for a page title and a content URL.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.EmbeddedPageFragment;

import app.toolbar.ToolbarLayouts;

public class AbGamesEmbeddedPageActivity extends AJJLBasicActivity {

    public static final String WEB_TITLE_NAME_KEY = "web_title_name";
    public static final String WEB_CONTENT_URL_KEY = "web_content_url";

    @Override
    public void broadcast(Object... params) {
        String title = (String) params[0];
        new ToolbarLayouts().addAddAppBar(this, toolbar, title);
    }

    @Override
    public void initViewData() {
        replaceFragment(EmbeddedPageFragment.class.getName(), 0, false, null);
    }
}
