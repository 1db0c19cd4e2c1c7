package app.floatview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.zalrezo.mobileanjian.BackgroundWork;

import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.nio.file.Files;

import app.lorrivik.FloatPointManager;
import app.lorrivik.FloatViewManager;
import app.script.helper.ScriptManager;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;

/**
 * Loop options of a new click script: the console's loop button saves the script and opens the
 * loop dialog; the run count saved there is kept in the script and its prop file.
 */
@RunWith(RobolectricTestRunner.class)
public class RunSetDialogTest {

    @Test
    public void consoleLoopButtonSavesTheScriptAndTheRunCountGoesToItsPropFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtil.putBoolean(app, "share_file_name", "key_float_open", true);
        FloatPointManager.getInstance().resetPoints();
        shadowOf(app).clearStartedServices();
        ActivityNavigator.runNewScriptInPackage(app, ScriptType.CLICK, app.getFilesDir().getPath(),
                "com.example.game", MainActivity.class);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        FloatViewManager console = new FloatViewManager(app);
        console.showControlView();

        console.controlView.funRunClickView.rightTv.performClick();
        BackgroundWork.finish();
        RunSetDialog loop = (RunSetDialog) ShadowDialog.getLatestDialog();
        loop.runNumEt.setText("3");
        loop.saveTv.performClick();

        Script script = ScriptManager.getInstance().getScript();
        assertEquals(3, script.getRepeat());
        String prop = new String(Files.readAllBytes(script.getPROPFile().toPath()));
        assertTrue(prop, prop.contains("\"repeat\":3"));
    }
}
