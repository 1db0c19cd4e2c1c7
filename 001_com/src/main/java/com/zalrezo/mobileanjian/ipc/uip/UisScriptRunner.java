/*
 * Runs scripts on a single background worker thread, fed through a bounded deque. Each startLoop
 * variant first stops any running loop, then records whether the next run uses compiled bytes or a
 * path with a config and key, and pushes an entry to the front of the deque. The worker blocks on
 * takeFirst, discards anything else queued, and hands the request to MQUipStub.StartLoop. stopLoop
 * asks the stub to stop and, on success, posts a close-exit control event, and exit ends the
 * worker.
 */
package com.zalrezo.mobileanjian.ipc.uip;

import com.zalrezo.mobileanjian.ipc.share.proto.UiMessage;
import com.zalrezo.mqm.MQUipStub;

import java.util.concurrent.LinkedBlockingDeque;

public class UisScriptRunner {


    private MQUipStub stub;

    private LinkedBlockingDeque<String> queue;

    private static UisScriptRunner instance;

    private Thread worker;

    private static int defaultMode = RunMode.MODE_THREE;

    private boolean fromCompiled;

    private byte[] compiledData;

    private Boolean stopped;

    private boolean running;

    private String uipArgs = "";

    private String uipFamily = "";

    /**
     * Starting with stopped true makes stopLoop a no-op until the worker has begun a run, and
     * running must already be true when the worker starts or its loop would end at once.
     */
    private UisScriptRunner() {
        stopped = true;
        running = true;
        queue = new LinkedBlockingDeque<String>(64);
        stub = new MQUipStub();
        worker = new ScriptWorker();
        worker.start();
    }


    public static UisScriptRunner getInstance() {
        if (instance == null)
            instance = new UisScriptRunner();
        return instance;
    }


    public void startLoop(byte[] baChunk) {
        stopLoop();
        fromCompiled = true;
        compiledData = null;
        compiledData = baChunk;
        // The pushed string only wakes the worker; because fromCompiled is true it reads
        // compiledData instead.
        queue.addFirst("fengwo");
    }

    public void startLoop(String scriptPath) {
        // Resetting these keeps a config and key from an earlier three-argument call out of a
        // plain path run.
        uipArgs = "";
        uipFamily = "";
        stopLoop();
        fromCompiled = false;
        queue.addFirst(scriptPath);
    }

    /** Runs a compiled script's UI with its settings file. */
    public void startLoop(String lcPath, String uiCfgPath) {
        startLoop(lcPath, "", uiCfgPath);
    }

    /** Runs the UI of a script that is opened with the given key. */
    public void startLoop(String lcPath, String key, String uiCfgPath) {
        // A null config or key becomes an empty string, so the stub gets non-null strings.
        uipArgs = uiCfgPath == null ? "" : uiCfgPath;
        uipFamily = key == null ? "" : key;
        stopLoop();
        fromCompiled = false;
        queue.addFirst(lcPath);
    }

    public void stopLoop() {
        queue.clear();
        // The stub is asked to stop only when a run began since the last stop, and stopped flips
        // only when StopLoop returns true, so a failed stop is retried on the next call.
        if (!stopped && stub.StopLoop()) {
            stopped = true;
            UiMessage.ControlEvent controlEvent = UiMessage.ControlEvent.newBuilder()
                    .setControlId("stop_id")
                    .setType(UiMessage.ControlEvent.Event_Type.ON_CLOSE_EXIT)
                    .build();
            UipEventStub.hasEvent(UiMessage.UipToCommand.newBuilder()
                    .setCommand(UiMessage.UipToCommand.Command_Type.EVENT)
                    .setIsSuccess(true)
                    .setEvent(controlEvent)
                    .build().toByteString());
        }
    }

    private static void sleepSilently(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private static final class RunMode {

        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        public static final int MODE_THREE = 3;

        private static final int[] VALUES = new int[]{MODE_ONE, MODE_TWO, MODE_THREE};

        private static int[] values() {
            // A copy is returned so callers cannot alter VALUES.
            return VALUES.clone();
        }

        private RunMode() {
        }
    }

    public void exit() {
        // The worker rechecks this flag only after takeFirst returns, so a thread waiting on an
        // empty queue is interrupted.
        running = false;
        stopLoop();
        worker.interrupt();
    }


    private final class ScriptWorker extends Thread {

        String scriptPath;

        @Override
        public final void run() {
            super.run();
            while (running) {
                try {
                    scriptPath = queue.takeFirst();
                    // Entries are pushed to the front, so if three requests queue up, the newest
                    // is taken and the other two are dropped.
                    queue.clear();
                    stopped = false;
                    if (fromCompiled)
                        stub.StartLoop(compiledData, 0L);
                    else stub.StartLoop(scriptPath, 0L, uipArgs, uipFamily);
                    UipEventStub.clear();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
