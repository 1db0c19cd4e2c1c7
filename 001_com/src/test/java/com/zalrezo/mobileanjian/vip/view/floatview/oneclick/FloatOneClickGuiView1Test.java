package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.service.FloatService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.lorrivik.FloatPointManager;
import app.lorrivik.FloatWindowManager;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;

/**
 * The first click guide as the float window manager's showClickGuide shows it: closing it marks
 * the guide seen, puts the first point on screen and hands on to the caller, which saves the new
 * script.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatOneClickGuiView1Test {

    /** Closes this test's floats as the next screen of the app does, while its windows are here. */
    @After
    public void closeTheFloats() {
        FloatWindowManager.getInstance().destroyAll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void closingMarksTheGuideSeenAddsTheFirstPointAndCallsBack() {
        Application app = RuntimeEnvironment.getApplication();
        FloatPointManager.getInstance().resetPoints();
        // The engine init the app sends to the float service before any float runs.
        shadowOf(app).clearStartedServices();
        ActivityNavigator.startFloatService(app);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        final int[] closed = {0};
        FloatOneClickGuiView1 guide = new FloatOneClickGuiView1(app);
        guide.setCallback(() -> closed[0]++);
        guide.onShow();

        guide.findViewById(R.id.vfcg1_know).performClick();

        assertEquals(1, PrefsUtil.getInt(app, "share_file_name", "eky_float_click_gui_int", 0));
        assertEquals(1, FloatPointManager.getInstance().getPointCount());
        assertEquals(1, closed[0]);
        assertFalse(guide.attached);
    }
}
