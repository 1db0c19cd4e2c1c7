package app.loader.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Deleting a script from its detail page removes its files, leaves the folder's other scripts, and reports 274. */
@RunWith(RobolectricTestRunner.class)
public class ScriptDeleteTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deleteRemovesOnlyThisScriptsFilesAndReportsDone() throws Exception {
        File dir = folder.newFolder("game");
        File prop = new File(dir, "Farm(s123).prop");
        File lc = new File(dir, "Farm(s123).lc");
        File other = new File(dir, "Fish(s1234).prop");
        assertTrue(prop.createNewFile() && lc.createNewFile() && other.createNewFile());
        Script script = new Script();
        script.setId("s123");
        script.setName("Farm");
        script.setCategory(new Category(dir));
        MyAppScript appScript = new MyAppScript();
        appScript.script = script;
        appScript.scriptPath = prop.getPath();
        List<Integer> reported = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                reported.add(msg.what);
            }
        };

        new ScriptDeleteTask(appScript, BaseApplication.getInstance(), ScriptType.ONOE, handler).run();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertFalse(prop.exists());
        assertFalse(lc.exists());
        assertTrue(other.exists());
        assertEquals(1, reported.size());
        assertEquals(274, (int) reported.get(0));
    }
}
