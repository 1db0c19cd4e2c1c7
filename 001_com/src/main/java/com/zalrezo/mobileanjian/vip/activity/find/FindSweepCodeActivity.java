/*
 * Hosts the sweep-code fragment. broadcast takes a title and a description String and builds a
 * toolbar with right-side text, and tapping it opens the script run record screen with argument 3.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.view.View;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindSweepCodeFragment;

import app.toolbar.ToolbarLayouts;
import app.util2.ActivityNavigator;

public class FindSweepCodeActivity extends AJJLBasicActivity {
    @Override
    public void broadcast(Object... params) {
        String title = (String) params[0];
        String desc = (String) params[1];
        // A new click listener is created on every broadcast call. The trailing 0 is passed
        // through to the toolbar builder.
        new ToolbarLayouts().addRightTextIconBar(this, toolbar
                , title, desc, new SweepCodeClickListener(), 0);
    }

    @Override
    public void initViewData() {
        replaceFragment(FindSweepCodeFragment.class.getName(), 0, false, null);
    }

    public class SweepCodeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The qualified FindSweepCodeActivity.this is the host activity, not the listener.
            ActivityNavigator.startScriptRunRecordActivity(FindSweepCodeActivity.this, 3);
        }
    }
}
