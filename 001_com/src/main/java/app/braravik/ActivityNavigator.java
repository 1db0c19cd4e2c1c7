/*
 * Wraps a RecordScriptLauncher bound to one Context: launchActivity passes an activity class to
 * startRecordScript, and launchMain calls hideRecordScript.
 */
package app.braravik;

import android.content.Context;

import app.floatview.launcher.RecordScriptLauncher;

public class ActivityNavigator {
    public Context context;
    public RecordScriptLauncher launcher;

    public ActivityNavigator(Context context) {
        this.context = context;
        launcher = new RecordScriptLauncher();
    }

    public void launchMain() {
        launcher.hideRecordScript(context);
    }

    public void launchActivity(Class<?> activity) {
        launcher.startRecordScript(context, activity);
    }
}
