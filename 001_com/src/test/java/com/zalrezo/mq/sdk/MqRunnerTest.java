package com.zalrezo.mq.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.mq.sdk.entity.Script4Run;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import core.mq.engine.root.EngineCrash;
import core.mq.engine.root.EngineManager;
import core.mq.sdk.connection.BinaryMessage;

/**
 * Running a script: the runner asks for the engine, and once the engine process is connected the
 * script and the start and stop commands go to it. The engine process itself (libmqm) is not
 * here: the test stands at its connection.
 */
@RunWith(RobolectricTestRunner.class)
public class MqRunnerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final ByteArrayOutputStream engineInput = new ByteArrayOutputStream();
    private MqRunner runner;

    @Before
    public void setUp() {
        runner = MqRunner.getInstance();
        runner.release();
        EngineManager.getInstance().startRequested = false;
        // The float service's engine init (other tests) leaves the Lite runner on the engine too:
        // it would take the connection's script events here.
        EngineManager.getInstance().runners.remove(MqRunnerLite.getInstance());
    }

    /** Gives the engine its Lite runner back for the app's later tests. */
    @After
    public void tearDown() {
        EngineManager.getInstance().runners.add(MqRunnerLite.getInstance());
    }

    private BinaryMessage connectEngine() {
        BinaryMessage connection = new BinaryMessage(engineInput);
        EngineManager.getInstance().onEngineConnected(connection);
        // Other runners made by earlier tests share the connection: this one listens last.
        runner.onConnected(connection);
        engineInput.reset();
        return connection;
    }

    private List<Ipc.IpcMessage> sentToEngine() throws Exception {
        List<Ipc.IpcMessage> messages = new ArrayList<>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(engineInput.toByteArray()));
        while (in.available() > 0) {
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            messages.add(Ipc.IpcMessage.parseFrom(body));
        }
        return messages;
    }

    /** The runner prepares the script in an AsyncTask before it sends it. */
    private List<Ipc.IpcMessage> messagesOnceSent() throws Exception {
        BackgroundWork.finish();
        return sentToEngine();
    }

    @Test
    public void scriptRunsOnceTheEngineIsConnected() throws Exception {
        File lc = tmp.newFile("compile.lc");
        File atc = tmp.newFile("main.mq");
        Script4Run script = new Script4Run(lc.getPath(), atc.getPath(), "");
        script.setRepeat(3);
        runner.setScript(script);

        runner.start();
        assertTrue(EngineManager.getInstance().startRequested);

        connectEngine();
        runner.start();
        List<Integer> cmds = commands(messagesOnceSent());
        assertTrue(cmds.toString(), cmds.indexOf(7) >= 0 && cmds.indexOf(7) < cmds.indexOf(1));
        Ipc.IpcMessage load = messagesOnceSent().get(cmds.indexOf(7));
        assertEquals(atc.getPath(), load.getArg2(1));
        assertEquals(3, load.getArg1(0));

        engineInput.reset();
        runner.stop();
        cmds = commands(messagesOnceSent());
        assertTrue(cmds.toString(), cmds.indexOf(7) >= 0 && cmds.indexOf(7) < cmds.indexOf(256));
    }

    private static List<Integer> commands(List<Ipc.IpcMessage> messages) {
        List<Integer> cmds = new ArrayList<>();
        for (Ipc.IpcMessage m : messages) {
            cmds.add(m.getCmd());
        }
        return cmds;
    }

    @Test
    public void scriptWhoseFilesAreMissingIsNotSent() throws Exception {
        runner.setScript(new Script4Run(new File(tmp.getRoot(), "gone.lc").getPath(), "", ""));
        connectEngine();
        runner.start();
        assertTrue(messagesOnceSent().isEmpty());
    }

    @Test
    public void directModeSendsPlainCommands() throws Exception {
        connectEngine().options.directMode = true;
        runner.start();
        runner.pause();
        runner.stop();
        List<Ipc.IpcMessage> sent = sentToEngine();
        assertEquals(3, sent.size());
        assertEquals(1, sent.get(0).getCmd());
        assertEquals(256, sent.get(2).getCmd());
    }

    @Test
    public void engineEventsKeepTheRunningStateAndReachTheListener() {
        final List<String> events = new ArrayList<>();
        runner.setOnScriptListener(new OnScriptListener() {
            @Override public void onStartScript() { events.add("start"); }
            @Override public void onStopScript(int reasonCode, String reason) { events.add("stop " + reasonCode); }
            @Override public void onPause() { events.add("pause"); }
            @Override public void onResume() { events.add("resume"); }
            @Override public void onScriptIsRunning() { }
            @Override public void onSetControlBarVisiable(int flag) { }
            @Override public void onUpdateControlBarPos(float x, int y, int height) { }
        });
        BinaryMessage engine = connectEngine();

        engine.scriptListener.onStartScript();
        assertTrue(runner.isScriptStarted());
        engine.scriptListener.onPause();
        assertFalse(runner.isRunning());
        engine.scriptListener.onStopScript(2, "done");
        assertFalse(runner.isScriptStarted());
        assertEquals("[start, pause, stop 2]", events.toString());

        engine.scriptListener.onStartScript();
        EngineManager.getInstance().onEngineCrashed(new EngineCrash("gone"));
        assertFalse(runner.isScriptStarted());
        assertFalse(runner.sendMessage(Ipc.IpcMessage.newBuilder().setCmd(1).build()));
    }

    @Test
    public void scriptTextSentWithoutAnEngineGoesToTheSandboxRunner() {
        MqRunnerLite.getInstance().showTop = true;
        runner.sendCommand(5, "TracePrint 2");
        assertEquals("TracePrint 2", MqRunnerLite.getInstance().currentScript.content);
        assertFalse(MqRunnerLite.getInstance().showTop);

        MqRunnerLite.getInstance().showTop = true;
        runner.sendCommand(3, "ignored");
        assertEquals("TracePrint 2", MqRunnerLite.getInstance().currentScript.content);
        assertTrue(MqRunnerLite.getInstance().showTop);
    }

    @Test
    public void settingsMadeBeforeTheEngineAreSentOnConnect() throws Exception {
        runner.setState(12);
        runner.setTimeout(30);
        BinaryMessage connection = new BinaryMessage(engineInput);
        EngineManager.getInstance().onEngineConnected(connection);
        StringBuilder sent = new StringBuilder();
        for (Ipc.IpcMessage m : sentToEngine()) {
            sent.append(m.getCmd()).append(m.getArg1List()).append(' ');
        }
        assertTrue(sent.toString(), sent.toString().contains("13[12] "));
        assertTrue(sent.toString(), sent.toString().contains("86[30] "));
    }
}
