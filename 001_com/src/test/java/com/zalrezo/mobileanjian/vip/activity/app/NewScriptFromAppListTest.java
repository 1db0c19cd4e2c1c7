package com.zalrezo.mobileanjian.vip.activity.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.SelectAppTypeBaseFragment;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.SelectApplicationListFragment;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.route.AppRoute;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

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

    /** The installed-app loader runs in place: one left running by an earlier test would refill the shared list. */
    @Before
    public void loadAppsInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetScriptType() {
        ScriptRunManager.getInstance().setScriptType(null);
        ShadowSettings.setCanDrawOverlays(false);
        PrefsUtil.putBoolean(null, "share_file_name", "key_float_open", false);
        ShadowPausedAsyncTask.reset();
    }

    private static final String GAME = "com.example.game";

    /** Opens the tap-point app list in the stored run mode and taps an installed game in it. */
    private SelectApplicationListActivity pickInstalledGame(int runModeLabel) {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.putString(app, "share_file_name", "script_run_environment", app.getString(runModeLabel));
        AppRoute.install(GAME);
        ScriptRunManager.getInstance().launched = false;
        ShadowSettings.setCanDrawOverlays(true);
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        SelectApplicationListActivity.startWithType(main, 1, false);
        SelectApplicationListActivity list = Robolectric.buildActivity(SelectApplicationListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        SelectApplicationListFragment page = (SelectApplicationListFragment) list.getSupportFragmentManager().getFragments().get(0);
        SelectAppTypeBaseFragment installed = (SelectAppTypeBaseFragment) page.fragments.get(0);
        for (int row = 0; row < installed.installedApps.size(); row++) {
            if (GAME.equals(installed.installedApps.get(row).packageName)) {
                installed.listView.performItemClick(null, row, row);
            }
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list;
    }

    private static Intent startedGame() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && GAME.equals(started.getComponent().getPackageName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void pickedGameOpensInANewTaskInRootMode() {
        pickInstalledGame(R.string.user_center_script_run_root);
        Intent game = startedGame();
        assertTrue((game.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void pickedGameIsHandedToTheScreenshotStepInNoRootMode() {
        SelectApplicationListActivity list = pickInstalledGame(R.string.user_center_script_run_no_root);
        assertEquals(GAME, list.packageName);
        assertNull(startedGame());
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
