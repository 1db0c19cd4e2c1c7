package com.zalrezo.mobileanjian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.config.AppPaths;
import com.zalrezo.mobileanjian.entity.MQScript;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The save screen, opened with the extras it reads (its opener, the older editor, is not in this
 * tree): the edited text is saved as name.mq in the chosen class folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptSaveActivityTest {

    @Test
    public void theScriptIsSavedInThePreselectedClassFolder() throws Exception {
        File game = new File(AppPaths.scriptRoot, "Game");
        game.mkdirs();
        Intent intent = new Intent().putExtra("addScriptClassPath", game.getAbsolutePath())
                .putExtra("scriptName", "old").putExtra("scriptContent", "Delay 100");
        ScriptSaveActivity activity = Robolectric.buildActivity(ScriptSaveActivity.class, intent).setup().get();
        assertEquals("Game", ((Spinner) activity.findViewById(R.id.activity_script_save_spinner_class)).getSelectedItem());

        ((EditText) activity.findViewById(R.id.activity_script_save_edit_script_name)).setText("demo");
        activity.findViewById(R.id.activity_script_save_btn_confirm_save).performClick();
        BackgroundWork.finish();

        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("isPressSave", false));
        File saved = new File(game, "demo.mq");
        assertEquals(saved.getAbsolutePath(), ((MQScript) result.getParcelableExtra("newMQScript")).getFilePath());
        assertEquals("Delay 100", FileUtils.readFileToString(saved, "UTF-8"));
    }
}
