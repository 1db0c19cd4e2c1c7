package com.zalrezo.mobileanjian.vip.activity.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import app.event.ActionEvents;
import app.util2.ActivityNavigator;
import app.util2.PathUtils;
import app.util2.ScriptFileHelper;
import de.greenrobot.event.EventBus;

/**
 * Edit a script from its detail page: the editor shows the script's source, and the toolbar's
 * save writes the edited text into the script's .mq file.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptEditTest {

    @After
    public void restoreExecutor() {
        ShadowPausedAsyncTask.reset();
    }

    private File mq;

    private Activity openEditor() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dir = new File(PathUtils.getScriptDir(), "Daily");
        dir.mkdirs();
        File prop = new File(dir, "Farm(7).prop");
        FileUtils.writeStringToFile(prop, "{\"Name\":\"Farm\",\"id\":\"7\"}", "GBK");
        mq = new File(dir, "Farm(7).mq");
        FileUtils.writeStringToFile(mq, "Delay 100", "GBK");
        MyAppScript script = new MyAppScript();
        script.script = ScriptFileHelper.readScript(prop);
        script.scriptPath = prop.getPath();
        script.type = ScriptType.ONOE;

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startScriptEditActivity(detail, script);
        Activity editor = Robolectric.buildActivity(ScriptEditActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    @Test
    public void editorShowsTheSourceAndSaveWritesTheEditedText() throws Exception {
        Activity editor = openEditor();
        EditText source = editor.findViewById(R.id.edittext_scriptedit);
        assertEquals("Delay 100", source.getText().toString());

        source.setText("Delay 200");
        EventBus.getDefault().post(new ActionEvents.ActionEvent(ActionBarOperaEnum.SAVE));
        ShadowLooper.idleMainLooper();
        assertEquals("Delay 200", FileUtils.readFileToString(mq, "GBK"));
    }

    @Test
    public void runSignedOutOpensTheLoginAndNeitherSavesNorCompiles() throws Exception {
        Activity editor = openEditor();
        ((EditText) editor.findViewById(R.id.edittext_scriptedit)).setText("Delay 200");
        EventBus.getDefault().post(new ActionEvents.ActionEvent(ActionBarOperaEnum.RUN_SCRIPT));
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Delay 100", FileUtils.readFileToString(mq, "GBK"));
    }
}
