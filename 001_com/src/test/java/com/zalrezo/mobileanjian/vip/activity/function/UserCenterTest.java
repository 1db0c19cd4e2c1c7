package com.zalrezo.mobileanjian.vip.activity.function;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.script.helper.SettingsPrefs;

/** The user centre opens signed out: its switches show the stored settings and no script use is counted. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void signedOutUserCentreShowsTheStoredSwitches() {
        BaseApplication app = BaseApplication.getInstance();
        UserCenterActivity screen = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent(app, UserCenterActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(SettingsPrefs.isHotkeyEnabled(app), ((SwitchButton) screen.findViewById(R.id.preference_hotkey)).isChecked());
        assertEquals(SettingsPrefs.isVibrateEnabled(app), ((SwitchButton) screen.findViewById(R.id.preference_vibrate)).isChecked());
        assertEquals("0个", ((TextView) screen.findViewById(R.id.tv_script_use_count)).getText().toString());
    }
}
