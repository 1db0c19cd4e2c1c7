package com.zalrezo.mobileanjian.vip.receiver;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Inter-process ping: another process's broadcast reaches OtherInstallReceiver through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class OtherInstallReceiverTest {

    @Test
    public void pingBroadcastIsDeliveredToTheReceiver() {
        Intent ping = new Intent(OtherInstallReceiver.INTERPROCESS_ACTION).putExtra("name", "com.example.other");
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(ping, 0);
        boolean found = false;
        for (ResolveInfo info : receivers) {
            found |= OtherInstallReceiver.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(found);
        RuntimeEnvironment.getApplication().sendBroadcast(ping);
        ShadowLooper.idleMainLooper();
    }
}
