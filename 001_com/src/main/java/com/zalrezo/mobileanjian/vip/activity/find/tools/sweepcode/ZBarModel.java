package com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reads a QR code from a camera preview frame or an image file (with zxing) and hands the text
 * to an IZbarCallback: zbarCallback with the text, or error when no code is found. The work runs
 * off the main thread; the callback runs on the main thread.
 */
public class ZBarModel {

    public interface IZbarCallback {
        void zbarCallback(String result);

        void error();
    }

    private MultiFormatReader reader;

    public void create() {
        reader = new MultiFormatReader();
    }

    /**
     * Decodes one NV21 preview frame. The whole frame is scanned; the mask view only frames the
     * code on screen.
     */
    public void execute(final byte[] data, Camera camera, View maskView, final IZbarCallback callback) {
        final Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (Exception e) {
            callback.error();
            return;
        }
        final int width = size.width, height = size.height;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                deliver(decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)), callback);
            }
        });
    }

    /**
     * Decodes the image file at path.
     */
    public void processBitmapData(final String path, final IZbarCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    deliver(null, callback);
                    return;
                }
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                deliver(decode(new RGBLuminanceSource(w, h, pixels)), callback);
            }
        });
    }

    private String decode(LuminanceSource source) {
        try {
            if (reader == null) {
                create();
            }
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private static void deliver(final String text, final IZbarCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (text == null || text.isEmpty()) {
                    callback.error();
                } else {
                    callback.zbarCallback(text);
                }
            }
        });
    }
}
