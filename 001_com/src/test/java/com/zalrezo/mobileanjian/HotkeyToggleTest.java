package com.zalrezo.mobileanjian;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mobileanjian.ipc.interfaces.OnKeyEventListener;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The older version's volume-key hotkey, as BaseApplication hands it on: key action 114 starts or stops the script. */
@RunWith(RobolectricTestRunner.class)
public class HotkeyToggleTest {

    /** The engine reports key presses to the listener that MqAgent holds. */
    private static OnKeyEventListener engineSide() throws Exception {
        Field field = MqAgent.class.getDeclaredField("onKeyEventListener");
        field.setAccessible(true);
        return (OnKeyEventListener) field.get(MqAgent.getInstance());
    }

    @Test
    public void theHotkeyStartsAndStopsTheScriptUnlessTurnedOff() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.initHotkeyToggle();
        MqAgent agent = MqAgent.getInstance();

        engineSide().onKeyEvent(114);
        assertTrue(agent.isRunningScript());
        engineSide().onKeyEvent(1);
        assertTrue(agent.isRunningScript());
        engineSide().onKeyEvent(114);
        assertFalse(agent.isRunningScript());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.preference_hotkey), false).commit();
        engineSide().onKeyEvent(114);
        assertFalse(agent.isRunningScript());
    }
}
