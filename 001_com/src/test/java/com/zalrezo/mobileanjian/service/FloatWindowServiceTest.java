package com.zalrezo.mobileanjian.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.views.widgets.FloatingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The floating window runner, started as the script detail page starts it. The engine is not part
 * of this build: a run ends at the app's engine agent (MqAgent).
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopScript() {
        MqAgent.getInstance().stopScript();
    }

    private ServiceController<FloatWindowService> start() {
        Script script = new Script();
        script.setId("demo");
        script.setName("demo");
        Intent intent = new Intent(app, FloatWindowService.class);
        intent.putExtra(Script.class.getCanonicalName(), script);
        return Robolectric.buildService(FloatWindowService.class, intent).create().startCommand(0, 1);
    }

    private FloatingLayout floatingLayout() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            if (view instanceof FloatingLayout) {
                return (FloatingLayout) view;
            }
        }
        return null;
    }

    @Test
    public void runFromTheFloatingWindowReachesTheEngineAgent_untilEngine() {
        ServiceController<FloatWindowService> controller = start();
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        FloatingLayout layout = floatingLayout();
        assertNotNull(layout);

        View runStop = layout.findViewById(R.id.linearlayout_floating_runstop);
        runStop.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MqAgent.getInstance().isRunningScript());
        TextView label = (TextView) runStop.findViewById(R.id.textview_floating_item);
        assertEquals(app.getString(R.string.stop), label.getText().toString());

        controller.destroy();
        assertEquals(null, floatingLayout());
    }

    @Test
    public void anIncomingCallStopsTheRunningScript() {
        start();
        MqAgent.getInstance().runScript();
        TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MqAgent.getInstance().isRunningScript());
    }
}
