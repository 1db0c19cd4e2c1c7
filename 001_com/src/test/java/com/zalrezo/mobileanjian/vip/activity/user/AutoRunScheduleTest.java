package com.zalrezo.mobileanjian.vip.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AutoScript;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Auto-run schedule: a saved, switched-on script is listed and named as the next to run; adding a
 * new entry is refused outside root mode.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoRunScheduleTest {

    @Test
    public void savedScriptIsNextToRunAndAddingIsRefusedWithoutRoot() {
        AutoScript script = new AutoScript();
        script.setScriptid("42");
        script.setName("Daily quest");
        script.setIsrun("1");
        script.setRunTimeHour("8");
        script.setRunTimeMiuet("5");
        AutorunScriptManager.getInstance().save(script);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AutoRunScriptActivity.start(home);
        AutoRunScriptActivity schedule = Robolectric.buildActivity(AutoRunScriptActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(1, schedule.adapter.getItemCount());
        assertEquals("下一个将运行\"Daily quest\"", schedule.nextRunName.getText().toString());

        schedule.addButton.performClick();
        assertEquals("自启动只使用root模式，请切换模式再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(schedule).getNextStartedActivity());
    }
}
