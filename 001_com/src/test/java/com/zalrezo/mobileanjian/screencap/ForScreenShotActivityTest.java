package com.zalrezo.mobileanjian.screencap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** The screens ask for screen capture through ForScreenShotActivity and read its result. */
@RunWith(RobolectricTestRunner.class)
public class ForScreenShotActivityTest {

    private ForScreenShotActivity start(ShadowActivity[] shadow) {
        ActivityController<ForScreenShotActivity> c = Robolectric.buildActivity(ForScreenShotActivity.class).setup();
        shadow[0] = shadowOf(c.get());
        return c.get();
    }

    @Test
    public void grantedCaptureIsHandedBackWithItsData() {
        ShadowActivity[] shadow = new ShadowActivity[1];
        ForScreenShotActivity activity = start(shadow);
        // The system capture dialog was asked for.
        ShadowActivity.IntentForResult asked = shadow[0].getNextStartedActivityForResult();
        assertEquals(ForScreenShotActivity.REQUEST_CAPTURE, asked.requestCode);

        Intent grant = new Intent().putExtra("token", 7);
        shadow[0].receiveResult(asked.intent, Activity.RESULT_OK, grant);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow[0].getResultCode());
        assertSame(grant, shadow[0].getResultIntent());
    }

    @Test
    public void refusedCaptureIsHandedBackAsCancelled() {
        ShadowActivity[] shadow = new ShadowActivity[1];
        ForScreenShotActivity activity = start(shadow);
        ShadowActivity.IntentForResult asked = shadow[0].getNextStartedActivityForResult();
        shadow[0].receiveResult(asked.intent, Activity.RESULT_CANCELED, null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow[0].getResultCode());
    }
}
