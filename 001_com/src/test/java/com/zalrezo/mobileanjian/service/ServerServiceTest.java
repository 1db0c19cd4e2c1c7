package com.zalrezo.mobileanjian.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalrezo.mobileanjian.AppContext;
import com.zalrezo.mobileanjian.ipc.MqAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The older PC link under the older Application: a script that starts gets the floating window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ServerServiceTest {

    private ServiceController<ServerService> controller;

    @After
    public void tearDown() {
        MqAgent.getInstance().stopScript();
        MqAgent.getInstance().registerHanderS(null);
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void scriptStartedWhileTheLinkRunsShowsTheFloatingWindow() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ServerService.class)
                .putExtra("com_zalrezo_comm_serverservice_act", 0);
        controller = Robolectric.buildService(ServerService.class, start).create().startCommand(0, 1);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

        MqAgent.getInstance().runScript();
        shadowOf(Looper.getMainLooper()).idle();

        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), shown.getComponent().getClassName());
    }
}
