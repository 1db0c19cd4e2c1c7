package app.evrotia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util2.PrefsUtil;

/** The anti-detection dialogs, opened over a screen as the anti-detection manager and the splash do. */
@RunWith(RobolectricTestRunner.class)
public class EvroTiaDialogsTest {

    private Activity activity;
    private int experienceClicks;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String storedSwitchTime() {
        return PrefsUtil.getString(activity, "share_file_name", "is_click_switch_first", null);
    }

    @Test
    public void goExperienceHandsOnAndCloses() {
        EvroTiaExperienceDialog dialog = new EvroTiaExperienceDialog(activity, v -> experienceClicks++);
        dialog.show();
        dialog.findViewById(R.id.tv_go_experience).performClick();

        assertEquals(1, experienceClicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeDoesNotStartTheExperience() {
        EvroTiaExperienceDialog dialog = new EvroTiaExperienceDialog(activity, v -> experienceClicks++);
        dialog.show();
        dialog.findViewById(R.id.tv_close).performClick();

        assertEquals(0, experienceClicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noPromptStoresAParsableTimeAndUncheckingClearsIt() throws Exception {
        EvroTiaExperienceDialog dialog = new EvroTiaExperienceDialog(activity, null);
        dialog.show();
        CheckBox noPrompt = dialog.findViewById(R.id.box_anti_inspect_unprompt);

        long before = System.currentTimeMillis() - 1000;
        noPrompt.setChecked(true);
        long stored = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .parse(storedSwitchTime()).getTime();
        assertTrue(stored >= before - 1000 && stored <= System.currentTimeMillis());

        noPrompt.setChecked(false);
        assertEquals("", storedSwitchTime());
    }

    @Test
    public void tipsShowTheGivenReasonAndTheirButtonEndsTheApp() {
        EvroTiaTipsDialog dialog = new EvroTiaTipsDialog(activity, R.string.anti_inspect_cancel_package);
        dialog.show();
        assertEquals(activity.getString(R.string.anti_inspect_cancel_package),
                ((TextView) dialog.findViewById(R.id.float_login_tip)).getText().toString());

        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void launchDialogClosesWhenTheGameCannotBeStarted() {
        AppLaunchDialog.showDialog(activity, 0, "com.example.game", null);
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();

        assertFalse(shown.isShowing());
        assertNull(AppLaunchDialog.instance);
    }
}
