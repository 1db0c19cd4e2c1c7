package com.gallelia.moduleva;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;

import com.gallelia.moduleva.core.ft.IntentToAssistService;
import com.zalrezo.mobileanjian.vip.service.FloatService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.module.service.ServiceLauncher;
import app.script.helper.ScriptManager;

/** The sandbox hands the game it opened to the app's floating-window service. */
@RunWith(RobolectricTestRunner.class)
public class IntentToAssistServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void skipTheApplicationsOwnBinding() {
        Shadows.shadowOf(app).clearStartedServices();
    }

    private Intent nextStartedService() {
        return Shadows.shadowOf(app).getNextStartedService();
    }

    @Test
    public void sandboxGameReachesTheFloatService() {
        IntentToAssistService.toScriptServicePKGForPxkj(app, "com.example.game", 3, IntentToAssistService.PXKJ_REQUEST_PKG_USERID);
        Intent intent = nextStartedService();
        assertEquals(app.getPackageName(), intent.getComponent().getPackageName());
        assertEquals(IntentToAssistService.FLOAT_SERVICE_ACTION, intent.getComponent().getClassName());
        assertEquals("com.example.game", intent.getStringExtra(IntentToAssistService.SCRIPT_SETVICE_PXKJ_PKG_KEY));
        assertEquals(3, intent.getIntExtra(IntentToAssistService.SCRIPT_SETVICE_PXKJ_USERID_KEY, -1));
        assertEquals(IntentToAssistService.PXKJ_REQUEST_PKG_USERID, intent.getIntExtra(IntentToAssistService.SCRIPT_SETVICE_KEY, -1));
    }

    /** The launch dialog of a sandbox game tells the service which game it opened. */
    @Test
    public void launchedSandboxGameBecomesTheFloatServicesCurrentGame() {
        ServiceLauncher.startScriptService(app, "com.example.game", 3, ServiceLauncher.CODE_1011);
        Robolectric.buildService(FloatService.class, nextStartedService()).create().startCommand(0, 1);
        assertEquals("com.example.game", ScriptManager.getInstance().getCurrentId());
    }

    @Test
    public void addOnPackageTalksToTheServiceOfItsHost() {
        ContextWrapper addOn = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.zalrezo.mobileanjian.addon.arm64";
            }
        };
        IntentToAssistService.toScriptServiceForKey(addOn, IntentToAssistService.STOP_SCRIPT);
        Intent stop = nextStartedService();
        assertEquals("com.zalrezo.mobileanjian", stop.getComponent().getPackageName());
        assertEquals(IntentToAssistService.STOP_SCRIPT, stop.getIntExtra(IntentToAssistService.SCRIPT_SETVICE_KEY, -1));

        // Here the first number is the display update and the second the service code.
        IntentToAssistService.toSSUptDis(addOn, 7, IntentToAssistService.ENGIN_DIS);
        Intent update = nextStartedService();
        assertEquals("com.zalrezo.mobileanjian", update.getComponent().getPackageName());
        assertEquals(7, update.getIntExtra(IntentToAssistService.ENGIN_UPDATE_DIS, -1));
        assertEquals(IntentToAssistService.ENGIN_DIS, update.getIntExtra(IntentToAssistService.SCRIPT_SETVICE_KEY, -1));
    }
}
