package com.zalrezo.mobileanjian.vip.service;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The partner script runner is bound by the Application and handed out by getScriptService. */
@RunWith(RobolectricTestRunner.class)
public class ScriptServiceBindingTest {

    /** Binds the script service as the Application does; returns the service bound. */
    public static ScriptService bindAsTheAppDoes(BaseApplication app) {
        ScriptService service = Robolectric.setupService(ScriptService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ScriptService.class), service.onBind(null));
        app.bindScriptService();
        ShadowLooper.idleMainLooper();
        return service;
    }

    @Test
    public void applicationBindsTheScriptService() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(bindAsTheAppDoes(app), app.getScriptService());
    }
}
