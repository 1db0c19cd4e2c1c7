package com.zalrezo.mobileanjian.vip.view.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.lorrivik.FloatWindowManager;
import app.script.helper.ScriptManager;
import app.ui.dialog4.ScriptSettingDialog2;
import app.util2.ActivityNavigator;

/**
 * Running a downloaded script from the floating window: a tap on the small run icon opens the
 * loop dialog with its loop and usage pages, a dot for each, and its start button.
 */
@RunWith(RobolectricTestRunner.class)
public class RunFromFloatLoopDialogTest {

    @After
    public void closeTheDialog() {
        ScriptSettingDialog2.dismissCurrent();
        ScriptManager.getInstance().setScript(new Script());
    }

    @Test
    public void smallRunIconOpensTheLoopDialogWithItsPages() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        ActivityNavigator.startFloatService(app);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Script script = new Script();
        script.setId("42");
        script.setName("daily");
        script.setRepeat(3);
        script.setPROPFile(new File(app.getFilesDir(), "daily(42).prop"));
        ScriptManager.getInstance().setScript(script);

        FloatWindowManager.getInstance().showFloatByType(FloatType.OWN_RUN);
        FloatWindowManager.getInstance().runManager.smallControlView.iconView.performClick();

        assertTrue(ScriptSettingDialog2.isDialogShowing());
        ScriptSettingDialog2 dialog = ScriptSettingDialog2.instance;
        assertEquals(2, dialog.viewPager.getAdapter().getCount());
        assertEquals(2, dialog.dotContainer.getChildCount());
        assertEquals("3", dialog.loopCountEdit.getText().toString());
        assertNotNull(dialog.startButton);
    }
}
