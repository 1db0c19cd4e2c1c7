package com.zalrezo.mobileanjian.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.Script;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mq.sdk.MqRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import core.mq.engine.root.EngineManager;

/**
 * The older floating toolbar, shown over a loaded script when the older screens go home. The engine process is not part of this
 * build: a run ends at the engine client's start request.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatViewToolBarTest {

    @After
    public void stopScript() {
        MqAgent.getInstance().stopScript();
    }

    @Test
    public void runButtonRunsTheLoadedScriptAndFoldsTheBar_untilEngine() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.initDisplay();
        app.mScript = new Script(new File(app.getCacheDir(), "demo.prop"));
        // As the older script screens do once the script is loaded.
        app.jumpToHome(Robolectric.buildActivity(Activity.class).setup().get());
        FloatViewToolBar toolBar = (FloatViewToolBar) app.floatViewToolBar;
        MqRunner.getInstance().release();
        EngineManager.getInstance().startRequested = false;

        toolBar.findViewById(R.id.iv_floatview_ctrl).performClick();

        assertTrue(MqAgent.getInstance().isRunningScript());
        assertTrue(EngineManager.getInstance().startRequested);
        assertEquals(app.mScript.getATCFile().getAbsolutePath(), MqRunner.getInstance().currentScript.atcPath);
        assertEquals(View.GONE, toolBar.findViewById(R.id.llyt_floatview_tool).getVisibility());
    }
}
