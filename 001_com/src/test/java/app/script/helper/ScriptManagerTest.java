package app.script.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

/**
 * A quick-development step list handed to handleDevelopList is saved as a new develop script in
 * its folder, as the list's save does.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetTheScript() {
        ScriptManager.instance = null;
    }

    @Test
    public void aHandedStepListIsSavedAsANewDevelopScript() throws Exception {
        File dev = folder.newFolder("Dev");
        Script script = new Script();
        script.setCategory(new Category(dev));
        script.setType(ScriptType.DEVELOP);
        ScriptManager.getInstance().setScript(script);
        ScriptManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        LorriVikInfo tap = new LorriVikInfo(0);
        tap.setIndex(1);
        tap.setScriptContent("Tap 100,200");

        ScriptManager.getInstance().handleDevelopList(Collections.singletonList(tap));
        BackgroundWork.finish();

        Script saved = ScriptManager.getInstance().getScript();
        assertEquals("快捷开发1", saved.getName());
        assertTrue(saved.getPROPFile().isFile());
    }
}
