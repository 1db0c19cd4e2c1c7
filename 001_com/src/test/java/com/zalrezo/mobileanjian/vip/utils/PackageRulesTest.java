package com.zalrezo.mobileanjian.vip.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules that starting scripts and opening apps rest on: the run environment, launching an installed app, server replies. */
@RunWith(RobolectricTestRunner.class)
public class PackageRulesTest {

    private static void install(String packageName, boolean launchable) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    @Test
    public void runEnvironmentAppMakesScriptsReadyWithoutAskingForRoot() {
        install(PackageUtils.RUN_ENVIRONMENT_PACKAGE, false);
        assertTrue(PackageUtils.isRunEnvironmentReady());
    }

    @Test
    public void installedAppIsOpenedAndMissingAppIsNot() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppUtil.isAInstallPackage(app, "com.example.game"));
        assertFalse(AppUtil.openApp(app, "com.example.game"));
        assertNull(shadowOf(app).getNextStartedActivity());

        install("com.example.game", true);
        assertTrue(AppUtil.isAInstallPackage(app, "com.example.game"));
        assertTrue(AppUtil.openApp(app, "com.example.game"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.game", started.getComponent().getPackageName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void malformedServerReplyParsesToNull() {
        assertNull(GsonExUtil.parsData("{\"Result\": [", UpdateResult.class));
        assertEquals("{\"Id\":4,\"Status\":true}", GsonExUtil.class2Data(GsonExUtil.parsData("{\"Id\":4,\"Status\":true}",
                com.zalrezo.mobileanjian.vip.model.response.AdStatusInfo.class)));
    }
}
