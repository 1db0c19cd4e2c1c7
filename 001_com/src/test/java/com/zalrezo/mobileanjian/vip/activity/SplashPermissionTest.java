package com.zalrezo.mobileanjian.vip.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.zalrezo.mobileanjian.vip.utils.PermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash goes on only with its runtime permissions; missing ones are asked for. */
@RunWith(RobolectricTestRunner.class)
public class SplashPermissionTest {

    @Test
    public void heldPermissionsLetTheSplashGoOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
        assertEquals(PermissionUtil.TPermissionType.GRANTED,
                PermissionUtil.checkPermissions(activity, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS));
    }

    @Test
    public void onlyTheMissingPermissionsAreAskedForAndTheSplashWaits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PermissionUtil.TPermissionType.WAIT,
                PermissionUtil.checkPermissions(activity, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS));
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
