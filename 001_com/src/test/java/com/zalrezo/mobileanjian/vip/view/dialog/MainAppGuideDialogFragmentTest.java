package com.zalrezo.mobileanjian.vip.view.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.PrefsUtil;

/**
 * The first-run guide over the tap-script list, shown the way ClickFragment shows it while the
 * "guide shown" flag is still false.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAppGuideDialogFragmentTest {

    private static final String FILE = "share_file_name";
    private static final String KEY = "key_share_main_guide_click";

    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;
    private MainAppGudieClickDialogFragment guide;

    @Before
    public void showGuide() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The preference helper keeps its store between tests, so each starts from a fresh install.
        PrefsUtil.putBoolean(app, FILE, KEY, false);
        guide = new MainAppGudieClickDialogFragment();
        guide.show(activity.getSupportFragmentManager(), MainAppGudieClickDialogFragment.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmingTheGuideRemembersItAndClosesIt() {
        assertTrue(guide.getDialog().isShowing());
        guide.knowButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PrefsUtil.getBoolean(app, FILE, KEY, false));
        assertNull(activity.getSupportFragmentManager()
                .findFragmentByTag(MainAppGudieClickDialogFragment.class.getName()));
    }

    @Test
    public void backLeavesTheScreenWithoutMarkingTheGuideShown() {
        guide.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertFalse(PrefsUtil.getBoolean(app, FILE, KEY, false));
    }
}
