package com.zalrezo.mobileanjian.vip.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zalrezo.mobileanjian.vip.fragment.user.VAInstallGameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.util2.ActivityNavigator;

/**
 * Sandbox game install, opened from the user centre: the list of games installed into the sandbox
 * is read by the sandbox host (not here), so it shows its empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class SandboxGameInstallTest {

    @After
    public void restoreExecutor() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void installedGamesListShowsItsEmptyView_sandboxHostNotHere() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity userCentre = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startVAInstallGameActivity(userCentre);
        VAInstallGameActivity screen = Robolectric.buildActivity(VAInstallGameActivity.class,
                shadowOf(userCentre).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        VAInstallGameFragment page = (VAInstallGameFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(0, page.installGameListView.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
    }
}
