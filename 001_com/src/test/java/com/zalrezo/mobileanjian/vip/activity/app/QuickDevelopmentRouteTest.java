package com.zalrezo.mobileanjian.vip.activity.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.common.util.concurrent.MoreExecutors;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.route.AppRoute;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.Arrays;

import app.lorrivik.LorriVikHelper;
import app.lorrivik.LorriVikManager;
import app.script.helper.ScriptManager;
import app.util2.ActivityNavigator;
import app.util2.PathUtils;
import app.util2.PrefsUtil;

/**
 * Quick development from the quick guide: a tap step is added and the script saved; its files
 * carry the name that the list shows.
 */
@RunWith(AppTestRunner.class)
public class QuickDevelopmentRouteTest {

    @After
    public void tearDown() throws Exception {
        LorriVikHelper.getInstance().release();
        ShadowSettings.setCanDrawOverlays(false);
        AppRoute.end();
    }

    @Test
    public void savedStepScriptFilesCarryItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent quickDev = AppRoute.tapQuickGuideRow(AppRoute.start(), 1);
        assertEquals(QuickDevScriptActivity.class.getName(), quickDev.getComponent().getClassName());
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
        // The new-script button's app picker starts a develop script in the Dev folder so.
        PrefsUtil.putBoolean(app, "share_file_name", "key_float_open", true);
        shadowOf(app).clearStartedServices();
        ActivityNavigator.runNewScriptInPackage(app, ScriptType.DEVELOP, PathUtils.getDevDir(),
                "com.example.game", QuickDevScriptActivity.class);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        LorriVikManager panels = LorriVikHelper.getInstance().manager;
        panels.developView.addButton.performClick();
        panels.developView.selectDialog.clickButton.performClick();
        panels.clickView.addButton.performClick();
        ShadowLooper.idleMainLooper();
        panels.clickView.saveButton.performClick();
        panels.developView.stopButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.p_sure_btn).performClick();
        ShadowLooper.idleMainLooper();

        Script saved = ScriptManager.getInstance().getScript();
        assertEquals("快捷开发1", saved.getName());
        String[] files = new File(PathUtils.getDevDir()).list();
        Arrays.sort(files);
        String stem = saved.getName() + "(" + saved.getId() + ")";
        assertEquals(Arrays.asList(stem + ".mq", stem + ".oc", stem + ".prop"), Arrays.asList(files));
    }
}
