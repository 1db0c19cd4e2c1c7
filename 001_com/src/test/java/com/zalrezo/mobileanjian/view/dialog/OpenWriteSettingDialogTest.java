package com.zalrezo.mobileanjian.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The home screen's prompt for the write-settings permission on rooted devices. */
@RunWith(RobolectricTestRunner.class)
public class OpenWriteSettingDialogTest {

    @Test
    public void confirmingOpensTheAppsWriteSettingsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OpenWriteSettingDialog dialog = new OpenWriteSettingDialog(activity);
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.getAction());
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
    }
}
