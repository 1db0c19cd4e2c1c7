/*
 * Turns engine events into ScriptStateCallback calls. Start, resume and stop become onReady, pause
 * becomes onPaused, and each step whose value parses as an int becomes onValue. The last parsed
 * value is kept in stepValue, so a callback attached later starts with it.
 */
package app.script.model;

public class ScriptRunModel extends ScriptModel {

    /**
     * Starts at 0 and is updated only while a callback is attached. Steps that arrive with no
     * callback leave the older value in place.
     */
    public volatile int stepValue;

    @Override
    public void setCallback(ScriptStateCallback callback) {
        // callback must be non-null here, because onValue is called on it without a check.
        super.setCallback(callback);

        // push the last step value to the new callback
        callback.onValue(stepValue);
    }

    @Override
    public void onPause() {
        if (callback != null) {
            callback.onPaused();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callback != null) {
            // A resume is reported as onReady, as are start and stop.
            callback.onReady();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (callback != null) {
            callback.onReady();
        }
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onReady();
        }
    }

    @Override
    public void onStep(int status, String value, int linenost) {
        super.onStep(status, value, linenost);
        if (null != callback) {
            try {
                // A value that isn't an integer throws; the exception is caught and printed, and
                // stepValue and the callback are left untouched.
                stepValue = Integer.parseInt(value);
                callback.onValue(stepValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
