package com.zalrezo.mobileanjian.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.BackgroundWork;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.R;

import app.http.VolleyHttpManager;
import app.ui.dialog4.PrivacyPolicyDialog;
import app.util2.PathUtils;
import app.util2.PrefsUtil;

/**
 * The app's start as the launcher does it: the splash (GuiActivity) opens the main screen at
 * least 3 s after it was created. The ad server is not here: the test stops at its answer, the
 * hideAd callback that MainPresenter gives the splash.
 */
@RunWith(AppTestRunner.class)
public class GuiActivityStartTest {

    /** Starts the splash as the launcher does, after an earlier start accepted the privacy terms. */
    static GuiActivity launch(Application app) {
        // Privacy accepted on an earlier start; overlay and runtime permissions granted.
        PrefsUtil.putBoolean(app, PrivacyPolicyDialog.TAG, "has_show_agreement_privacy_policy_dialog", true);
        // The tab a previous screen saved lives on in the cached preferences; that start left the guide.
        PrefsUtil.putInt(app, "share_file_name", "key_maim_label;", MainActivity.DEFAULT_TAB_INDEX);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuiActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(GuiActivity.class, launch).setup().get();
    }

    @Test
    public void launcherSplashOpensMainScreenThreeSecondsAfterTheAdServerAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        GuiActivity gui = launch(app);

        gui.hideAd();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(gui).getNextStartedActivity());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent main = shadowOf(gui).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(gui.isFinishing());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(MainActivity.DEFAULT_TAB_INDEX, mainActivity.currentTab);
    }

    @Test
    public void networkErrorOnTheAdStatusRequestStillOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        try {
            // The start's background tasks end by asking for the ad status.
            GuiActivity gui = launch(app);
            BackgroundWork.finish();
            Request<?> adStatus = null;
            for (Request<?> request : sent) {
                if (request.getUrl().contains("/AjApp/InitData")) {
                    adStatus = request;
                }
            }
            adStatus.deliverError(new NoConnectionError());
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Intent main = shadowOf(gui).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        } finally {
            VolleyHttpManager.getInstance().requestQueue = null;
        }
    }

    @Test
    public void launchCopiesTheAssetsCreatesTheUnsortedFolderAndSetsTheRunEnvironment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File unsorted = new File(PathUtils.getScriptDir(), "\u672a\u5206\u7c7b");
        unsorted.delete();
        PrefsUtil.putBoolean(app, "share_file_name", "key_is_copy_assets", false);
        PrefsUtil.putString(app, "share_file_name", "script_run_environment", "");

        launch(app);
        BackgroundWork.finish();

        assertTrue(PrefsUtil.getBoolean(app, "share_file_name", "key_is_copy_assets", false));
        assertTrue(unsorted.isDirectory());
        String environment = PrefsUtil.getString(app, "share_file_name", "script_run_environment", "");
        assertTrue(environment, app.getString(R.string.user_center_script_run_no_root).equals(environment)
                || app.getString(R.string.user_center_script_run_root).equals(environment));
    }
}
