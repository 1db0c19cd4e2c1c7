/*
 * Hosts ScriptRunRecordFragment, with a toolbar whose right icon opens the sweep-code activity.
 * ResultEvents with code 82 or 83 save their message in pendingText and start
 * ForScreenShotActivity under request code 62 or 63. An OK result then runs InstallAppToVATask or
 * VAStartTask on that text. Each resume posts a SyncEvent, and each new intent posts
 * FlagEvent(true) over EventBus.
 */
package com.zalrezo.mobileanjian.vip.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalrezo.mobileanjian.activity.find.asyn.VAStartTask;
import com.zalrezo.mobileanjian.otherva.InstallAppToVATask;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.fragment.user.ScriptRunRecordFragment;

import app.event.ActionEvents;
import app.scan.task.PackageCheckTask;
import app.toolbar.ToolbarLayouts;
import app.util2.ActivityNavigator;

import de.greenrobot.event.EventBus;

public class ScriptRunRecordActivity extends AJJLBasicActivity {

    /**
     * ResultEvent codes: 82 leads to the run path and 83 to the edit path.
     */
    private static final int EVENT_SCREENSHOT_RUN = 82;
    private static final int EVENT_SCREENSHOT_EDIT = 83;

    /**
     * Request codes matched in onActivityResult.
     */
    private static final int REQUEST_SCREENSHOT_RUN = 62;    // 请求码
    private static final int REQUEST_SCREENSHOT_EDIT = 63;   // 请求码

    private PackageCheckTask task;

    /**
     * Shared by both paths; whichever event came last decides the text used by the next OK result.
     */
    private String pendingText;     // 待填充内容

    /**
     * Toolbar action listener; every click opens the sweep-code activity.
     */
    private class RecordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ActivityNavigator.startFindSweepCodeActivity(ScriptRunRecordActivity.this);
        }
    }

    @Override
    public void broadcast(Object... args) {
        // args[0] must be a String title; the right-hand text passed is empty.
        String text = (String) args[0];
        ToolbarLayouts toolbarLayouts = new ToolbarLayouts();
        toolbarLayouts.addRightTextIconBar(this, toolbar, text, "",
                new RecordClickListener(), R.drawable.fw_scan_code_white);
    }

    @Override
    public void initViewData() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        replaceFragment(ScriptRunRecordFragment.class.getName(), 0, false, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each branch needs RESULT_OK and a non-empty pendingText. Other results are ignored, and
        // pendingText is kept.
        if (requestCode == REQUEST_SCREENSHOT_RUN
                && resultCode == RESULT_OK
                && !TextUtils.isEmpty(pendingText)) {
            new InstallAppToVATask(this, pendingText, 2, 12).execute();
        } else if (requestCode == REQUEST_SCREENSHOT_EDIT
                && resultCode == RESULT_OK
                && !TextUtils.isEmpty(pendingText)) {
            // Runs VAStartTask on pendingText; once it reports the install finished, an empty
            // NameEvent is posted.
            VAStartTask startTask = new VAStartTask(pendingText, this);
            startTask.setFinishListener(new VAStartTask.InstallFinishListener() {
                @Override
                public void onInstallFinish() {
                    // The script row whose click waits on this event takes it as that click.
                    EventBus.getDefault().post(new ActionEvents.NameEvent(""));
                }
            });
            startTask.execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    // =========================================================
    // 广播接收区
    // =========================================================

    public void onEventMainThread(ActionEvents.ResultEvent event) {
        // ResultEvents with other codes are ignored.
        if (event.code == EVENT_SCREENSHOT_RUN) {
            pendingText = event.message;
            startActivityForResult(new Intent(this, ForScreenShotActivity.class),
                    REQUEST_SCREENSHOT_RUN);
        } else if (event.code == EVENT_SCREENSHOT_EDIT) {
            pendingText = event.message;
            startActivityForResult(new Intent(this, ForScreenShotActivity.class),
                    REQUEST_SCREENSHOT_EDIT);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent instead of the one that started
        // the activity.
        setIntent(intent);
        EventBus.getDefault().post(new ActionEvents.FlagEvent(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, including the first one after creation.
        EventBus.getDefault().post(new ActionEvents.SyncEvent());
    }

}
