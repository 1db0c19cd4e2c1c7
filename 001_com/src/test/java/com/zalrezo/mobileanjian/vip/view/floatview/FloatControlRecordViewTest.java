package com.zalrezo.mobileanjian.vip.view.floatview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mq.sdk.MqRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

import app.lorrivik.FloatWindowManager;
import app.lorrivik.RecordFloatManager;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;
import core.mq.engine.root.EngineManager;
import core.mq.sdk.connection.BinaryMessage;

/**
 * Recording a new script from the app's list: the float service shows the record panel; its record
 * button asks the engine to record, and once the engine reports the recording started the panel
 * folds into the small record icon and the timer. The engine process (libmqm) is not here: the
 * test stands at its connection.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatControlRecordViewTest {

    /** Closes this test's floats as the next screen of the app does, while its windows are here. */
    @After
    public void closeTheFloats() {
        FloatWindowManager.getInstance().destroyAll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recordButtonAsksTheEngineToRecordAndItsStartShowsTheTimer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtil.putBoolean(app, "share_file_name", "key_float_open", true);
        ByteArrayOutputStream engineInput = new ByteArrayOutputStream();
        BinaryMessage engine = new BinaryMessage(engineInput);
        MqRunner.getInstance();
        EngineManager.getInstance().onEngineConnected(engine);
        shadowOf(app).clearStartedServices();

        ActivityNavigator.runNewScriptInPackage(app, ScriptType.RECORD, app.getFilesDir().getPath(),
                "com.example.game", MainActivity.class);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        RecordFloatManager records = FloatWindowManager.getInstance().recordManager;
        engineInput.reset();
        records.recordControlView.funcView.topTv.performClick();
        assertTrue(commands(engineInput).contains(20));

        engine.recordScriptCallback.onStartRecord(0);
        ShadowLooper.idleMainLooper();
        assertTrue(records.smallRecordView.attached);
        assertTrue(records.recordTimeView.attached);
        assertFalse(records.recordControlView.attached);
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
