package com.zalrezo.mobileanjian.vip.activity.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.SelectApplicationListFragment;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import app.cache.state.ScriptRunManager;
import app.util2.PathUtils;
import app.util2.PrefsUtil;

/**
 * The "+" dialog opens the app list for a tap-point (type 1) or a touch-recording (type 2) script;
 * its "new" circle hands a new script of that type to the float service, where the tap points or
 * the touches are taken (float views tested on their own).
 */
@RunWith(RobolectricTestRunner.class)
public class NewScriptFromAppListTest {

    @After
    public void resetScriptType() {
        ScriptRunManager.getInstance().setScriptType(null);
        ShadowSettings.setCanDrawOverlays(false);
        PrefsUtil.putBoolean(null, "share_file_name", "key_float_open", false);
    }

    private ScriptTempInfo newScriptFromList(int type) {
        ShadowSettings.setCanDrawOverlays(true);
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        SelectApplicationListActivity.startWithType(main, type, false);
        SelectApplicationListActivity list = Robolectric.buildActivity(SelectApplicationListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        SelectApplicationListFragment page = (SelectApplicationListFragment) list.getSupportFragmentManager().getFragments().get(0);
        page.circleBgLayout.performClick();
        for (Intent service : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (service.hasExtra(ScriptTempInfo.class.getName())) {
                return (ScriptTempInfo) service.getSerializableExtra(ScriptTempInfo.class.getName());
            }
        }
        throw new AssertionError("no new script reached the float service");
    }

    @Test
    public void newTapPointScriptGoesToTheFloatService() {
        ScriptTempInfo info = newScriptFromList(1);
        assertEquals(ScriptType.CLICK, info.getmScriptType());
        assertEquals(PathUtils.getClickDir(), info.getCategoryPath());
    }

    @Test
    public void newTouchRecordingGoesToTheFloatService() {
        ScriptTempInfo info = newScriptFromList(2);
        assertEquals(ScriptType.RECORD, info.getmScriptType());
        assertEquals(PathUtils.getRecordDir(), info.getCategoryPath());
    }
}
