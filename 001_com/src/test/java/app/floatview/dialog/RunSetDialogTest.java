package app.floatview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.CheckBox;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.BackgroundWork;

import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.route.AppRoute;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import app.lorrivik.FloatPointManager;
import app.lorrivik.FloatViewManager;
import app.script.helper.ScriptManager;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;

/**
 * Loop options of a new click script, from the app's start: the console's loop button saves the
 * script and opens the loop dialog, whose boxes and fields name the run count, the run time and the
 * endless loop; the run count saved there is kept in the script and its prop file.
 */
@RunWith(AppTestRunner.class)
public class RunSetDialogTest {

    @After
    public void end() throws Exception {
        AppRoute.end();
    }

    /** From the main screen, a new click script in the float service, then its console's loop button. */
    private static RunSetDialog openLoopDialog() throws Exception {
        MainActivity main = AppRoute.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtil.putBoolean(app, "share_file_name", "key_float_open", true);
        FloatPointManager.getInstance().resetPoints();
        shadowOf(app).clearStartedServices();
        ActivityNavigator.runNewScriptInPackage(main, ScriptType.CLICK, app.getFilesDir().getPath(),
                "com.example.game", MainActivity.class);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        FloatViewManager console = new FloatViewManager(app);
        console.showControlView();

        console.controlView.funRunClickView.rightTv.performClick();
        BackgroundWork.finish();
        return (RunSetDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void consoleLoopButtonSavesTheScriptAndTheRunCountGoesToItsPropFile() throws Exception {
        RunSetDialog loop = openLoopDialog();
        loop.runNumEt.setText("3");
        loop.saveTv.performClick();

        Script script = ScriptManager.getInstance().getScript();
        assertEquals(3, script.getRepeat());
        String prop = new String(Files.readAllBytes(script.getPROPFile().toPath()));
        assertTrue(prop, prop.contains("\"repeat\":3"));
    }

    @Test
    public void aRunCountTooLongForANumberKeepsTheOldCountAndTheRunTimeIsStillSaved() throws Exception {
        RunSetDialog loop = openLoopDialog();
        int before = ScriptManager.getInstance().getScript().getRepeat();
        loop.runNumEt.setText("99999999999");
        loop.runTimeEt.setText("7");
        loop.saveTv.performClick();

        Script script = ScriptManager.getInstance().getScript();
        assertEquals(before, script.getRepeat());
        assertEquals(7, script.getDuration());
    }

    @Test
    public void loopBoxesAndFieldsShowWhatEachOneSets() throws Exception {
        RunSetDialog loop = openLoopDialog();

        Set<String> words = new HashSet<>();
        for (CheckBox box : new CheckBox[]{loop.runNumCb, loop.runTimeCb, loop.repeatCb}) {
            assertTrue(box.length() > 0 && words.add(box.getText().toString()));
        }
        assertEquals(loop.runNumCb.getText().toString(), String.valueOf(loop.runNumEt.getHint()));
        assertEquals(loop.runTimeCb.getText().toString(), String.valueOf(loop.runTimeEt.getHint()));
        loop.dismiss();
    }
}
