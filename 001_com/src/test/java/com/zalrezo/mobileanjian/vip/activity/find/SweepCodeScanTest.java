package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.CameraSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zalrezo.mobileanjian.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.find.ad.presenter.SweepCodePresenter;
import app.find.tools.camera.CameraManager;

/**
 * Import a shared script by scanning its code: the scan screen opens the camera once its surface
 * exists and hands every preview frame to the decoding presenter. No camera surface is drawn here,
 * so the test makes the surface calls itself; it stops at the decoder (device camera boundary). A
 * photo picked from the gallery is decoded off the main thread; without a code the screen says so.
 */
@RunWith(AppTestRunner.class)
public class SweepCodeScanTest {

    private static SweepCodeActivity openScanScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SweepCodeActivity.class);
        return Robolectric.buildActivity(SweepCodeActivity.class, intent).setup().get();
    }

    /** The gallery's media store: answers the picked image's file path. */
    static class Gallery extends ContentProvider {
        final String path;

        Gallery(String path) {
            this.path = path;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedPhotoWithoutACodeSaysNoCodeFound() throws Exception {
        SweepCodeActivity screen = openScanScreen();
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(photo.getPath()));

        screen.findViewById(R.id.iv_pick_picture).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        // the decoder works off the main thread and hands its answer to it
        BackgroundWork.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未发现二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanScreenPreviewsTheCameraAndPassesFramesToTheDecoderUpToTheDeviceSurface() {
        final SweepCodeActivity screen = openScanScreen();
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
