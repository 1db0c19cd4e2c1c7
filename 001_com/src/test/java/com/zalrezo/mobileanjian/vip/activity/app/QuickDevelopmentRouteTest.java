package com.zalrezo.mobileanjian.vip.activity.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.util.concurrent.MoreExecutors;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.db.dao.QuickDevScriptDao;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.route.AppRoute;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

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
 * carry the name that the list shows, and back on the quick-development screen (1080x2340) its row
 * lies on the screen and takes a tap.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class QuickDevelopmentRouteTest {

    @After
    public void tearDown() throws Exception {
        LorriVikHelper.getInstance().release();
        ShadowSettings.setCanDrawOverlays(false);
        AppRoute.end();
    }

    @Test
    public void savedStepScriptFilesCarryItsNameAndItsRowTakesATap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No quick script saved and the screen not opened yet: the first-run guide shows.
        new QuickDevScriptDao(app).deleteAll();
        PrefsUtil.putBoolean(app, "share_file_name", "quick_dev_guide_main", false);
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

        QuickDevScriptActivity screen = Robolectric.buildActivity(QuickDevScriptActivity.class, quickDev).setup().get();
        BackgroundWork.finish();
        ShadowLooper.idleMainLooper();
        // A tap closes the first-run guide; the rename/delete bar waits for a long press.
        AppRoute.tap(((ViewGroup) screen.findViewById(R.id.layout_quick_root)).getChildAt(0));
        assertEquals(View.GONE, screen.bottomLayout.getVisibility());
        AppRoute.tap(screen.listView.getChildAt(0));
        // Running it asks for root, which the host has not.
        assertEquals(app.getString(R.string.root_no_premission), ShadowToast.getTextOfLatestToast());
    }
}
