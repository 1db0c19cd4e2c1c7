/*
 * Hosts UserCenterFragment with a toolbar titled from a string resource ID. If initToolbar finds
 * the intent extra "from" equal to 1, pressing back first starts the main activity in a new task
 * and then runs the normal back handling.
 */
package com.zalrezo.mobileanjian.vip.activity.function;

import android.content.Intent;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.fragment.user.UserCenterFragment;

import app.toolbar.ToolbarLayouts;
import app.util2.ActivityNavigator;

public class UserCenterActivity extends AJJLBasicActivity {

    public boolean fromToolBar = false;

    @Override
    public void initFragment() {
        replaceFragment(UserCenterFragment.class.getName(), 0, false, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls, such as the one in initToolbar, read
        // the newest launch's extras.
        setIntent(intent);
    }

    @Override
    public void initToolbar(Object... objects) {
        int title = (int) objects[0];
        String title2 = getString(title);
        Intent inte = getIntent();
        int iToolBarOpera = inte.getIntExtra("from", 0);
        // Any other value, including a missing extra that defaults to 0, leaves fromToolBar as it
        // was.
        if (iToolBarOpera == 1) {
            fromToolBar = true;
        }

        String msg = "iToolBarOpera=====" + fromToolBar;
        ToolbarLayouts toolbar = new ToolbarLayouts();
        toolbar.addAddAppBar(this, super.toolbar, title2);
    }

    @Override
    public void onBackPressed() {
        if (fromToolBar) {
            ActivityNavigator.startMainActivityNewTask(this);
        }
        super.onBackPressed();
    }
}
