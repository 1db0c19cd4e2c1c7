package com.zalrezo.mobileanjian.view.floatview.manger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.view.floatview.va.ScriptSettingDialogVa;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;

/**
 * The older float's record-then-run step (FloatViewManager.recordToRun, as the record float's run
 * button calls it) for a recorded script without a UI file: the run settings dialog opens over the
 * game, and its back button returns to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordRunSettingsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ScriptRunHelp.getInstance().initScript(app);
        FloatViewManager.getInstance().init(app);
        Script script = new Script();
        script.setId("7");
        script.setName("rec");
        script.setPROPFile(new File(app.getFilesDir(), "rec(7).prop"));
        ScripDateManager.getInstance().setScript(script);
    }

    @After
    public void tearDown() {
        ScriptSettingDialogVa.dismissSettingDialog();
        FloatViewManager.getInstance().onDestory();
        ScriptRunHelp.getInstance().onStop();
        FwScriptInfoManager.getInstance().isContainPackage = "";
        FwScriptInfoManager.getInstance().packageName = null;
    }

    @Test
    public void recordToRunOpensTheRunSettingsOfAScriptWithoutUi() {
        FloatViewManager.getInstance().recordToRun();
        ShadowLooper.idleMainLooper();

        assertTrue(ScriptSettingDialogVa.isShowingSettingDialogVa());
    }

    @Test
    public void backFromTheRunSettingsClearsTheGamePackage() {
        FwScriptInfoManager.getInstance().isContainPackage = "com.game.one";
        FwScriptInfoManager.getInstance().packageName = "com.game.one";
        FloatViewManager.getInstance().recordToRun();
        ShadowLooper.idleMainLooper();

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_back).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(ScriptSettingDialogVa.isShowingSettingDialogVa());
        // the next script must not run in the sandbox of the game picked before
        assertEquals("", FwScriptInfoManager.getInstance().isContainPackage);
        assertNull(FwScriptInfoManager.getInstance().packageName);
    }
}
