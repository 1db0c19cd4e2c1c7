package com.zalrezo.mobileanjian.vip.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    private final AutoScript script = new AutoScript();

    public void onEvent(ActionEvents.SkipEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        new AutoRunScriptListDao(RuntimeEnvironment.getApplication()).deletescript(script);
        AutorunScriptManager.getInstance().setOpenAutoData(new ArrayList<AutoScript>());
    }

    @Test
    public void broadcastReloadsTheSwitchedOnScripts_alarmNotHere() {
        Application app = RuntimeEnvironment.getApplication();
        script.setScriptid("4711");
        script.setName("Evening run");
        script.setRunTimeHour("20");
        script.setRunTimeMiuet("0");
        script.setIsrun("1");
        new AutoRunScriptListDao(app).insert(script);
        EventBus.getDefault().register(this);

        app.sendBroadcast(new Intent(app, MyReceiver.class).putExtra("msg", "8:05"));
        ShadowLooper.idleMainLooper();

        List<String> names = new ArrayList<>();
        for (AutoScript open : AutorunScriptManager.getInstance().getOpenAutoData()) {
            names.add(open.getName());
        }
        assertTrue(names.contains("Evening run"));
        assertEquals(1, events.size());
    }
}
