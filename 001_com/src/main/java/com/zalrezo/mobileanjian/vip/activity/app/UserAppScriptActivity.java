/*
 * Hosts AppScriptListUserFragment with a toolbar that has a cloud action on BACK_TITLE. It is
 * registered on the EventBus from initFragment until onDestroy, and a ResultEvent with code 22
 * stores its message and starts a screen-capture activity for a result. When the capture returns
 * OK and the stored message is not empty, the message is passed as "application_package_name" to
 * FreeRootLoadingDialogActivity. Back posts a ShowEvent while the edit flag is set.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FreeRootLoadingDialogActivity;
import com.zalrezo.mobileanjian.vip.fragment.app.AppScriptListUserFragment;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;

import app.event.ActionEvents;
import app.util2.PrefsUtil;
import app.toolbar.ToolbarLayouts;
import app.callback.ActionBarListener;

import de.greenrobot.event.EventBus;

public class UserAppScriptActivity extends AJJLBasicActivity {
    public static final String TAG = UserAppScriptActivity.class.getSimpleName();
    public static final int REQUEST_SCREEN_SHOT = 63;
    /**
     * Only ResultEvents with this code start the capture; other codes are ignored.
     */
    public static final int RESULT_EVENT_CODE = 22;
    /**
     * Set by the ResultEvent and read when the capture result comes back; it is passed on as the
     * package name.
     */
    public String pendingMessage;

    @Override
    public void initFragment() {
        // Registration happens here and is undone in onDestroy.
        EventBus.getDefault().register(this);
        replaceFragment(AppScriptListUserFragment.class.getName(), 0, false, null);
    }

    public void onEventMainThread(ActionEvents.ResultEvent event) {
        if (event.code == RESULT_EVENT_CODE) {
            pendingMessage = event.message;
            Intent screenShot = new Intent(UserAppScriptActivity.this, ForScreenShotActivity.class);
            startActivityForResult(screenShot, REQUEST_SCREEN_SHOT);
        }
    }

    @Override
    public void initToolbar(Object... args) {
        // BACK_TITLE reads the title and listener for the cloud bar; MYAPP_SCRIPT_EDIT also reads
        // a count from args[3], and other types do nothing.
        ActionBarType type = (ActionBarType) args[0];
        switch (type) {
            case BACK_TITLE:
                String title = (String) args[1];
                new ToolbarLayouts().addBackCloudActionBar(this, toolbar, title, (ActionBarListener) args[2]);
                break;
            case MYAPP_SCRIPT_EDIT:
                new ToolbarLayouts().addMyAppScriptBar(this, toolbar, (String) args[1], (ActionBarListener) args[2], (Integer) args[3]);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // While the edit flag is true, Back posts a ShowEvent instead of closing the screen.
        boolean flag = PrefsUtil.getBoolean(this, "share_file_name", "key_myappscriptfragment_edit", false);
        if (flag) {
            EventBus.getDefault().post(new ActionEvents.ShowEvent());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, results that are not OK, or an empty stored message all end here
        // with nothing started.
        if (requestCode == REQUEST_SCREEN_SHOT) {
            if (resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(pendingMessage)) {
                    Intent intent = new Intent(this, FreeRootLoadingDialogActivity.class);
                    // The stored event message goes to the loading screen under this extra key.
                    intent.putExtra("application_package_name", pendingMessage);
                    startActivity(intent);
                }
            }
        }
    }

}
