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
import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;

import core.mq.engine.root.EngineManager;
import core.mq.sdk.connection.BinaryMessage;

/**
 * The floating window runner, started as the script detail page starts it. The engine process is
 * not part of this build: the test hands its connection in and reads what the app sends to it.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopScript() {
        MqAgent.getInstance().stopScript();
        MqRunner.getInstance().release();
        EngineManager.getInstance().connection = null;
        ShadowPausedAsyncTask.reset();
    }

    /** The commands the engine received, with the script file of each load (7) after it. */
    private static String sentToEngine(ByteArrayOutputStream engineInput) throws Exception {
        StringBuilder sent = new StringBuilder();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(engineInput.toByteArray()));
        while (in.available() > 0) {
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            Ipc.IpcMessage message = Ipc.IpcMessage.parseFrom(body);
            sent.append(message.getCmd()).append(message.getCmd() == 7 ? " " + message.getArg2(0) : "").append(';');
        }
        return sent.toString();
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
    public void runAndStopFromTheFloatingWindowReachTheEngineWithTheCompiledScript() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File compiled = new File(app.getCacheDir(), "demo.lc");
        compiled.createNewFile();
        // As the script detail page does once the script is compiled.
        MqAgent.getInstance().setScript4Run(new Script4Run(compiled.getPath(), "", ""));
        MqRunner.getInstance();
        ByteArrayOutputStream engineInput = new ByteArrayOutputStream();
        EngineManager.getInstance().onEngineConnected(new BinaryMessage(engineInput));
        engineInput.reset();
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
        assertTrue(sentToEngine(engineInput).endsWith("7 " + compiled.getPath() + ";1;"));

        engineInput.reset();
        runStop.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sentToEngine(engineInput).endsWith("7 " + compiled.getPath() + ";256;"));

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

    @Test
    public void anIncomingCallAfterTheWindowIsClosedLeavesTheScriptRunning() {
        start().destroy();
        MqAgent.getInstance().runScript();
        TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MqAgent.getInstance().isRunningScript());
    }

    @Test
    public void aStickyRestartWithoutAnIntentShowsTheFloatingWindowAgain() {
        // The system restarts a killed sticky service with a null intent.
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class).create().get();
        service.onStartCommand(null, 0, 1);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNotNull(floatingLayout());
    }
}
