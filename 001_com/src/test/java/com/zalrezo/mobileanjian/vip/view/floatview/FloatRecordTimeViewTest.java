package com.zalrezo.mobileanjian.vip.view.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The recording timer float, shown the way the record float manager shows it: created with the
 * app's context and put on screen with onShow.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatRecordTimeViewTest {

    private FloatRecordTimeView view;

    @Before
    public void show() {
        Application app = RuntimeEnvironment.getApplication();
        view = new FloatRecordTimeView(app);
        view.onShow();
        // The window attaches the view on the next pass of the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countsTheRecordingTimeOnceASecond() {
        assertTrue(view.attached);
        assertEquals("00:00:00", view.timeText.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100));
        assertEquals("00:00:01", view.timeText.getText().toString());

        view.elapsedSeconds = 60;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01:01", view.timeText.getText().toString());

        view.elapsedSeconds = 599;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:10:00", view.timeText.getText().toString());
    }

    @Test
    public void twoDigitHoursAndMinutesKeepTheirColons() {
        view.elapsedSeconds = 10 * 3600 + 10 * 60 - 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("10:10:00", view.timeText.getText().toString());
    }

    @Test
    public void hidingStopsTheClockAndShowingAgainStartsFromZero() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_500));
        view.onHide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(5, view.elapsedSeconds);

        view.onShow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, view.elapsedSeconds);
        assertEquals("00:00:00", view.timeText.getText().toString());
    }
}
