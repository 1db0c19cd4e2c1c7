/*
 * Base screen for script lists: initToolbar builds a back-title bar through the overridable
 * handleBackTitle hook or, for MYAPP_SCRIPT_EDIT, a selection bar from title, listener and count
 * arguments, and the screen slides down when it closes.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;

import app.toolbar.ToolbarLayouts;
import app.callback.ActionBarListener;

public class RecordAndClickAppScriptActivity extends AJJLBasicActivity {
    @Override
    public void initToolbar(Object... args) {
        ActionBarType type = (ActionBarType) args[0];
        switch (type) {
            case BACK_TITLE:
                handleBackTitle((String) args[1]);
                break;
            case MYAPP_SCRIPT_EDIT:
                new ToolbarLayouts().addMyAppScriptBar(this, toolbar, (String) args[1], (ActionBarListener) args[2], (Integer) args[3]);
                break;
        }
    }

    /**
     * Subclasses override this hook to change only the back-title bar; the exit-bar subclass uses
     * it this way.
     */
    public void handleBackTitle(String arg0) {
        new ToolbarLayouts().addBackTitleBar(this, toolbar, arg0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_down_open_activity, R.anim.slide_down_close_activity);
    }
}
