package app.ui.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.zalrezo.mobileanjian.vip.activity.find.FreeRootLoadingDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The no-root loading screen, opened with the game the app list picked: a denied game permission
 * (reported by the permission request that the sandbox's answer starts; the sandbox is not here)
 * shows the prompt, whose confirm button opens this app's page in the system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionPromptDialogTest {

    @Test
    public void deniedPermissionPromptOpensTheAppSettingsPage_sandboxNotHere() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FreeRootLoadingDialogActivity.class)
                .putExtra("application_package_name", "com.example.game")
                .putExtra("application_version_name", "1.0");
        FreeRootLoadingDialogActivity screen = Robolectric.buildActivity(FreeRootLoadingDialogActivity.class, open)
                .setup().get();

        screen.handler.sendEmptyMessage(FreeRootLoadingDialogActivity.MSG_PERMISSION_DENIED);
        ShadowLooper.idleMainLooper();
        PermissionPromptDialog prompt = (PermissionPromptDialog) ShadowDialog.getLatestDialog();
        prompt.sureButton.performClick();

        assertFalse(prompt.isShowing());
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());
    }
}
