package com.zalrezo.mobileanjian.vip.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app is entered through the splash, and the .mqe hand-over broadcast reaches its receiver. */
@RunWith(RobolectricTestRunner.class)
public class LauncherManifestTest {

    private static final String P = "com.zalrezo.mobileanjian.vip.activity.";

    @Test
    public void launcherIntentOpensTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(P + "GuiActivity", launch.getComponent().getClassName());
    }

    @Test
    public void mqeScriptBroadcastReachesItsReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // The sender (ActivityNavigator) uses the receiver's class name as the action.
        Intent intent = new Intent(P + "find.receive.MqeScriptReceive").setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        assertEquals(P + "find.receive.MqeScriptReceive", receivers.get(0).activityInfo.name);
    }
}
