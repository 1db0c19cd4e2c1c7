package app.loader.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Moving the checked script to the folder picked in the move dialog, as the app's script list does. */
@RunWith(RobolectricTestRunner.class)
public class ScriptCompareTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MyApp app(File dir) {
        MyApp app = new MyApp();
        app.dirPathName = dir.getPath();
        app.type = ScriptType.CLICK;
        return app;
    }

    @Test
    public void checkedScriptFilesMoveToTheTargetFolderAndTheCountIsReported() throws Exception {
        File from = folder.newFolder("Daily");
        File to = folder.newFolder("Weekly");
        File prop = new File(from, "farm(s1).prop");
        assertTrue(prop.createNewFile() && new File(from, "farm(s1).mq").createNewFile()
                && new File(from, "other(s2).prop").createNewFile());
        Script script = new Script();
        script.setId("s1");
        script.setPROPFile(prop);
        script.setCategory(new Category(from));
        MyAppScript checked = new MyAppScript();
        checked.script = script;
        checked.scriptPath = prop.getPath();
        checked.isChecked = true;
        List<MyAppScript> list = new ArrayList<>();
        list.add(checked);
        List<Message> reported = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reported.add(Message.obtain(msg));
            }
        };

        new ScriptCompareTask(app(to), app(from), list, handler, BaseApplication.getInstance()).run();
        ShadowLooper.idleMainLooper();

        assertTrue(new File(to, "farm(s1).prop").exists() && new File(to, "farm(s1).mq").exists());
        assertFalse(prop.exists());
        assertTrue(new File(from, "other(s2).prop").exists());
        assertTrue(list.isEmpty());
        assertEquals(0x114, reported.get(0).what);
        assertEquals(1, reported.get(0).arg1);
    }
}
