package com.zalrezo.mobileanjian.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The run-options dialog: how many times or minutes a script runs, capped, or until stopped. */
@RunWith(RobolectricTestRunner.class)
public class RunOptionsDialogTest {

    private final boolean[] confirmed = new boolean[1];

    @After
    public void stopScript() {
        MqAgent.getInstance().stopScript();
    }

    private AlertDialog open() {
        // the older screens that show this dialog run on the support theme
        org.robolectric.android.controller.ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(R.style.SupportAppTheme);
        Activity activity = controller.setup().get();
        DialogManager.getInstance().showScriptRunOptionsDialog(activity, () -> confirmed[0] = true);
        return (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    private static int agentValue(String name) throws Exception {
        Field field = MqAgent.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(MqAgent.getInstance());
    }

    @Test
    public void timesAndMinutesAreCapped() throws Exception {
        AlertDialog dialog = open();
        ((EditText) dialog.findViewById(R.id.edittext_run_script_options_times)).setText("70000");
        ((RadioButton) dialog.findViewById(R.id.radiobutton_run_script_options_times)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(65536, agentValue("scriptRepeat"));
        assertTrue(confirmed[0]);

        dialog = open();
        ((EditText) dialog.findViewById(R.id.edittext_run_script_options_minute)).setText("2000");
        ((RadioButton) dialog.findViewById(R.id.radiobutton_run_script_options_minute)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1440, agentValue("scriptDuration"));
    }

    @Test
    public void timesTooLargeForANumberAreCappedToo() throws Exception {
        AlertDialog dialog = open();
        ((EditText) dialog.findViewById(R.id.edittext_run_script_options_times)).setText("99999999999");
        ((RadioButton) dialog.findViewById(R.id.radiobutton_run_script_options_times)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(65536, agentValue("scriptRepeat"));
        assertTrue(confirmed[0]);
    }

    @Test
    public void untilStoppedRepeatsWithoutEnd() throws Exception {
        AlertDialog dialog = open();
        ((RadioButton) dialog.findViewById(R.id.radiobutton_run_script_options_infinite_loop)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, agentValue("scriptRepeat"));
    }

    @Test
    public void theChosenTimesAndThenMinutesReachTheEngineWithTheRun() {
        AlertDialog dialog = open();
        ((EditText) dialog.findViewById(R.id.edittext_run_script_options_times)).setText("3");
        ((RadioButton) dialog.findViewById(R.id.radiobutton_run_script_options_times)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // As the script detail page does once the script is compiled; the floating window then runs it.
        MqAgent.getInstance().setScript4Run(new Script4Run("demo.lc", "", ""));
        MqAgent.getInstance().runScript();
        assertEquals(3, MqRunner.getInstance().currentScript.repeat);
        assertEquals(0, MqRunner.getInstance().currentScript.timeInMinutes);
        MqAgent.getInstance().stopScript();

        dialog = open();
        ((EditText) dialog.findViewById(R.id.edittext_run_script_options_minute)).setText("30");
        ((RadioButton) dialog.findViewById(R.id.radiobutton_run_script_options_minute)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        MqAgent.getInstance().runScript();
        assertEquals(30, MqRunner.getInstance().currentScript.timeInMinutes);
        assertEquals(0, MqRunner.getInstance().currentScript.repeat);
    }
}
