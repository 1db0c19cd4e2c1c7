/*
 * Shows the script UI preview: reads a Script from the intent, titles the screen with its name and
 * shows a ScriptUIFragment for it.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zalrezo.mobileanjian.fragment.ScriptUIFragment;
import com.zalrezo.mobileanjian.models.Script;
import com.orhanobut.logger.Logger;

public class PreviewUIActivity extends SwipeBackActivity{
    private Script mScript;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScriptUIFragment(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch that reaches this existing instance replaces the fragment with one for the
        // new script instead of opening a second screen.
        addScriptUIFragment(intent);
        Logger.e("onNewIntent");
    }

    private void addScriptUIFragment(Intent intent){
        // The intent must carry a Script under this key. Without it, mScript is null and getName
        // throws.
        mScript = intent.getParcelableExtra(Script.class.getCanonicalName());
        getSupportActionBar().setTitle(mScript.getName());
        replaceFragment(ScriptUIFragment.newInstance(mScript));
    }

}
