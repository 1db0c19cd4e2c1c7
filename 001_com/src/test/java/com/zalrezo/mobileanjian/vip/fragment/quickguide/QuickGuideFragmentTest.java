package com.zalrezo.mobileanjian.vip.fragment.quickguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.route.AppRoute;
import com.zalrezo.mobileanjian.vip.activity.app.UserActivity;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import app.ui.dialog4.PrivacyPolicyDialog;
import app.util2.PrefsUtil;

/** The quick guide is the main screen's first tab: its "edit my scripts" row opens my scripts;
 * auto start needs a signed-in VIP, so it leads to the VIP page first. */
@RunWith(AppTestRunner.class)
public class QuickGuideFragmentTest {

    public static MainActivity openMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.putBoolean(app, PrivacyPolicyDialog.TAG, "has_show_agreement_privacy_policy_dialog", true);
        // The tab a previous screen saved lives on in the cached preferences; a fresh start opens the guide.
        PrefsUtil.putInt(app, "share_file_name", "key_maim_label;", MainActivity.DEFAULT_TAB_INDEX);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    public static <T> T find(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Taps a row of the guide; row 0 is the banner header, then the guide rows. */
    private static String tapRow(int row) {
        return AppRoute.tapQuickGuideRow(openMainScreen(), row).getComponent().getClassName();
    }

    @Test
    public void editMyScriptsRowOpensMyScripts() {
        assertEquals(UserActivity.class.getName(), tapRow(4));
    }

    @Test
    public void autoStartRowSignedOutLeadsToTheVipPage() {
        assertEquals(WebViewActivity.class.getName(), tapRow(3));
    }
}
