package com.zalrezo.mobileanjian.vip.activity.user;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zalrezo.cloudstorage.CloudStorageApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.ActivityNavigator;

/**
 * Cloud backup: the cloud script screen asks the cloud storage library for the cloud and local
 * script counts as it opens; that library (libcloudstorage) is not on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudBackupScreenTest {

    @Test
    public void cloudScriptScreenAsksForTheScriptCounts_cloudStorageLibraryNotHere() {
        CloudStorageApi.mInstance = null;
        Activity vipPage = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startCloudScriptActivity(vipPage);
        try {
            Robolectric.buildActivity(CloudScriptActivity.class, shadowOf(vipPage).getNextStartedActivity()).setup();
            fail("libcloudstorage is not on this machine");
        } catch (UnsatisfiedLinkError e) {
            assertTrue(e.getMessage().contains("cloudstorage"));
        }
    }
}
