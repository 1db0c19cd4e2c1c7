package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Packing a script folder for sharing and unpacking downloaded libraries. */
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void packedScriptFolderUnpacksToTheSameFiles() throws Exception {
        File folder = tmp.newFolder("Demo-42");
        FileUtils.write(new File(folder, "Demo(42).mq"), "Tap 100,200", StandardCharsets.UTF_8);
        FileUtils.write(new File(folder, "Demo(42).prop"), "{\"id\":\"42\"}", StandardCharsets.UTF_8);
        File zip = new File(tmp.getRoot(), "42.MQBZ");

        ZipUtils.zipFile(folder.getAbsolutePath(), zip.getAbsolutePath());
        File out = tmp.newFolder("out");
        assertTrue(ZipUtils.unzipFile(zip, out));

        assertEquals("Tap 100,200", FileUtils.readFileToString(new File(out, "Demo(42).mq"), StandardCharsets.UTF_8));
        assertEquals("{\"id\":\"42\"}", FileUtils.readFileToString(new File(out, "Demo(42).prop"), StandardCharsets.UTF_8));
    }

    @Test
    public void folderWhoseFileCannotBePackedIsAFailureAndLeavesNoArchive() throws Exception {
        File folder = tmp.newFolder("Demo-43");
        FileUtils.write(new File(folder, "ui/Demo(43).mq"), "Tap 1,2", StandardCharsets.UTF_8);
        FileUtils.write(new File(folder, "src/Demo(43).mq"), "Tap 3,4", StandardCharsets.UTF_8);
        File zip = new File(tmp.getRoot(), "43.MQBZ");

        try {
            ZipUtils.zipFile(folder.getAbsolutePath(), zip.getAbsolutePath());
            fail("the second Demo(43).mq was left out of the archive");
        } catch (Exception expected) {
        }
        assertFalse(zip.exists());
    }

    @Test
    public void entryLeavingTheTargetFolderIsRefused() throws Exception {
        File zip = new File(tmp.getRoot(), "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File target = tmp.newFolder("target");

        assertFalse(ZipUtils.unzipFile(zip, target));
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
    }

    @Test
    public void archiveWithFolderEntryUnpacksAgainIntoTheSameFolder() throws Exception {
        File zip = new File(tmp.getRoot(), "lib.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("tessdata/"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("tessdata/chi.traineddata"));
            out.write("data".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File target = tmp.newFolder("lib");

        assertTrue(ZipUtils.unzipFile(zip, target));
        assertTrue(ZipUtils.unzipFile(zip, target));
        assertEquals("data", FileUtils.readFileToString(new File(target, "tessdata/chi.traineddata"), StandardCharsets.UTF_8));
    }

    @Test
    public void missingArchiveOrTargetIsAFailure() throws Exception {
        assertFalse(ZipUtils.unzipFile(null, tmp.newFolder("t")));
        assertFalse(ZipUtils.unzipFile(new File(tmp.getRoot(), "none.zip"), tmp.newFolder("t2")));
    }
}
