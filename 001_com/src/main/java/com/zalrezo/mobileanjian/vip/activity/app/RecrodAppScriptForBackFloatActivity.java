/*
 * Script-list recording screen whose BACK_TITLE toolbar is an exit bar. Back posts a ShowEvent
 * while the edit flag is set; otherwise it either reopens the recorder in debug mode or restarts
 * the app at MainActivity, and then finishes.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.fragment.app.AppScriptListRecordFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.event.ActionEvents;
import app.cache.state.ScriptRunManager;
import app.util2.ActivityNavigator;
import app.util2.AndroidUtils2;
import app.util2.PathUtils;
import app.util2.PrefsUtil;
import app.toolbar.ToolbarLayouts;

import de.greenrobot.event.EventBus;

/**
 * 录制脚本
 */
public class RecrodAppScriptForBackFloatActivity extends RecordAndClickAppScriptActivity {

    @Override
    public void initFragment() {
        replaceFragment(AppScriptListRecordFragment.class.getName(), 0, false, null);
    }

    @Override
    public void handleBackTitle(String str) {
        new ToolbarLayouts().addAddAppExitBar(this, toolbar, str);
    }

    @Override
    public void onBackPressed() {
        boolean flag = PrefsUtil.getBoolean(this, "share_file_name", "key_myappscriptfragment_edit", false);
        if (flag) {
            EventBus.getDefault().post(new ActionEvents.ShowEvent());
        } else {
            // In debug mode the app goes back to running a RECORD script from the record
            // directory, returning to ScriptRunManager.recordActivity; otherwise the app restarts
            // at MainActivity.
            if (ScriptRunManager.getInstance().debugMode) {
                ActivityNavigator.runNewScript(this, ScriptType.RECORD, PathUtils.getRecordDir(), ScriptRunManager.recordActivity);
            } else {
                AndroidUtils2.restartAppToActivity(this, MainActivity.class);
            }
            // Finishes in both branches, so this screen does not remain under the one just opened.
            finish();
        }
    }
}
