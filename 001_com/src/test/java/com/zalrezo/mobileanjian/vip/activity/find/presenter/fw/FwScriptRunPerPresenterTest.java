package com.zalrezo.mobileanjian.vip.activity.find.presenter.fw;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Asking for a found script's run permission: without a network no request is sent, and the asker
 * hears of the failure, so a scan waiting for the answer lets the next scan or key through.
 */
@RunWith(RobolectricTestRunner.class)
public class FwScriptRunPerPresenterTest {

    @Test
    public void offlinePermissionRequestReleasesTheScanner() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SweepCodePresenter scanner = new SweepCodePresenter(app);
        scanner.isLock = true;
        scanner.isLoadKey = true;

        new FwScriptRunPerPresenter(scanner).acquireScriptAuthority("7", 0L, 0L);

        assertFalse(scanner.isLock);
        assertFalse(scanner.isLoadKey);
    }
}
