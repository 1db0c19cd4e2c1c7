package com.zalrezo.mobileanjian.vip.activity.find.receive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.cache.state.PathState;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;

/**
 * Run an .mqe script handed over by broadcast, as the download helper sends it when a script
 * download ends: the receiver unpacks the package and runs its script through the float service.
 */
@RunWith(RobolectricTestRunner.class)
public class MqeScriptReceiveTest {

    @Test
    public void downloadedMqeIsUnpackedAndItsScriptRunInTheFloatService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtil.putBoolean(app, "share_file_name", "key_float_open", true);
        File mqe = new File(app.getCacheDir(), "farm.mqe");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(mqe))) {
            zip.putNextEntry(new ZipEntry("Farm(7).prop"));
            zip.write("{\"Name\":\"Farm\",\"id\":\"7\"}".getBytes(Charset.forName("GBK")));
            zip.putNextEntry(new ZipEntry("Farm(7).mq"));
            zip.write(new byte[]{1});
        }
        String url = "http://download.example/farm.mqe";
        PathState.getInstance().setPath(url);
        PathState.getInstance().setFlag(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(app).clearStartedServices();

        ActivityNavigator.sendMqeScriptBroadcast(mqe.getPath(), url);
        ShadowLooper.idleMainLooper();

        Intent run = shadowOf(app).getNextStartedService();
        ScriptTempInfo info = (ScriptTempInfo) run.getSerializableExtra(ScriptTempInfo.class.getName());
        assertEquals("7", info.getId());
        assertEquals(4, run.getIntExtra("key_service_flag", 0));
    }
}
