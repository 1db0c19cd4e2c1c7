package com.zalrezo.mobileanjian.vip.view.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.MotionEvent;

import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.run.FloatControlFunRunClickView;
import com.zalrezo.mq.sdk.MqRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

import app.lorrivik.FloatWindowManager;
import app.ui.dialog2.MessageDialog;
import app.ui.toast.FloatToast;
import app.lorrivik.RunFloatManager;
import app.util2.ActivityNavigator;
import core.mq.engine.root.EngineCrash;
import core.mq.engine.root.EngineManager;
import core.mq.sdk.connection.BinaryMessage;

/**
 * The small run icon of a click script: the run panel holds the click script's buttons; once the
 * engine reports the script started, the panel gives way to the small run icon, and a tap on the
 * icon stops the script. The engine process (libmqm) is not here: the test stands at its connection.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatControlSmallRunViewTest {

    @Before
    public void dropAnEarlierToast() {
        // A toast an earlier test left belongs to that test's window manager.
        FloatToast.current = null;
    }

    @After
    public void disconnectTheEngine() {
        // Closes this test's floats as the next screen of the app does, while its windows are here.
        FloatWindowManager.getInstance().destroyAll();
        ShadowLooper.idleMainLooper();
        EngineManager.getInstance().onEngineCrashed(new EngineCrash("test over"));
        MqRunner.getInstance().release();
        UserInfoManager.getInstance().clearShareUserInfo();
        // The start's hotkey toast belongs to this test's window manager.
        FloatToast.current = null;
    }

    @Test
    public void startedScriptShowsTheSmallRunIconAndItsTapStopsTheScript_engineNotHere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The run is reported under the signed-in account.
        UserInfo user = new UserInfo();
        user.UserName = "tom";
        UserInfoManager.getInstance().writeUserInfo(app, user);
        shadowOf(app).clearStartedServices();
        ActivityNavigator.startFloatService(app);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // As each run's launch does, the engine's script events go to this run again: an earlier
        // screen (a found script's service) may have taken them.
        engine.mqbridge.manager.EngineManager.getInstance().reregisterListeners();
        ByteArrayOutputStream engineInput = new ByteArrayOutputStream();
        BinaryMessage engine = new BinaryMessage(engineInput);
        engine.options.directMode = true;
        EngineManager.getInstance().onEngineConnected(engine);

        FloatWindowManager.getInstance().showFloatByType(FloatType.CLICK);
        RunFloatManager runs = FloatWindowManager.getInstance().runManager;
        runs.smallControlView.iconView.performClick();
        assertTrue(runs.runControlView.findViewById(R.id.float_control_func_view) instanceof FloatControlFunRunClickView);

        engine.scriptListener.onStartScript();
        assertNull(runs.runControlView);
        FloatControlSmallRunView icon = runs.smallRunView;
        assertNotNull(icon);
        engineInput.reset();
        // A finger's press reaches the icon before its click, as on the phone.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        icon.iconView.performClick();
        assertEquals("[256]", commands(engineInput).toString());
    }

    @Test
    public void engineStopWithAnErrorFromItsOwnThreadShowsTheMessage_engineNotHere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        ActivityNavigator.startFloatService(app);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        engine.mqbridge.manager.EngineManager.getInstance().reregisterListeners();
        BinaryMessage engine = new BinaryMessage(new ByteArrayOutputStream());
        EngineManager.getInstance().onEngineConnected(engine);

        // The engine reports the stop from its connection's thread, not the main thread.
        Thread engineThread = new Thread(() -> engine.scriptListener.onStopScript(115, "bad script"));
        engineThread.start();
        engineThread.join();
        ShadowLooper.idleMainLooper();
        MessageDialog shown = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Code:115 \nMsg:bad script", shown.messageView.getText().toString());
        shown.dismiss();
    }

    private static List<Integer> commands(ByteArrayOutputStream engineInput) throws Exception {
        List<Integer> cmds = new ArrayList<>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(engineInput.toByteArray()));
        while (in.available() > 0) {
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            cmds.add(Ipc.IpcMessage.parseFrom(body).getCmd());
        }
        return cmds;
    }
}
