package app.floatview.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;

import app.util2.PathUtils;
import app.util2.ScriptFileHelper;

/**
 * Run options from the floating run panel: choosing "run for minutes" with 30 and saving writes
 * the mode and the minutes into the script's prop file and gives them to the panel's script.
 */
@RunWith(RobolectricTestRunner.class)
public class RunSetDialogTest {

    @Test
    public void savingRunTimeWritesModeAndMinutesIntoTheScript() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        File dir = new File(PathUtils.getScriptDir(), "Daily");
        dir.mkdirs();
        File prop = new File(dir, "Farm(7).prop");
        FileUtils.writeStringToFile(prop, "{\"Name\":\"Farm\",\"id\":\"7\"}", "GBK");
        Script script = ScriptFileHelper.readScript(prop);

        RunSetDialog.show3(app, script);
        RunSetDialog dialog = (RunSetDialog) ShadowDialog.getLatestDialog();
        dialog.runTimeCb.setChecked(true);
        dialog.runTimeEt.setText("30");
        dialog.saveTv.performClick();
        ShadowLooper.idleMainLooper();

        Script saved = ScriptFileHelper.readScript(prop);
        assertEquals(ScriptSetStatue.RUN_TIME, saved.getSetStatue());
        assertEquals(30, saved.getDuration());
        assertEquals(30, script.getDuration());
    }
}
