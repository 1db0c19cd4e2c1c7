package app.cache.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import app.storage.StoragePaths;

/**
 * Sharing a script from its row in my scripts (logged in, real name checked): the script's files
 * are packed into the source archive that goes to the server with the share ID. The next step,
 * the compiler in libmqm, is not here: the test stops at the packed archive.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareScriptManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetTheShare() {
        ShareScriptManager.instance = null;
    }

    @Test
    public void shareShowsProgressAndPacksTheScriptSources_compilerNotHere() throws Exception {
        File dir = folder.newFolder("Daily");
        File prop = new File(dir, "daily(s7).prop");
        Files.write(prop.toPath(), "{}".getBytes());
        Files.write(new File(dir, "daily(s7).mq").toPath(), "Tap 1,1".getBytes());
        Script script = new Script();
        script.setId("s7");
        script.setName("daily");
        script.setPROPFile(prop);
        Activity row = Robolectric.buildActivity(Activity.class).setup().get();
        File packed = new File(StoragePaths.getCompileDir(), "s7.MQBZ");
        packed.delete();

        ShareScriptManager.getInstance().share(row, script);
        assertTrue(ShareScriptManager.getInstance().loadingDialog.isShowing());
        BackgroundWork.finish();

        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(packed)) {
            Collections.list(zip.entries()).forEach(e -> entries.add(new File(e.getName()).getName()));
        }
        Collections.sort(entries);
        assertEquals("[daily(s7).mq, daily(s7).prop]", entries.toString());
    }

    @Test
    public void shareOfAScriptWhosePropFileIsGoneEndsAndLetsTheNextShareStart() throws Exception {
        File dir = folder.newFolder("Gone");
        Script script = new Script();
        script.setId("s8");
        script.setName("gone");
        script.setPROPFile(new File(dir, "gone(s8).prop"));
        Activity row = Robolectric.buildActivity(Activity.class).setup().get();

        ShareScriptManager.getInstance().share(row, script);
        BackgroundWork.finish();

        assertFalse(ShareScriptManager.getInstance().uploading);
        assertFalse(ShareScriptManager.getInstance().loadingDialog.isShowing());
    }
}
