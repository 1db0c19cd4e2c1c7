package app.ui.dialog4;

import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.lorrivik.FloatWindowManager;
import app.script.helper.ScriptManager;
import app.util2.ActivityNavigator;

/**
 * The script settings dialog over a running script's float: its close button brings the small
 * float back and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptSettingDialogTest {

    @After
    public void closeTheFloats() {
        // The run float opened the loop dialog too.
        ScriptSettingDialog2.dismissCurrent();
        FloatWindowManager.getInstance().destroyAll();
        ShadowLooper.idleMainLooper();
        ScriptManager.getInstance().setScript(new Script());
    }

    @Test
    public void closeButtonShowsTheFloatAndClosesTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        ActivityNavigator.startFloatService(app);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Script script = new Script();
        script.setId("7");
        script.setName("weekly");
        script.setPROPFile(new File(app.getFilesDir(), "weekly(7).prop"));
        ScriptManager.getInstance().setScript(script);
        FloatWindowManager.getInstance().showFloatWithType(FloatType.OWN_RUN);
        ScriptSettingDialog dialog = new ScriptSettingDialog(app);
        dialog.show();
        assertTrue(dialog.isShowing());

        dialog.closeButton.performClick();

        assertFalse(dialog.isShowing());
        assertNotNull(FloatWindowManager.getInstance().runManager.smallControlView);
    }
}
