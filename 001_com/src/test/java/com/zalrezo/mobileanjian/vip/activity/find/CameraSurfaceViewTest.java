package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.CameraSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.find.tools.camera.CameraManager;

/**
 * The scan screens hold the camera only while their preview surface exists, and preview only into
 * a surface (none is drawn here).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSurfaceViewTest {

    @Test
    public void cameraIsHeldWhileTheSurfaceLivesAndPreviewsOnlyIntoASurface() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraSurfaceView preview = new CameraSurfaceView(activity);
        SurfaceHolder holder = preview.getHolder();

        preview.surfaceCreated(holder);
        Camera camera = CameraManager.getInstance().camera;
        preview.surfaceChanged(holder, 0, 720, 1280);
        assertFalse(shadowOf(camera).isPreviewing());

        preview.surfaceDestroyed(holder);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(CameraManager.getInstance().camera);
    }
}
