package com.zalrezo.mobileanjian.vip.view.floatview.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.app.OneDevClickImageSelectActivity;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.lorrivik.FloatDevDataManager;
import app.lorrivik.LorriVikHelper;
import app.lorrivik.LorriVikManager;
import app.script.helper.ScriptManager;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;
import core.mq.engine.root.EngineManager;
import core.mq.sdk.connection.BinaryMessage;

/**
 * Quick development: the panel's add button, then find color and image search, opens the image
 * selector; a finished crop shows the find-image step editor, and saving a new script's image
 * step adds one find-image step (then run by the engine, which is not here: the test stops at its
 * connection).
 */
@RunWith(RobolectricTestRunner.class)
public class FloatControlDevFindImageViewTest {

    @After
    public void tearDown() {
        LorriVikHelper.getInstance().release();
    }

    private static LorriVikManager newDevelopScriptPanels() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtil.putBoolean(app, "share_file_name", "key_float_open", true);
        MqRunner.getInstance();
        EngineManager.getInstance().onEngineConnected(new BinaryMessage(new ByteArrayOutputStream()));
        shadowOf(app).clearStartedServices();
        ActivityNavigator.runNewScriptInPackage(app, ScriptType.DEVELOP, app.getFilesDir().getPath(),
                "com.example.game", MainActivity.class);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(FloatDevDataManager.getInstance().isEmpty());
        return LorriVikHelper.getInstance().manager;
    }

    @Test
    public void aCroppedImageIsSavedAsOneFindImageStep() {
        Application app = RuntimeEnvironment.getApplication();
        LorriVikManager panels = newDevelopScriptPanels();

        panels.developView.addButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_develop_select_find_color).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dev_find_pic).performClick();
        Intent select = shadowOf(app).getNextStartedActivity();
        assertEquals(OneDevClickImageSelectActivity.class.getName(), select.getComponent().getClassName());
        OneDevClickImageSelectActivity selector =
                Robolectric.buildActivity(OneDevClickImageSelectActivity.class, select).create().get();
        selector.onActivityResult(203, Activity.RESULT_OK, new Intent());
        assertTrue(panels.findImageView.attached);
        panels.findImageView.saveText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.p_cancel_btn).performClick();

        assertEquals(3, FloatDevDataManager.getInstance().getInfo(0).getActionType());
        assertTrue(FloatDevDataManager.getInstance().getInfo(1) == null);
    }

    @Test
    public void theFindImageEditorOpenedAtTheNextIndexSavesAFindImageStepInASavedScript() {
        LorriVikManager panels = newDevelopScriptPanels();
        Script saved = ScriptManager.getInstance().getScript();
        saved.setId("d1");
        saved.setPROPFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "quick(d1).prop"));

        LorriVikHelper.getInstance().showFindImageWithIndex();
        panels.findImageView.saveText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.p_cancel_btn).performClick();

        assertEquals(3, FloatDevDataManager.getInstance().getInfo(0).getActionType());
    }
}
