package com.zalrezo.mobileanjian.vip.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jalsatix.boxzs.client.engine.BoxEngine;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.user.VAInstallGameActivity;
import com.zalrezo.mobileanjian.fragment.user.VAInstallGameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.util2.ActivityNavigator;

/**
 * Sandbox game install, opened from the user centre: the page lists the games that the sandbox
 * reports as installed. The sandbox host is not here: its stand-in reports none.
 */
@RunWith(RobolectricTestRunner.class)
public class SandboxGameInstallTest {

    @After
    public void restoreExecutor() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void installedGamesListIsWhatTheSandboxReports_sandboxHostNotHere() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity userCentre = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startVAInstallGameActivity(userCentre);
        Intent opened = shadowOf(userCentre).getNextStartedActivity();
        assertEquals(VAInstallGameActivity.class.getName(), opened.getComponent().getClassName());
        VAInstallGameActivity screen = Robolectric.buildActivity(VAInstallGameActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag(VAInstallGameFragment.class.getName());
        ListView games = page.getView().findViewById(R.id.lv_user_va_install_game);
        assertEquals(BoxEngine.getInstance().getInstalledApps(0).size(), games.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.empty).getVisibility());
    }
}
