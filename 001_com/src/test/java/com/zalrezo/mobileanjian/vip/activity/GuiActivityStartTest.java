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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import app.ui.dialog4.PrivacyPolicyDialog;
import app.util2.PrefsUtil;

/**
 * The app's start as the launcher does it: the splash (GuiActivity) opens the main screen at
 * least 3 s after it was created. The ad server is not here: the test stops at its answer, the
 * hideAd callback that MainPresenter gives the splash.
 */
@RunWith(AppTestRunner.class)
public class GuiActivityStartTest {

    @Test
    public void launcherSplashOpensMainScreenThreeSecondsAfterTheAdServerAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        // Privacy accepted on an earlier start; overlay and runtime permissions granted.
        PrefsUtil.putBoolean(app, PrivacyPolicyDialog.TAG, "has_show_agreement_privacy_policy_dialog", true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuiActivity.class.getName(), launch.getComponent().getClassName());
        GuiActivity gui = Robolectric.buildActivity(GuiActivity.class, launch).setup().get();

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
}
