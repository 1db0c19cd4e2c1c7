/*
 * Hosts AppScriptListRecordFragment and is registered on the EventBus from initFragment until
 * onDestroy. A ResultEvent with code 59 stores its message and starts a screen-capture activity
 * for a result, and a CloseEvent finishes the screen. Recorded paths are cleared on every resume,
 * and Back posts a ShowEvent while the edit flag is set.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.vip.fragment.app.AppScriptListRecordFragment;

import app.event.ActionEvents;
import app.cache.state.ScriptRunManager;
import app.util2.PrefsUtil;

import de.greenrobot.event.EventBus;

/**
 * 录制脚本
 */
public class RecordAppScriptActivity extends RecordAndClickAppScriptActivity {
    public static final int REQUEST_SCREEN_SHOT = 62;
    /**
     * Only ResultEvents carrying this code are acted on; events with other codes are ignored.
     */
    public static final int RESULT_EVENT_CODE = 59;
    public String pendingMessage;

    @Override
    public void initFragment() {
        // Registration happens here and is undone in onDestroy, so events reach this screen only
        // in that window.
        EventBus.getDefault().register(this);
        replaceFragment(AppScriptListRecordFragment.class.getName(), 0, false, null);
    }

    public void onEventMainThread(ActionEvents.ResultEvent event) {
        if (event.code == RESULT_EVENT_CODE) {
            // The message is kept in a field because it is needed again when the capture result
            // comes back.
            pendingMessage = event.message;
            Intent screenShot = new Intent(RecordAppScriptActivity.this, ForScreenShotActivity.class);
            startActivityForResult(screenShot, REQUEST_SCREEN_SHOT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing on every resume means the recording state starts empty each time the user
        // returns here.
        ScriptRunManager.getInstance().clearPaths();
    }

    public void onEventMainThread(ActionEvents.CloseEvent event) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCREEN_SHOT) {
            if (resultCode == RESULT_OK) {
                TextUtils.isEmpty(pendingMessage);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // While the script-list edit flag is true, Back posts a ShowEvent and keeps the screen
        // open.
        boolean flag = PrefsUtil.getBoolean(this, "share_file_name", "key_myappscriptfragment_edit", false);
        if (flag) {
            EventBus.getDefault().post(new ActionEvents.ShowEvent());
        } else {
            super.onBackPressed();
        }
    }
}
