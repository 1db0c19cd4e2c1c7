/*
 * Base adapter for ScriptEventListener: all six event methods are empty, so subclasses override
 * only what they need. It also holds one ScriptStateCallback, which may be null, and subclasses
 * pass state changes on to it.
 */
package app.script.model;

public class ScriptModel implements ScriptEventListener {

    public static final String MODEL_NAME = "MyScriptModel";

    public ScriptStateCallback callback;

    public void setCallback(ScriptStateCallback callback) {
        this.callback = callback;
    }

    public ScriptStateCallback getCallback() {
        return callback;
    }

    public void clearCallback() {
        callback = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStep(int status, String value, int linenost) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCheckParams() {
    }
}
