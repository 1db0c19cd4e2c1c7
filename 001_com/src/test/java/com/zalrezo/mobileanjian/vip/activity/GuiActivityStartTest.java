package com.zalrezo.mobileanjian.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zalrezo.mobileanjian.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.concurrent.TimeUnit;

import com.zalrezo.mobileanjian.R;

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
    private GuiActivity launch(Application app) {
        // Privacy accepted on an earlier start; overlay and runtime permissions granted.
        PrefsUtil.putBoolean(app, PrivacyPolicyDialog.TAG, "has_show_agreement_privacy_policy_dialog", true);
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void mainScreenAfterTheSplashDrawsItsTabsAddButtonAndQuickGuideRows() {
        Application app = RuntimeEnvironment.getApplication();
        GuiActivity gui = launch(app);
        gui.hideAd();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(gui).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        View root = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        for (View control : new View[]{main.guideButton, main.findButton, main.vipButton, main.gameButton,
                main.findViewById(R.id.am_user_btn), main.addButton}) {
            assertTrue(control.getWidth() > 0 && control.getHeight() > 0);
        }
        int[] at = new int[2];
        main.addButton.getLocationInWindow(at);
        int blank = screen.getPixel(root.getWidth() - 1, root.getHeight() / 2);
        assertNotEquals(blank, screen.getPixel(at[0] + main.addButton.getWidth() / 2, at[1] + main.addButton.getHeight() / 2));

        RecyclerView rows = main.findViewById(R.id.recyclerview);
        rows.getLocationInWindow(at);
        // The banner header and the four guide rows.
        assertEquals(5, rows.getChildCount());
        for (int i = 1; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertTrue(row.getHeight() > 0 && at[1] + row.getBottom() <= root.getHeight());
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
        for (int i = 0; i < 200 && !PrefsUtil.getBoolean(app, "share_file_name", "key_is_copy_assets", false); i++) {
            Thread.sleep(20);
        }

        assertTrue(PrefsUtil.getBoolean(app, "share_file_name", "key_is_copy_assets", false));
        assertTrue(unsorted.isDirectory());
        String environment = PrefsUtil.getString(app, "share_file_name", "script_run_environment", "");
        assertTrue(environment, app.getString(R.string.user_center_script_run_no_root).equals(environment)
                || app.getString(R.string.user_center_script_run_root).equals(environment));
    }
}
