package com.zalrezo.mobileanjian.vip.view.floatview;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.run.FloatControlRunClickView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.lorrivik.FloatWindowManager;
import app.lorrivik.RunFloatManager;
import app.util2.ActivityNavigator;

/**
 * The run float of a click script: the float service is up (engine init, as the app sends it),
 * a closing dialog puts the small run icon back, and a tap on it opens the run control panel.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatControlSmallViewTest {

    /** Closes this test's floats as the next screen of the app does, while its windows are here. */
    @After
    public void closeTheFloats() {
        FloatWindowManager.getInstance().destroyAll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tappingTheSmallIconOfAClickScriptOpensTheRunPanel() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        ActivityNavigator.startFloatService(app);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        FloatWindowManager.getInstance().showFloatByType(FloatType.CLICK);
        RunFloatManager runs = FloatWindowManager.getInstance().runManager;
        runs.smallControlView.iconView.performClick();

        assertTrue(runs.runControlView instanceof FloatControlRunClickView);
        assertNull(runs.smallControlView);
    }
}
