package com.zalrezo.mobileanjian.vip.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The floating-window service: started with key_service_flag as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class FloatServiceTest {

    private ServiceController<FloatService> start(int flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloatService.class)
                .putExtra(FloatService.EXTRA_SERVICE_FLAG, flag);
        return Robolectric.buildService(FloatService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void startRunsInTheForegroundAndSetsTheLaunchMode() {
        FloatService service = start(FloatService.FLAG_START_ALT).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(1, FloatService.launchMode);
        start(FloatService.FLAG_START);
        assertEquals(0, FloatService.launchMode);
    }

    @Test
    public void stopFlagStopsTheService() {
        FloatService service = start(FloatService.FLAG_STOP).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
