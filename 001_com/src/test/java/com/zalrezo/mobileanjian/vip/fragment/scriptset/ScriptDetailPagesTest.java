package com.zalrezo.mobileanjian.vip.fragment.scriptset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zalrezo.mobileanjian.vip.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;

import app.script.helper.ScriptHelpManager;
import app.callback.ResultCallback;

/**
 * Script detail of a script without a UI: the loop page sets how often it runs, the explanation
 * page shows the script's help file.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptDetailPagesTest {

    private static Script savedScript() throws Exception {
        Script script = new Script();
        script.setCategory(new Category(Files.createTempDirectory("app").toFile()));
        script.setName("Farm");
        Script[] saved = new Script[1];
        ScriptHelpManager.getInstance().saveMqContent(script, "TracePrint 1", new ResultCallback() {
            public void onFinish(Object result) { saved[0] = (Script) result; }
            public void onError() { }
        });
        BackgroundWork.finish();
        return saved[0];
    }

    @Test
    public void loopPageSetsRunCountAndExplanationShowsHelp() throws Exception {
        LocalScriptManager.getInstance().clearData();
        Script script = savedScript();
        Files.write(script.getRTDFile().toPath(), "<p>help</p>".getBytes());
        MyAppScript appScript = new MyAppScript();
        appScript.type = ScriptType.ONOE;
        appScript.script = script;
        appScript.scriptPath = script.getPROPFile().getAbsolutePath();
        Intent intent = new Intent(BaseApplication.getInstance(), MyScriptDetailInfoActivity.class);
        intent.putExtra(MyAppScript.class.getName(), appScript);
        MyScriptDetailInfoActivity screen = Robolectric.buildActivity(MyScriptDetailInfoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ScriptCirculationFragment loop = null;
        ScriptUseExplainFragment explain = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScriptCirculationFragment) loop = (ScriptCirculationFragment) f;
            if (f instanceof ScriptUseExplainFragment) explain = (ScriptUseExplainFragment) f;
        }
        BackgroundWork.finish();
        loop.numberCheck.performClick();
        loop.numberEdit.setText("3");
        assertEquals(ScriptSetStatue.RUN_NUM, loop.currentScript.getSetStatue());
        assertEquals(3, loop.currentScript.getRepeat());
        assertEquals("file://" + script.getRTDFile(), shadowOf(explain.webView).getLastLoadedUrl());
    }
}
