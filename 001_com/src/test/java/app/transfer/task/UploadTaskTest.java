package app.transfer.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A file picked for cloud storage upload, as the upload pickers start it. */
@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileUnder100KbIsRefusedBeforeAnyUpload() throws Exception {
        File file = tmp.newFile("notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100 * 1024 - 1]);
        }

        UploadTask.createFromFile("notes.txt", "", null, file).start();

        assertEquals("当前文件过小，上传功能无法上传小于100kb的文件", ShadowToast.getTextOfLatestToast());
        assertTrue(ObsManager.getInstance().getLocalStore().getTasks().isEmpty());
        assertEquals(0, ObsManager.getInstance().getTaskCounter());
    }
}
