/*
 * Hosts the cloud configuration fragment and adds a toolbar bar built from a script id that
 * arrives through broadcast. When a result comes back for request 1000 or 1003, it posts a type-5
 * event on the default EventBus so that subscribers can react.
 */
package com.zalrezo.mobileanjian.vip.activity.main;

import android.content.Intent;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.main.fragment.CloudConfigurationFragment;

import app.event.ActionEvents;
import app.toolbar.ToolbarLayouts;

import de.greenrobot.event.EventBus;

/**
 * 描述：云配置 activity
 */
public class CloudConfigurationActivity extends AJJLBasicActivity {
    public static final String TAG = CloudConfigurationActivity.class.getSimpleName();

    public static final String EXTRA_SCRIPT_ID = "script_id";

    @Override
    public void broadcast(Object... values) {
        // Expects the script id as the first value. An empty call throws
        // ArrayIndexOutOfBoundsException, and a non-String first value throws ClassCastException.
        String scriptId = (String) values[0];
        new ToolbarLayouts().addAddAppBar(this, toolbar, scriptId);
    }

    @Override
    public void initViewData() {
        replaceFragment(CloudConfigurationFragment.class.getName(), 0, false, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String str = "onActivityResult --> requestCode=" + requestCode + ",requestCode=" + resultCode;
        // Both request codes post the same event, and resultCode and data are ignored, so a
        // cancelled result triggers it too.
        if (requestCode == 1000) {
            EventBus.getDefault().post(new ActionEvents.TypeEvent(5));
        } else if (requestCode == 1003) {
            EventBus.getDefault().post(new ActionEvents.TypeEvent(5));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
