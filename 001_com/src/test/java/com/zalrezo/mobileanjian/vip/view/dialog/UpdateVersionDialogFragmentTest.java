package com.zalrezo.mobileanjian.vip.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import app.ui.dialog4.PrivacyPolicyDialog;
import app.util2.PrefsUtil;

/**
 * The update check's answer on the main screen: a forced update opens the update dialog, which the
 * user cannot dismiss; its update button downloads the new apk from the server the answer names
 * and hands it to the installer.
 */
@RunWith(AppTestRunner.class)
public class UpdateVersionDialogFragmentTest {

    private static final byte[] APK = "new version apk".getBytes();
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndItsButtonDownloadsAndInstallsTheApk() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/forced.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.putBoolean(app, PrivacyPolicyDialog.TAG, "has_show_agreement_privacy_policy_dialog", true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdateResult.Data data = new UpdateResult.Data();
        data.setType(UpdateResult.UPDATE_VERSION_IMMEDIATE);
        data.setVersion("3.1");
        data.setNotice("Faster scripts");
        data.setAttachment("http://127.0.0.1:" + server.getAddress().getPort() + "/forced.apk");
        UpdateResult result = new UpdateResult();
        result.setData(data);

        main.onUpdateResult(result);
        ShadowLooper.idleMainLooper();
        UpdateVersionDialogFragment dialog = (UpdateVersionDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("UpdateVersionDialogFragment");
        assertFalse(dialog.isCancelable());
        assertEquals("New version 3.1", dialog.versionText.getText().toString());
        assertEquals(View.GONE, dialog.downloadView.updateLayout.getVisibility());

        dialog.downloadView.updateButton.performClick();
        Intent install = null;
        BackgroundWork.finish();
        install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("UpdateVersionDialogFragment"));
    }
}
