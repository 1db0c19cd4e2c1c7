package com.zalrezo.mobileanjian.vip.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.mq.sdk.MqRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import core.mq.engine.root.EngineCrash;
import core.mq.sdk.connection.BinaryMessage;

/**
 * The partner script runner's heartbeat: once the engine starts the script, the network is checked;
 * while it stays away the checks come after 10, 20 and 30 s and the fourth pauses the script, and
 * the first check that finds the network again resumes it. The engine process (libmqm) is not
 * here: the test stands at its connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptServiceHeartbeatTest {

    @After
    public void disconnectTheEngine() {
        MqRunner.getInstance().onCrash(new EngineCrash("test over"));
        MqRunner.getInstance().setOnScriptListener(null);
    }

    @Test
    public void scriptPausesAfterAMinuteWithoutNetworkAndResumesWhenItIsBack_engineNotHere() throws Exception {
        ScriptService service = Robolectric.setupService(ScriptService.class);
        MqRunner runner = MqRunner.getInstance();
        runner.release();
        runner.setOnScriptListener(service);
        ByteArrayOutputStream engineInput = new ByteArrayOutputStream();
        BinaryMessage engine = new BinaryMessage(engineInput);
        engine.options.directMode = true;
        runner.onConnected(engine);
        service.showFloat();
        ConnectivityManager cm = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        engine.scriptListener.onStartScript();
        engineInput.reset();
        ShadowLooper.idleMainLooper(55, TimeUnit.SECONDS);
        assertEquals("[]", commands(engineInput).toString());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(service.paused);
        assertEquals("[3]", commands(engineInput).toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("[4]", commands(engineInput).toString());
        service.onDestroy();
    }

    private static List<Integer> commands(ByteArrayOutputStream engineInput) throws Exception {
        List<Integer> cmds = new ArrayList<>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(engineInput.toByteArray()));
        while (in.available() > 0) {
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            cmds.add(Ipc.IpcMessage.parseFrom(body).getCmd());
        }
        engineInput.reset();
        return cmds;
    }
}
