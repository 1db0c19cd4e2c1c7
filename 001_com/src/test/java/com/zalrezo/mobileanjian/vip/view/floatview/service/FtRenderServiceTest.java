package com.zalrezo.mobileanjian.vip.view.floatview.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Point;
import android.provider.Settings;

import com.zalrezo.mobileanjian.vip.view.floatview.dev.view.MotionPath;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.RcAccessibilityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The accessibility service of the quick-development panel: declared in the manifest, started by
 * the system, and reported to RcAccessibilityManager.
 */
@RunWith(RobolectricTestRunner.class)
public class FtRenderServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        RcAccessibilityManager.INSTANCE.setConnect(false);
    }

    @Test
    public void enablingTheServiceConnectsItAndReturnsToTheWaitingScreen() throws Exception {
        ServiceInfo info = app.getPackageManager().getServiceInfo(
                new ComponentName(app, FtRenderService.class), PackageManager.GET_META_DATA);
        assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, info.permission);

        // The panel sends the user to the system settings and waits there.
        RcAccessibilityManager.INSTANCE.toAccessibilityActivity(Activity.class);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());
        assertFalse(RcAccessibilityManager.INSTANCE.isConnect());

        ServiceController<FtRenderService> controller = Robolectric.buildService(FtRenderService.class).create();
        FtRenderService service = controller.get();
        service.onServiceConnected();

        assertTrue(RcAccessibilityManager.INSTANCE.isConnect());
        assertSame(service, RcAccessibilityManager.INSTANCE.getRenderService());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), back.getComponent().getClassName());

        controller.destroy();
        assertFalse(RcAccessibilityManager.INSTANCE.isConnect());
        assertNull(RcAccessibilityManager.INSTANCE.getRenderService());
    }

    @Test
    public void gesturesAndHomeNeedAConnectedService() {
        MotionPath path = new MotionPath();
        path.add(new Point(10, 10));
        path.add(new Point(200, 300));
        assertFalse(RcAccessibilityManager.INSTANCE.gesMoveXY(path));
        assertFalse(RcAccessibilityManager.INSTANCE.performHome());

        FtRenderService service = Robolectric.buildService(FtRenderService.class).create().get();
        service.onServiceConnected();
        assertFalse(RcAccessibilityManager.INSTANCE.gesMoveXY(new MotionPath()));
        RcAccessibilityManager.INSTANCE.performHome();
        assertEquals(android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME,
                shadowOf(service).getGlobalActionsPerformed().get(0).intValue());
    }
}
