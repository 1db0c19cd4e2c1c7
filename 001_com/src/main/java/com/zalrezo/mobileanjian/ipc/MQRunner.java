package com.zalrezo.mobileanjian.ipc;

/**
 * The state of the script engine's runner as the floating toolbar asks it: running while the
 * agent runs a script, idle otherwise.
 */
public class MQRunner {

    public enum State {
        IDLE, RUNNING
    }

    private static MQRunner sInstance;

    public static synchronized MQRunner getInstance() {
        if (sInstance == null) {
            sInstance = new MQRunner();
        }
        return sInstance;
    }

    public State getState() {
        return MqAgent.getInstance().isRunningScript() ? State.RUNNING : State.IDLE;
    }
}
