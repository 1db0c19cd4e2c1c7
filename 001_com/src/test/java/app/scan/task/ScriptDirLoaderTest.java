package app.scan.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zalrezo.mobileanjian.vip.db.dao.MyAppDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.util2.PathUtils;

/** Scanning the script folder into the script library, as the library screen's loader does. */
@RunWith(RobolectricTestRunner.class)
public class ScriptDirLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void userFolderIsListedAfterTheBuiltInEntriesWithItsScriptCount() throws Exception {
        // The app's database outlives a test: no folder is known from an earlier one.
        new MyAppDao(app).deteMyAppForName();
        File folder = new File(PathUtils.getScriptDir(), "Daily");
        folder.mkdirs();
        new File(folder, "Farm(1).prop").createNewFile();
        new File(folder, "Farm(1).mq").createNewFile();

        ScriptDirLoader loader = new ScriptDirLoader(app);
        loader.doInBackground();

        assertEquals(4, loader.apps.size());
        assertEquals(app.getString(com.zalrezo.mobileanjian.R.string.menu_click), loader.apps.get(0).userName);
        assertEquals(app.getString(com.zalrezo.mobileanjian.R.string.menu_record), loader.apps.get(1).userName);
        assertEquals(app.getString(com.zalrezo.mobileanjian.R.string.script_un_category), loader.apps.get(2).userName);
        assertEquals("Daily", loader.apps.get(3).userName);
        assertEquals(1, loader.apps.get(3).scriptNum);
    }
}
