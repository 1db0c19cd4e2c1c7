/*
 * Hosts the script-record fragment under a toolbar whose right-hand scan icon opens the find
 * sweep-code screen. onCreate and onNewIntent each report a FeatureGate task-start string built
 * from the class name and an int extra keyed by the canonical class name, defaulting to 0.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FwScriptRecordFragment;

import app.event.ActionEvents;
import app.util2.ActivityNavigator;
import app.util2.FeatureGate;
import app.toolbar.ToolbarLayouts;

import de.greenrobot.event.EventBus;

public class FwScriptRecordActivity extends AJJLBasicActivity {
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ActivityNavigator.startFindSweepCodeActivity(FwScriptRecordActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FeatureGate.onTaskStart(FwScriptRecordActivity.class.getSimpleName() + " onCreate "
                + getIntent().getIntExtra(FwScriptRecordActivity.class.getCanonicalName(), 0));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent first makes the logged extra come from the new intent; each
        // redelivery also posts MuteEvent(true) on the default EventBus.
        setIntent(intent);

        EventBus.getDefault().post(new ActionEvents.MuteEvent(true));

        FeatureGate.onTaskStart(FwScriptRecordActivity.class.getSimpleName() + " setIntent "
                + getIntent().getIntExtra(FwScriptRecordActivity.class.getCanonicalName(), 0));
    }


    @Override
    public void initViewData() {
        // Loads FwScriptRecordFragment by class name, passing 0, false and null as the remaining
        // arguments.
        replaceFragment(FwScriptRecordFragment.class.getName(), 0, false, null);
    }

    @Override
    public void broadcast(Object... objects) {
        // objects[0] must be a String: an empty array throws ArrayIndexOutOfBoundsException and
        // any other type throws ClassCastException. The toolbar is rebuilt with this title on each
        // call.
        String title = (String) objects[0];

        new ToolbarLayouts().addRightTextIconBar(this, toolbar, title, "",
                new BackClickListener(), R.drawable.fw_scan_code_white);
    }
}
