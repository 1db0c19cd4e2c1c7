package com.zalrezo.mobileanjian.vip.view.floatview.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.protobuf.ByteString;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mq.sdk.MqRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayOutputStream;

import app.lorrivik.FloatDevDataManager;
import app.lorrivik.LorriVikHelper;
import app.lorrivik.LorriVikManager;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;
import core.mq.engine.root.EngineManager;
import core.mq.sdk.connection.BinaryMessage;

/**
 * Quick development: the panel's add button, then find color and color search, opens the
 * multi-color step editor; a cropped range and the engine's screenshot of it are saved as one new
 * find-color step. The engine process is not here: the test stands at its connection.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatControlDevFindColorsViewTest {

    @After
    public void tearDown() {
        LorriVikHelper.getInstance().release();
    }

    @Test
    public void aCroppedRangeAndItsScreenshotAreSavedAsOneStep() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtil.putBoolean(app, "share_file_name", "key_float_open", true);
        BinaryMessage engine = new BinaryMessage(new ByteArrayOutputStream());
        MqRunner.getInstance();
        EngineManager.getInstance().onEngineConnected(engine);
        shadowOf(app).clearStartedServices();
        ActivityNavigator.runNewScriptInPackage(app, ScriptType.DEVELOP, app.getFilesDir().getPath(),
                "com.example.game", MainActivity.class);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        LorriVikManager panels = LorriVikHelper.getInstance().manager;
        assertTrue(FloatDevDataManager.getInstance().isEmpty());

        panels.developView.addButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_develop_select_find_color).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dev_find_color).performClick();
        FloatControlDevFindColorsView editor = panels.findColorsView;
        editor.cropView.screenshotCallback.onCropResult(new int[]{10, 10, 20, 20});
        // A 100 x 100 shot: the row width stands in the high 16 bits of the resolution.
        engine.screenShotCallback.onScreenShotDone(String.valueOf(100 << 16 | 100),
                ByteString.copyFrom(new byte[100 * 100 * 4]));
        ShadowLooper.idleMainLooper();
        editor.saveText.performClick();

        assertFalse(FloatDevDataManager.getInstance().isEmpty());
        LorriVikInfo step = FloatDevDataManager.getInstance().getInfo(0);
        assertEquals(2, step.getActionType());
        assertFalse(step.getScriptContent().isEmpty());
    }

    @Test
    public void aScreenshotEndingAfterTheEditorClosedLeavesTheAppRunning() {
        FloatControlDevFindColorsView editor = new FloatControlDevFindColorsView(RuntimeEnvironment.getApplication());
        editor.onShow();
        editor.cropView.screenshotCallback.onCropResult(new int[]{10, 10, 20, 20});
        editor.screenShotCallback.onScreenShotDone(String.valueOf(100 << 16 | 100),
                ByteString.copyFrom(new byte[100 * 100 * 4]));
        // The editor closes before the update that the shot posted runs.
        editor.onHide();
        ShadowLooper.idleMainLooper();

        assertNull(editor.cropRect);
    }
}
