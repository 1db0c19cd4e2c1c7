/*
 * Hosts the user's shared-script list fragment and builds the toolbar when broadcast is called,
 * choosing the layout from the ActionBarType in the first argument. It listens on EventBus from
 * initViewData until onDestroy. A ResultEvent with code 22 stores the script name and opens the
 * screenshot activity for a result. A stored boolean flag decides whether a back press posts a
 * ShowEvent or leaves the screen, and the BACK_TITLE toolbar clears that flag.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.fragment.app.AppShareScriptListUserFragment;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;

import app.callback.ActionBarListener;
import app.event.ActionEvents;
import app.util2.PrefsUtil;
import app.toolbar.ToolbarLayouts;

import de.greenrobot.event.EventBus;

public class UserAppShareScriptActivity extends AJJLBasicActivity {

    public static final String TAG = UserAppShareScriptActivity.class.getSimpleName();

    public static final int SCRIPT_EDIT_REQUEST_CODE = 63;
    public static final int SCREENSHOT_EVENT_TYPE = 22;

    public String scriptName;

    @Override
    public void broadcast(Object... params) {
        // params[0] must be an ActionBarType. BACK_TITLE reads a String title from params[1], and
        // MYAPP_SCRIPT_EDIT also reads a listener and an int flag from params[2] and params[3].
        // Wrong types throw ClassCastException, and any other enum value does nothing.
        ActionBarType actionBarType = (ActionBarType) params[0];
        switch (actionBarType) {
            case BACK_TITLE:
                String title = (String) params[1];
                new ToolbarLayouts().addBackCloudBar(this, toolbar, title);
                // Resetting the edit flag to false means a later back press finishes normally
                // instead of posting ShowEvent.
                PrefsUtil.putBoolean(this, "share_file_name", "key_share_script_edit", false);
                break;
            case MYAPP_SCRIPT_EDIT:
                title = (String) params[1];
                ActionBarListener listener = (ActionBarListener) params[2];
                int flag = (int) params[3];
                new ToolbarLayouts().addMyAppScriptBar(this, toolbar, title, listener, flag);
                break;
        }
    }

    @Override
    public void initViewData() {
        // Without this registration, onEventMainThread would never receive ResultEvents.
        EventBus.getDefault().register(this);
        replaceFragment(AppShareScriptListUserFragment.class.getName(), 0, false, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCRIPT_EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(scriptName)) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // This is the same preference key that BACK_TITLE clears. If the key is missing it
        // defaults to false, so back behaves normally.
        if (PrefsUtil.getBoolean(UserAppShareScriptActivity.this, "share_file_name", "key_share_script_edit", false)) {
            EventBus.getDefault().post(new ActionEvents.ShowEvent());
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls this on the main thread because of the onEventMainThread name. A
     * ResultEvent with any code other than 22 is ignored.
     */
    public void onEventMainThread(ActionEvents.ResultEvent resultEvent) {
        if (resultEvent.code == SCREENSHOT_EVENT_TYPE) {
            scriptName = resultEvent.message;
            // Request code 63 is the one onActivityResult checks for, together with RESULT_OK.
            startActivityForResult(new Intent(this, ForScreenShotActivity.class), SCRIPT_EDIT_REQUEST_CODE);
        }
    }
}
