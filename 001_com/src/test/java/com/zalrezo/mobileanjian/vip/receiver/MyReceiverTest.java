package com.zalrezo.mobileanjian.vip.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.zalrezo.mobileanjian.vip.db.dao.AutoRunScriptListDao;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AutoScript;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.event.ActionEvents;
import de.greenrobot.event.EventBus;

/**
 * The auto-run schedule's receiver: its broadcast reloads the switched-on scripts from the
 * database and tells the main screen. Nothing in the app sends it yet (a schedule alarm would):
 * the test sends it to the declared receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private final List<Object> events = new ArrayList<>();

    public void onEvent(ActionEvents.SkipEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AutorunScriptManager.getInstance().setOpenAutoData(new ArrayList<AutoScript>());
    }

    @Test
    public void broadcastReloadsTheSwitchedOnScripts_alarmNotHere() {
        Application app = RuntimeEnvironment.getApplication();
        AutoScript script = new AutoScript();
        script.setScriptid("42");
        script.setName("Daily quest");
        script.setIsrun("1");
        new AutoRunScriptListDao(app).insert(script);
        EventBus.getDefault().register(this);

        app.sendBroadcast(new Intent(app, MyReceiver.class).putExtra("msg", "8:05"));
        ShadowLooper.idleMainLooper();

        assertEquals(1, AutorunScriptManager.getInstance().getOpenAutoData().size());
        assertEquals("Daily quest", AutorunScriptManager.getInstance().getOpenAutoData().get(0).getName());
        assertEquals(1, events.size());
    }
}
