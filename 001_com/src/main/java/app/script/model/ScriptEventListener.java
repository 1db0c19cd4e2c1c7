package app.script.model;

/**
 * Interface for listening to script run event callbacks
 */
public interface ScriptEventListener {

    void onStart();

    /**
     * value is a string; ScriptRunModel expects it to parse as an integer.
     */
    void onStep(int status, String value, int linenost);

    void onPause();

    void onResume();

    void onStop();

    void onCheckParams();
}
