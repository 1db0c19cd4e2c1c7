package core.mq.engine.root;

import java.util.ArrayList;
import java.util.List;

import core.mq.sdk.connection.BinaryMessage;
import core.mq.sdk.runner.MqScriptRunner;

/**
 * Starts the script engine process and hands its connection to the runners. The engine itself
 * (libmqm, started with root) is not part of this tree: startEngine records the request, and the
 * engine side calls onEngineConnected when it is up.
 */
public class EngineManager {

    private static final EngineManager INSTANCE = new EngineManager();

    /** 0: no root needed, 1: the engine is started with root. */
    public int rootLevel;
    public boolean startRequested;
    public BinaryMessage connection;
    public final List<MqScriptRunner> runners = new ArrayList<>();

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    public void startEngine() {
        startRequested = true;
    }

    public void onEngineConnected(BinaryMessage message) {
        startRequested = false;
        connection = message;
        for (MqScriptRunner runner : new ArrayList<>(runners)) {
            runner.onConnected(message);
        }
    }

    public void onEngineCrashed(EngineCrash crash) {
        connection = null;
        for (MqScriptRunner runner : new ArrayList<>(runners)) {
            runner.onCrash(crash);
        }
    }
}
