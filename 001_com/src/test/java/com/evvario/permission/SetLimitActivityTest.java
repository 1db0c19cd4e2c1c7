package com.evvario.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import permission.core.PermissionListener;
import permission.core.PermissionRequest;

/** The permission screen shows each permission's state and asks for the missing ones. */
@RunWith(RobolectricTestRunner.class)
public class SetLimitActivityTest {

    @Test
    public void grantedPermissionShowsAllowedAndMissingOneIsAskedFor() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SetLimitActivity activity = Robolectric.buildActivity(SetLimitActivity.class).setup().get();
        assertEquals(activity.getString(R.string.set_allow_self), activity.phoneView.getText().toString());
        assertEquals(activity.getString(R.string.set_limit_self), activity.cameraView.getText().toString());

        // The first tap on camera asks for the permission.
        activity.cameraView.performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(PermissionsActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(Manifest.permission.CAMERA, request.intent.getStringArrayExtra(PermissionsActivity.EXTRA_PERMISSIONS)[0]);

        // A granted permission opens the app's system settings instead.
        activity.phoneView.performClick();
        Intent settings = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void answerOfTheSystemReachesTheListener() {
        final List<String> answers = new ArrayList<>();
        PermissionListener listener = new PermissionListener() {
            @Override public void onGranted() { answers.add("granted"); }
            @Override public void onDenied(String[] permission) { answers.add("denied " + permission[0]); }
            @Override public void onNeverAskAgain(String[] permission) { answers.add("never " + permission[0]); }
        };
        SetLimitActivity host = Robolectric.buildActivity(SetLimitActivity.class).setup().get();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

        new PermissionRequest().requestPermissions(host, 101, listener, asked);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        PermissionsActivity window = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        window.onRequestPermissionsResult(101, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        new PermissionRequest().requestPermissions(host, 101, listener, asked);
        intent = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        window = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        // Denied without a rationale to show means the user chose not to be asked again.
        window.onRequestPermissionsResult(101, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals("[granted, never " + Manifest.permission.RECORD_AUDIO + "]", answers.toString());
    }
}
