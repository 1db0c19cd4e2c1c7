package app.script.model;

/**
 * Callback notified of script run state changes
 */
public interface ScriptStateCallback {

    void onReady();

    /**
     * ScriptRunModel also replays its last step value here whenever a callback is set.
     */
    void onValue(int value);

    void onPaused();

    void onStopped();

}
