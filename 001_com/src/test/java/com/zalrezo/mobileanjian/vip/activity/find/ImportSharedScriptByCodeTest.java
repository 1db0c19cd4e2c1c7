package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;

import com.android.volley.Request;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zalrezo.mobileanjian.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.http.VolleyHttpManager;

/**
 * Import a shared script by its code: the code typed on the scan screen is upper-cased and sent to
 * the share server (not here; its answers come encrypted), which would answer with the script.
 */
@RunWith(AppTestRunner.class)
public class ImportSharedScriptByCodeTest {

    @After
    public void forgetServer() {
        VolleyHttpManager.getInstance().requestQueue = null;
    }

    @Test
    public void typedShareCodeIsSentToTheShareServer_serverNotHere() {
        final List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        SweepCodeActivity screen = Robolectric.buildActivity(SweepCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SweepCodeActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        ((EditText) screen.findViewById(R.id.edit_scan)).setText(" a123 ");
        screen.findViewById(R.id.iv_search).performClick();
        Request<?> detail = null;
        for (Request<?> request : sent) {
            if (request.getUrl().contains("UserShareScriptDetail")) {
                detail = request;
            }
        }
        assertNotNull(detail);
    }
}
