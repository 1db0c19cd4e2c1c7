package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;

import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.CameraSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zalrezo.mobileanjian.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

import app.find.ad.presenter.SweepCodePresenter;
import app.find.tools.camera.CameraManager;

/**
 * Import a shared script by scanning its code: the scan screen opens the camera once its surface
 * exists and hands every preview frame to the decoding presenter. No camera surface is drawn here,
 * so the test makes the surface calls itself; it stops at the decoder (device camera boundary).
 */
@RunWith(AppTestRunner.class)
public class SweepCodeScanTest {

    @Test
    public void scanScreenPreviewsTheCameraAndPassesFramesToTheDecoderUpToTheDeviceSurface() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SweepCodeActivity.class);
        final SweepCodeActivity screen = Robolectric.buildActivity(SweepCodeActivity.class, intent).setup().get();
        final List<byte[]> frames = new ArrayList<>();
        screen.presenter = new SweepCodePresenter(screen) {
            @Override
            public void scan(byte[] data, Camera camera, View reticle) {
                frames.add(data);
            }
        };

        CameraSurfaceView preview = (CameraSurfaceView) screen.cameraContainer.getChildAt(0);
        SurfaceHolder holder = preview.getHolder();
        preview.surfaceCreated(holder);
        // What the view does once its surface exists (surfaceChanged): no surface is drawn here.
        CameraManager.getInstance().startPreview(holder);
        Camera camera = CameraManager.getInstance().camera;
        assertTrue(shadowOf(camera).isPreviewing());

        byte[] frame = new byte[]{1, 2, 3};
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals(1, frames.size());
        assertSame(frame, frames.get(0));
        preview.surfaceDestroyed(holder);
    }
}
