package app.floatview.launcher;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ActivityNavigator;
import app.util2.PathUtils;

public class ClickScriptLauncher
{
    /**
     * Starts a new click-type script from the click directory, passing cls through unchanged.
     */
    public void startClickScript(Context c, Class cls)
    {
        ActivityNavigator.runNewScript(c, ScriptType.CLICK, PathUtils.getClickDir(), cls);
    }

    public void hideClickScript(Context c)
    {
        ActivityNavigator.startClickAppScriptActivity(c);
    }
}
