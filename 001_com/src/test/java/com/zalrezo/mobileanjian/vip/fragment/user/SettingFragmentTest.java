package com.zalrezo.mobileanjian.vip.fragment.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalrezo.mobileanjian.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** User centre switches: the settings page saves each switch and never lets both start switches be off. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private SettingFragment open(ActivityController<Activity> controller) {
        Activity activity = controller.setup().get();
        SettingFragment fragment = new SettingFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void switchesAreSavedAndOneStartSwitchStaysOn() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        SettingFragment fragment = open(controller);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(controller.get());
        String floating = controller.get().getString(R.string.preference_floating_window);
        String hotkey = controller.get().getString(R.string.preference_hotkey);
        String vibrate = controller.get().getString(R.string.preference_vibrate);

        fragment.vibratePref.setChecked(false);
        assertFalse(sp.getBoolean(vibrate, true));

        fragment.hotkeyPref.setChecked(false);
        assertFalse(sp.getBoolean(hotkey, true));
        // With the hotkey off, turning the floating window off is undone.
        fragment.floatingWindowPref.setChecked(false);
        assertTrue(fragment.floatingWindowPref.isChecked());
        assertTrue(sp.getBoolean(floating, false));
    }

    @Test
    public void ruleOnlyActsWhileThePageIsInFront() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        SettingFragment fragment = open(controller);
        controller.pause();
        fragment.hotkeyPref.setChecked(false);
        fragment.floatingWindowPref.setChecked(false);
        assertFalse(fragment.floatingWindowPref.isChecked());
    }
}
