package engine.mqbridge;

import static org.junit.Assert.assertEquals;

import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

import core.mq.engine.root.EngineCrash;
import core.mq.engine.root.EngineManager;
import core.mq.sdk.connection.BinaryMessage;
import engine.mqbridge.contract.EngineCallback;

/**
 * Run and stop through the engine that engine.mqbridge.manager.EngineManager creates and hands its
 * calls to (the hub itself waits for the float window's script holder), up to the engine
 * process's connection: libmqm is not here.
 */
@RunWith(RobolectricTestRunner.class)
public class MqEngineTest {

    private final ByteArrayOutputStream engineInput = new ByteArrayOutputStream();
    private final List<String> events = new ArrayList<>();

    private List<Integer> sentCommands() throws Exception {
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

    @After
    public void disconnectTheEngine() {
        EngineManager.getInstance().onEngineCrashed(new EngineCrash("test over"));
        MqRunner.getInstance().release();
    }

    @Test
    public void runAndStopReachTheEngineOnlyInTheRightStateAndEventsComeBack() throws Exception {
        MqRunner.getInstance().release();
        MqEngine engine = new MqEngine();
        engine.initEngine(RuntimeEnvironment.getApplication(), callback, null);
        BinaryMessage connection = new BinaryMessage(engineInput);
        connection.options.directMode = true;
        EngineManager.getInstance().onEngineConnected(connection);
        // The Lite runner shares the connection: the runner of this engine listens last.
        MqRunner.getInstance().onConnected(connection);
        sentCommands();

        engine.runScript(new Script4Run("a.lc", "a.mq", ""));
        assertEquals("[1]", sentCommands().toString());
        connection.scriptListener.onStartScript();
        // A second run while the first one goes is not sent.
        engine.runScript(new Script4Run("b.lc", "b.mq", ""));
        assertEquals("[]", sentCommands().toString());

        engine.stopScript();
        assertEquals("[256]", sentCommands().toString());
        connection.scriptListener.onStopScript(2, "done");
        // Nothing is running any more, so stop sends nothing.
        engine.stopScript();
        assertEquals("[]", sentCommands().toString());
        assertEquals("[start, stop 2 done]", events.toString());
    }

    private final EngineCallback callback = new EngineCallback() {
        @Override public void onStartScript() { events.add("start"); }
        @Override public void onStopScript(int code, String msg) { events.add("stop " + code + " " + msg); }
        @Override public void onPause() { events.add("pause"); }
        @Override public void onResume() { events.add("resume"); }
        @Override public void onScriptIsRunning() { }
        @Override public void setControlBarVisible(int visible) { }
        @Override public void keyPress(int keyCode) { }
        @Override public void inputText(String text) { }
        @Override public void killApp(String packageName) { }
        @Override public void launchApp(String packageName) { }
        @Override public String getForegroundPackage() { return null; }
        @Override public String getRunningPackages() { return null; }
        @Override public void onUpdateControlBarPos(float x, int y, int h) { }
        @Override public void onMessage(int msgId, String data, int index) { }
        @Override public void onRootProgress(String message, int progress) { }
        @Override public void onEngineStart(int status) { }
        @Override public void onKeyEvent(int keyCode) { }
    };
}
