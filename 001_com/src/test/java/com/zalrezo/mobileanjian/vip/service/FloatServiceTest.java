package com.zalrezo.mobileanjian.vip.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.gallelia.moduleva.core.ft.IntentToAssistService;
import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mq.sdk.MqRunnerLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lorrivik.FloatWindowManager;
import app.script.helper.ScriptManager;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;
import core.mq.engine.root.EngineCrash;
import core.mq.engine.root.EngineManager;
import core.mq.sdk.connection.BinaryMessage;

/** The floating-window service, started with the intents ActivityNavigator sends. */
@RunWith(RobolectricTestRunner.class)
public class FloatServiceTest {

    /** Takes the intent the app just sent and runs the service with it. */
    private ServiceController<FloatService> startSent(Application app) {
        Intent sent = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(FloatService.class, sent).create().startCommand(0, 1);
    }

    /** Closes this test's floats as the next screen of the app does, while its windows are here. */
    @After
    public void closeTheFloats() {
        FloatWindowManager.getInstance().destroyAll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startRunsInTheForegroundAndSetsTheLaunchMode() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtil.putBoolean(app, "share_file_name", "key_float_open", true);
        ScriptTempInfo info = new ScriptTempInfo();
        info.setmScriptType(ScriptType.RECORD);
        info.setCategoryPath(app.getFilesDir().getPath());
        shadowOf(app).clearStartedServices();

        ActivityNavigator.runScriptFromHome(app, info, MainActivity.class);
        FloatService service = startSent(app).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(1, FloatService.launchMode);

        ActivityNavigator.runNewScriptInPackage(app, ScriptType.RECORD, app.getFilesDir().getPath(),
                "com.example.game", MainActivity.class);
        startSent(app);
        assertEquals(0, FloatService.launchMode);
        assertNotNull(FloatWindowManager.getInstance().recordManager.recordControlView);
    }

    @Test
    public void stopFlagStopsTheService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloatService.class)
                .putExtra(FloatService.EXTRA_SERVICE_FLAG, FloatService.FLAG_STOP);
        FloatService service = Robolectric.buildService(FloatService.class, intent).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void sandboxCommandsReachTheEngineAndTheScriptManager_engineNotHere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        ActivityNavigator.startFloatService(app);
        FloatService service = startSent(app).get();
        ByteArrayOutputStream engineInput = new ByteArrayOutputStream();
        BinaryMessage engine = new BinaryMessage(engineInput);
        engine.options.directMode = true;
        EngineManager.getInstance().onEngineConnected(engine);
        try {
            engineInput.reset();
            IntentToAssistService.toScriptServiceForKey(app, IntentToAssistService.RUN_VA_SCRIPT);
            startSent(app);
            assertEquals(0, engineInput.size());
            // The display sizes the sandbox saved become the engine's picture crop.
            SPUtils.getInstance("nrzs_comm_file").put("NRZS_DISX", 720);
            SPUtils.getInstance("nrzs_comm_file").put("NRZS_DISY", 1280);
            IntentToAssistService.toSSUptDis(app, 7, IntentToAssistService.ENGIN_DIS);
            startSent(app);
            assertEquals("[0, 0, 1280, 720]", Arrays.toString(MqRunnerLite.getInstance().imageCrop));
            IntentToAssistService.toScriptServicePKGForPxkj(app, "com.example.game", 3, IntentToAssistService.PXKJ_REQUEST_PKG_USERID);
            startSent(app);
            assertEquals("com.example.game", ScriptManager.getInstance().getCurrentId());
            assertFalse(shadowOf(service).isStoppedBySelf());
        } finally {
            ScriptManager.getInstance().setCurrentId(null);
            MqRunnerLite.getInstance().imageCrop = null;
            SPUtils.getInstance("nrzs_comm_file").clear();
            EngineManager.getInstance().onEngineCrashed(new EngineCrash("test over"));
        }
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
