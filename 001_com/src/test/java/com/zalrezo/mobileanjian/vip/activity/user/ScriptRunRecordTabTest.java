package com.zalrezo.mobileanjian.vip.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zalrezo.mobileanjian.vip.fragment.user.ScriptRunRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache.state.ScriptRunManager;
import app.util2.ActivityNavigator;

/**
 * Run history: the scan screen opens the run records on the tab of scripts run from a scanned code.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptRunRecordTabTest {

    @Test
    public void openedFromTheScanScreenShowsTheScannedScriptsTab() {
        // The tab last shown outlives a test and wins over the one asked for: none was shown yet.
        ScriptRunManager.getInstance().pendingType = ScriptRunRecordFragment.TAB_FW_SCRIPT;
        Activity scanScreen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startScriptRunRecordActivity(scanScreen, ScriptRunRecordFragment.TAB_SCAN_CODE);
        ScriptRunRecordActivity history = Robolectric.buildActivity(ScriptRunRecordActivity.class,
                shadowOf(scanScreen).getNextStartedActivity()).setup().get();
        ScriptRunRecordFragment tabs = (ScriptRunRecordFragment) history.getSupportFragmentManager()
                .findFragmentByTag(ScriptRunRecordFragment.class.getName());

        assertEquals(ScriptRunRecordFragment.TAB_SCAN_CODE, tabs.viewPager.getCurrentItem());
        assertTrue(tabs.scanCodeButton.isChecked());
    }
}
