/*
 * Hosts FindFwScriptDetailListFragment under a back-button toolbar titled by the first toolbar
 * argument, and asks for a script list refresh whenever the page resumes.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindFwScriptDetailListFragment;
import com.zalrezo.mobileanjian.vip.event.EventMessages;
import app.toolbar.ToolbarLayouts;

import de.greenrobot.event.EventBus;

public class FindFwScriptDetailListActivity extends AJJLBasicActivity {

    @Override
    public void initDataAfterView() {
        replaceFragment(FindFwScriptDetailListFragment.class.getName(), 0, false, null);
    }

    @Override
    public void initToolbar(Object... objects) {
        String title= (String) objects[0];
        new ToolbarLayouts().addBackTitleBar(this, toolbar,title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, the first one included, so subscribers reload the list when the
        // user returns from another page.
        EventBus.getDefault().post(new EventMessages.ScriptListRefreshEvent());
    }
}
