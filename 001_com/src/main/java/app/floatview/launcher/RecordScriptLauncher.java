package app.floatview.launcher;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ActivityNavigator;
import app.util2.PathUtils;

public class RecordScriptLauncher
{
    /**
     * Starts a new record-type script from the record directory, passing cls through unchanged.
     */
    public void startRecordScript(Context c, Class cls)
    {
        ActivityNavigator.runNewScript(c, ScriptType.RECORD, PathUtils.getRecordDir(), cls);
    }

    public void hideRecordScript(Context c)
    {
        ActivityNavigator.startRecordAppScriptActivity(c);
    }
}
