package app.script.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlFuncRunView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.MqRunnerLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.lorrivik.FloatWindowManager;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;
import core.mq.engine.root.EngineCrash;
import core.mq.engine.root.EngineManager;
import core.mq.sdk.connection.BinaryMessage;

/**
 * Running a saved click script from the floating window: the script page sends it to the float
 * service, which opens the run panel; the panel's run button hands the script to the engine. The
 * engine process (libmqm) is not here: a stand-in connection takes the run command.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptRunFromFloatTest {

    @After
    public void disconnectTheEngine() {
        ScriptRunHelper.getInstance().stop();
        FloatWindowManager.getInstance().destroyAll();
        EngineManager.getInstance().onEngineCrashed(new EngineCrash("test over"));
        MqRunner.getInstance().release();
        // The no-root run environment switched the engine to the Lite runner: take it off the engine.
        EngineManager.getInstance().runners.remove(MqRunnerLite.getInstance());
    }

    @Test
    public void runButtonOfTheFloatSendsTheScriptToTheEngine_engineProcessNotHere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtil.putBoolean(app, "share_file_name", "key_float_open", true);
        File dir = new File(app.getFilesDir(), "Daily");
        dir.mkdirs();
        File prop = new File(dir, "daily(s1).prop");
        Files.write(prop.toPath(), "{\"id\":\"s1\",\"Name\":\"daily\",\"isFirst\":false}".getBytes("GBK"));
        ScriptTempInfo info = new ScriptTempInfo();
        info.setId("s1");
        info.setPropPath(prop.getPath());
        info.setCategoryPath(dir.getPath());
        info.setmScriptType(ScriptType.CLICK);
        shadowOf(app).clearStartedServices();
        ActivityNavigator.startFloatService(app);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ByteArrayOutputStream engineInput = new ByteArrayOutputStream();
        BinaryMessage connection = new BinaryMessage(engineInput);
        connection.options.directMode = true;
        EngineManager.getInstance().onEngineConnected(connection);
        engineInput.reset();

        ActivityNavigator.runScriptFromHome(app, info, MainActivity.class);
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertEquals("daily", ScriptManager.getInstance().getScript().getName());
        FloatControlFuncRunView menu = FloatWindowManager.getInstance().runManager.runControlView
                .findViewById(R.id.float_control_func_view);
        menu.topTv.performClick();

        List<Integer> sent = new ArrayList<>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(engineInput.toByteArray()));
        while (in.available() > 0) {
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            sent.add(Ipc.IpcMessage.parseFrom(body).getCmd());
        }
        assertTrue(sent.toString(), sent.contains(1));
    }
}
