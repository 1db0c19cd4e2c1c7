package com.zalrezo.mobileanjian.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.zalrezo.mobileanjian.BackgroundWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The root report that the floats' buttons send: on a phone where the app may not read the device
 * id (Android 10 on, or READ_PHONE_STATE not granted) the report still runs its course on its
 * thread instead of ending the app. Its host is a `.example` name: the request fails at the lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class ObtainRequestInfoUtilsTest {

    @Test
    public void reportWithoutPhoneStatePermissionEndsWithoutAnUncaughtException_serverNotHere() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            BackgroundWork.joinThreadsStartedBy(() -> {
                new ObtainRequestInfoUtils().startPostRequest(app, 1);
                new com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils().startPostRequest(app, 1);
            });
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(true);
        }
        assertTrue("uncaught on the report's thread: " + uncaught, uncaught.isEmpty());
    }
}
