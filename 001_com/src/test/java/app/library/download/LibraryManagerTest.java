package app.library.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Turning on word recognition in the user centre fetches the text recognition library. */
@RunWith(RobolectricTestRunner.class)
public class LibraryManagerTest {

    private final File data = new File(LibraryManager.TESSDATA_DIR, "chi_sim.traineddata");

    @After
    public void removeLibrary() {
        data.delete();
    }

    @Test
    public void libraryAlreadyInTessdataIsNotFetchedAgain() throws Exception {
        data.getParentFile().mkdirs();
        assertTrue(data.createNewFile());
        final List<String> calls = new ArrayList<>();

        LibraryManager.getInstance().setContext(RuntimeEnvironment.getApplication())
                .downloadTextLibrary(new LibraryManager.InstallCallback() {
                    @Override
                    public void alreadyExist() {
                        calls.add("alreadyExist");
                    }

                    @Override
                    public void onDownloadFailed(String msg) {
                        calls.add("failed");
                    }

                    @Override
                    public void onInstalled() {
                        calls.add("installed");
                    }
                }, "http://127.0.0.1:9/tessdata.zip");

        assertEquals(1, calls.size());
        assertEquals("alreadyExist", calls.get(0));
        assertTrue(LibraryManager.getInstance().isTextLibraryAvailable());
    }
}
