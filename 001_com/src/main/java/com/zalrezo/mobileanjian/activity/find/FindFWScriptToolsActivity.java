/*
 * Hosts the tools fragment and gives it a toolbar with a back button, titled by the String the
 * fragment passes to iToolBarOpera.
 */
package com.zalrezo.mobileanjian.activity.find;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.fragment.FindFWScriptToolsFragment;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

public class FindFWScriptToolsActivity extends AJJLBasicActivity {

    @Override
    public void initDataAfterView() {
        localSwapFragment(FindFWScriptToolsFragment.class.getName(), 0, false, null);
    }

    @Override
    public void iToolBarOpera(Object... oPerameters) {
        String title = (String) oPerameters[0];
        new ActionBarFactory().initAbForBack(this, mToolbar, title);
    }
}
