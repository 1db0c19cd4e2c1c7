package com.zalrezo.mobileanjian.vip.view.floatview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.service.ScriptService;
import com.zalrezo.mq.sdk.MqRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

import core.mq.engine.root.EngineCrash;

/**
 * The partner script's run float, kept by the script service: it waits docked at the edge, opens
 * pause and stop once the engine starts the script, and these go to the engine. The engine process (libmqm) is not here: the
 * test stands at its connection.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatControlSamllFwRunViewTest {

    @After
    public void disconnectTheEngine() {
        MqRunner.getInstance().onCrash(new EngineCrash("test over"));
        MqRunner.getInstance().setOnScriptListener(null);
    }

    private final ByteArrayOutputStream engineInput = new ByteArrayOutputStream();
    private final core.mq.sdk.connection.BinaryMessage engine = new core.mq.sdk.connection.BinaryMessage(engineInput);

    private FloatControlSamllFwRunView showTheFloatWithTheEngineConnected() {
        ScriptService service = Robolectric.setupService(ScriptService.class);
        MqRunner runner = MqRunner.getInstance();
        runner.release();
        runner.setOnScriptListener(service);
        engine.options.directMode = true;
        runner.onConnected(engine);
        service.showFloat();
        return service.floatView;
    }

    @Test
    public void dockedFloatOpensOnTheScriptStartAndItsPauseAndStopReachTheEngine() throws Exception {
        FloatControlSamllFwRunView run = showTheFloatWithTheEngineConnected();
        assertTrue(run.attached);
        assertTrue(run.isDocked);

        engine.scriptListener.onStartScript();
        assertFalse(run.isDocked);

        engineInput.reset();
        run.ivPause.performClick();
        run.ivStop.performClick();
        assertTrue(run.paused);
        assertEquals("[3, 256]", commands(engineInput).toString());
    }

    @Test
    public void aRunStoppedWhilePausedLeavesTheNextRunsPauseButtonPausing() throws Exception {
        FloatControlSamllFwRunView run = showTheFloatWithTheEngineConnected();
        engine.scriptListener.onStartScript();
        run.ivPause.performClick();
        engine.scriptListener.onStopScript(2, "done");

        engine.scriptListener.onStartScript();
        engineInput.reset();
        run.ivPause.performClick();
        assertEquals("[3]", commands(engineInput).toString());
    }

    @Test
    public void dockedFloatMovesToTheNewRightEdgeWhenThePhoneTurns() {
        ScriptService service = Robolectric.setupService(ScriptService.class);
        service.showFloat();
        FloatControlSamllFwRunView run = service.floatView;
        try {
            assertTrue(run.isDocked);
            assertFalse(run.stickLeft);
            assertEquals(run.screenWidth, run.layoutParams.x);

            // A landscape game starts: the system hands the new configuration to the application.
            RuntimeEnvironment.setQualifiers("+land");
            BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
            app.onConfigurationChanged(app.getResources().getConfiguration());

            assertEquals(Configuration.ORIENTATION_LANDSCAPE, app.screenOrientation);
            assertEquals(run.screenHeight - run.getWidth(), run.layoutParams.x);
        } finally {
            run.onHide();
        }
    }

    private static List<Integer> commands(ByteArrayOutputStream engineInput) throws Exception {
        List<Integer> cmds = new ArrayList<>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(engineInput.toByteArray()));
        while (in.available() > 0) {
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            cmds.add(Ipc.IpcMessage.parseFrom(body).getCmd());
        }
        return cmds;
    }
}
