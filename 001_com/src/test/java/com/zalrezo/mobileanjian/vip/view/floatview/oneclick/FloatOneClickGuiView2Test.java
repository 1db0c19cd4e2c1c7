package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util2.PrefsUtil;

/**
 * The second first-run click guide, shown the way the float window manager's showClickGuideCountdown
 * shows it: created with the app's context, given its finish callback, put on screen with onShow.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatOneClickGuiView2Test {

    @Test
    public void countsDownThreeSecondsThenMarksTheGuideDoneAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        final int[] finished = {0};
        FloatOneClickGuiView2 guide = new FloatOneClickGuiView2(app);
        guide.setCallback(() -> finished[0]++);
        guide.onShow();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = guide.findViewById(R.id.vfcg2_tv);
        assertEquals("3", count.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertEquals("2", count.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertEquals("1", count.getText().toString());
        assertEquals(0, finished[0]);
        assertTrue(guide.isAttachedToWindow());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertEquals(1, finished[0]);
        assertEquals(2, PrefsUtil.getInt(app, "share_file_name", "eky_float_click_gui_int", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isAttachedToWindow());
    }

    @Test
    public void closedGuideLeavesNoRippleRunning() {
        Application app = RuntimeEnvironment.getApplication();
        FloatOneClickGuiView2 guide = new FloatOneClickGuiView2(app);
        guide.setCallback(() -> { });
        guide.onShow();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_000));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isAttachedToWindow());

        // The last ripples fade out within a second and a half; nothing is left to run after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_000));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
