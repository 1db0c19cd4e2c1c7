/*
 * Base screen for app lists: it builds the toolbar from initToolbar arguments, slides down when
 * closing, and while an edit preference flag is set it turns Back into a DismissEvent instead of
 * leaving.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;

import app.event.ActionEvents;
import app.util2.PrefsUtil;
import app.toolbar.ToolbarLayouts;
import app.callback.ActionBarListener;

import de.greenrobot.event.EventBus;

public class RecordAndClickAppActivity extends AJJLBasicActivity {
    @Override
    public void initToolbar(Object... args) {
        // Arguments are laid out as type, title, listener, count; MYAPP_EDIT reads all four,
        // BACK_TITLE only the first two, and other types do nothing.
        ActionBarType type = (ActionBarType) args[0];
        switch (type) {
            case BACK_TITLE:
                String title = (String) args[1];
                new ToolbarLayouts().addBackTitleBar(this, toolbar, title);
                break;
            case MYAPP_EDIT:
                new ToolbarLayouts().addMyAppBar(this, toolbar, (String) args[1], (ActionBarListener) args[2], (Integer) args[3]);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set right after finish so this slide-down transition replaces the default exit
        // animation.
        overridePendingTransition(R.anim.slide_down_open_activity, R.anim.slide_down_close_activity);
    }

    @Override
    public void onBackPressed() {
        boolean flag = PrefsUtil.getBoolean(this, "share_file_name", "key_mygamefragment_edit", false);
        // While the edit flag is true the screen stays open and a DismissEvent is posted on the
        // EventBus instead.
        if (flag) {
            EventBus.getDefault().post(new ActionEvents.DismissEvent());
        } else {
            super.onBackPressed();
        }
    }
}
