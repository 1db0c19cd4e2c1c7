/*
 * Hosts ScriptEditFragment and runs a screenshot step before opening
 * FreeRootLoadingDialogActivity. A ResultEvent with code 23 saves its message in pendingText and
 * starts ForScreenShotActivity. An OK result from that activity forwards pendingText as the
 * application_package_name extra. The back key is turned into a CANCLE ActionEvent on EventBus.
 */
package com.zalrezo.mobileanjian.vip.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FreeRootLoadingDialogActivity;
import com.zalrezo.mobileanjian.vip.fragment.user.ScriptEditFragment;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;

import app.event.ActionEvents;
import app.toolbar.ToolbarLayouts;

import de.greenrobot.event.EventBus;

public class ScriptEditActivity extends AJJLBasicActivity {

    private static final int EVENT_SCREENSHOT = 23;          // 通知

    private static final int REQUEST_SCREENSHOT = 24;        // 请求码

    private String pendingText;                 // 待填充内容

    @Override
    public void broadcast(Object... args) {
        // args[0] must be a String title.
        String text = (String) args[0];
        ToolbarLayouts toolbarLayouts = new ToolbarLayouts();
        toolbarLayouts.addMyGameScriptBar(this, toolbar, text);
    }

    @Override
    public void initViewData() {
        // Unregistered in onDestroy. If initViewData runs again before that, EventBus throws on the
        // repeated registration.
        EventBus.getDefault().register(this);

        replaceFragment(ScriptEditFragment.class.getName(), fragmentContainer.getId(), false, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled screenshot or an empty pendingText ends here. pendingText is not cleared, so
        // a later OK result reuses it.
        if (requestCode == REQUEST_SCREENSHOT && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(pendingText)) {
                Intent intent = new Intent(this, FreeRootLoadingDialogActivity.class);
                intent.putExtra("application_package_name", pendingText);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewData.
        EventBus.getDefault().unregister(this);
    }

    // =========================================================
    // 广播接收区
    // =========================================================

    public void onEventMainThread(ActionEvents.ResultEvent event) {
        // ResultEvents with other codes are ignored, and a matching event overwrites any earlier
        // pendingText.
        if (event.code == EVENT_SCREENSHOT) {
            pendingText = event.message;
            startActivityForResult(new Intent(this, ForScreenShotActivity.class),
                    REQUEST_SCREENSHOT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super.onKeyDown, so the activity's default back handling
        // is not started here. What follows the back key rests on the receivers of the CANCLE
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActionEvents.ActionEvent op = new ActionEvents.ActionEvent(ActionBarOperaEnum.CANCLE);
            EventBus.getDefault().post(op);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
