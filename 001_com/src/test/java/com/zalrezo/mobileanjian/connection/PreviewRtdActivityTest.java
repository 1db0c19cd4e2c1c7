package com.zalrezo.mobileanjian.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalrezo.mobileanjian.connection.activity.PreviewRtdActivity;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** The preview of a recorded script (.rtd page) titled with the script's name from its .prop. */
@RunWith(RobolectricTestRunner.class)
public class PreviewRtdActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheRecordingUnderItsScriptNameAndClosesOnRequest() throws Exception {
        File prop = new File(app.getCacheDir(), "demo.prop");
        FileUtils.writeStringToFile(prop, "{\"id\":\"5\",\"Name\":\"\u5237\u672c\"}", "GBK");
        File rtd = new File(app.getCacheDir(), "demo.rtd");
        FileUtils.writeStringToFile(rtd, "<html></html>", "UTF-8");
        Intent intent = new Intent(app, PreviewRtdActivity.class)
                .putExtra("extra_prop_file_path", prop.getAbsolutePath())
                .putExtra("extra_rtd_file_path", rtd.getAbsolutePath());

        PreviewRtdActivity activity = Robolectric.buildActivity(PreviewRtdActivity.class, intent).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.ui_toolbar);
        assertEquals("\u5237\u672c", toolbar.getTitle().toString());
        assertEquals("file://" + rtd.getAbsolutePath(), Shadows.shadowOf(activity.webView).getLastLoadedUrl());

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("destroy_rtd_preview_activity"));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
