package com.zalrezo.mobileanjian.vip.view.floatview.dev;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.lorrivik.LorriVikHelper;
import app.lorrivik.LorriVikManager;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;

/**
 * The quick-development panel: a new develop script run through the float service opens the
 * panel, and its fold button folds it into the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatControlDevelopViewTest {

    @After
    public void tearDown() {
        LorriVikHelper.getInstance().release();
    }

    @Test
    public void aNewDevelopScriptOpensThePanelAndFoldFoldsIt() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtil.putBoolean(app, "share_file_name", "key_float_open", true);
        shadowOf(app).clearStartedServices();
        ActivityNavigator.runNewScriptInPackage(app, ScriptType.DEVELOP, app.getFilesDir().getPath(),
                "com.example.game", MainActivity.class);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        LorriVikManager panels = LorriVikHelper.getInstance().manager;
        assertTrue(panels.developView.attached);

        panels.developView.foldButton.performClick();

        assertFalse(panels.developView.attached);
        assertTrue(panels.foldView.attached);
    }
}
