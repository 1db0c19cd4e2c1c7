package com.zalrezo.mobileanjian.ipc;

import core.mq.engine.root.EngineManager;

/** Starts the engine for the screenshot and record clients. */
public class IpcManager {

    private static final IpcManager INSTANCE = new IpcManager();

    /** What the engine is started for; 2 is recording. */
    public int startMode;

    public static IpcManager getInstance() {
        return INSTANCE;
    }

    public void startEngine() {
        EngineManager.getInstance().startEngine();
    }
}
