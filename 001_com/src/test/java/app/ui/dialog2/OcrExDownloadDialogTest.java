package app.ui.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.connection.constants.Constants;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.ui.dialog4.PrivacyPolicyDialog;
import app.util2.PrefsUtil;

/**
 * OCR library update as the main screen offers it: the download address names a newer library than
 * the one in elf_data/ocrex, the prompt's confirm button fetches the zip (a local server stands in for
 * the download server) and unpacks it where the engine reads it.
 */
@RunWith(AppTestRunner.class)
public class OcrExDownloadDialogTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "share_file_name", "paddle_orc_download_url", "");
    }

    @Test
    public void newerLibraryIsOfferedOnTheMainScreenAndConfirmUnpacksItForTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("ocrex/time.txt"));
            out.write("2".getBytes());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ocrex.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.size());
            exchange.getResponseBody().write(zip.toByteArray());
            exchange.close();
        });
        server.start();
        File installed = new File(Environment.getExternalStorageDirectory(), "elf_data/ocrex/time.txt");
        File read = new File(Constants.DATA_SDCARD_DIR_FULL, "ocrex/time.txt");
        for (File f : new File[]{installed, read}) {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), "1".getBytes());
        }
        PrefsUtil.putString(app, "share_file_name", "paddle_orc_download_url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/ocrex.zip?ts=2");
        PrefsUtil.putBoolean(app, PrivacyPolicyDialog.TAG, "has_show_agreement_privacy_policy_dialog", true);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Robolectric.buildActivity(MainActivity.class).setup();
        OcrExDownloadDialog prompt = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof OcrExDownloadDialog) {
                prompt = (OcrExDownloadDialog) d;
            }
        }
        assertTrue(prompt.isShowing());

        // The download task runs on a pool of its own making: here it runs where it is started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        prompt.sureButton.performClick();
        assertFalse(prompt.isShowing());
        BackgroundWork.finish();

        assertFalse(prompt.loadingDialog.isShowing());
        assertEquals("2", new String(Files.readAllBytes(installed.toPath())));
    }

    @Test
    public void confirmWithoutADownloadAddressLeavesNoLoadingSpinner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OcrExDownloadDialog prompt = new OcrExDownloadDialog(activity);
        prompt.show();

        prompt.sureButton.performClick();

        assertFalse(prompt.isShowing());
        assertFalse(prompt.loadingDialog.isShowing());
    }
}
