package com.zalrezo.mobileanjian.vip.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import app.lorrivik.FloatWindowManager;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;

/** The floating-window service, started with the intents ActivityNavigator sends. */
@RunWith(RobolectricTestRunner.class)
public class FloatServiceTest {

    /** Takes the intent the app just sent and runs the service with it. */
    private ServiceController<FloatService> startSent(Application app) {
        Intent sent = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(FloatService.class, sent).create().startCommand(0, 1);
    }

    @Test
    public void startRunsInTheForegroundAndSetsTheLaunchMode() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtil.putBoolean(app, "share_file_name", "key_float_open", true);
        ScriptTempInfo info = new ScriptTempInfo();
        info.setmScriptType(ScriptType.RECORD);
        info.setCategoryPath(app.getFilesDir().getPath());
        shadowOf(app).clearStartedServices();

        ActivityNavigator.runScriptFromHome(app, info, MainActivity.class);
        FloatService service = startSent(app).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(1, FloatService.launchMode);

        ActivityNavigator.runNewScriptInPackage(app, ScriptType.RECORD, app.getFilesDir().getPath(),
                "com.example.game", MainActivity.class);
        startSent(app);
        assertEquals(0, FloatService.launchMode);
        assertNotNull(FloatWindowManager.getInstance().recordManager.recordControlView);
    }

    @Test
    public void stopFlagStopsTheService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloatService.class)
                .putExtra(FloatService.EXTRA_SERVICE_FLAG, FloatService.FLAG_STOP);
        FloatService service = Robolectric.buildService(FloatService.class, intent).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
