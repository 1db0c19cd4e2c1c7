package com.zalrezo.mobileanjian.vip.view.floatview.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.Manifest;
import android.app.Application;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;
import com.zalrezo.mobileanjian.vip.view.dialog.UpdateVersionDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import app.ui.dialog4.PrivacyPolicyDialog;
import app.util2.PrefsUtil;

/**
 * The update dialog's download view for an optional update: its update-now button starts the
 * download; when the server has no such file the view says so and offers the choice again.
 */
@RunWith(AppTestRunner.class)
public class AppDownloadViewTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aFailedDownloadShowsTheErrorAndTheChoiceAgain() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.putBoolean(app, PrivacyPolicyDialog.TAG, "has_show_agreement_privacy_policy_dialog", true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdateResult.Data data = new UpdateResult.Data();
        data.setType(UpdateResult.UPDATE_VERSION_OPTIONAL);
        data.setVersion("3.2");
        data.setNotice("Fixes");
        data.setAttachment("http://127.0.0.1:" + server.getAddress().getPort() + "/missing.apk");
        UpdateResult result = new UpdateResult();
        result.setData(data);
        main.onUpdateResult(result);
        ShadowLooper.idleMainLooper();
        AppDownloadView view = ((UpdateVersionDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("UpdateVersionDialogFragment")).downloadView;
        assertEquals(View.GONE, view.updateButton.getVisibility());

        view.immediateButton.performClick();
        String error = app.getString(com.zalrezo.mobileanjian.vip.R.string.download_error);
        BackgroundWork.finish();

        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view.updateLayout.getVisibility());
        assertEquals(View.GONE, view.progressBar.getVisibility());
    }
}
