package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.ZBarModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

/** The share-code scan: a camera preview frame is read for the script code that it shows. */
@RunWith(RobolectricTestRunner.class)
public class ZBarModelTest {

    private static final int SIZE = 240;

    private final String[] result = new String[1];
    private final CountDownLatch done = new CountDownLatch(1);

    private final ZBarModel.IZbarCallback callback = new ZBarModel.IZbarCallback() {
        @Override
        public void zbarCallback(String text) {
            result[0] = text;
            done.countDown();
        }

        @Override
        public void error() {
            result[0] = "<error>";
            done.countDown();
        }
    };

    /** An NV21 frame: the luminance plane, then a neutral chroma plane. */
    private static byte[] frame(BitMatrix code) {
        byte[] data = new byte[SIZE * SIZE * 3 / 2];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                data[y * SIZE + x] = (byte) (code != null && code.get(x, y) ? 0 : 255);
            }
        }
        for (int i = SIZE * SIZE; i < data.length; i++) {
            data[i] = (byte) 128;
        }
        return data;
    }

    private String scan(byte[] data) throws Exception {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        ZBarModel model = new ZBarModel();
        model.create();
        model.execute(data, camera, null, callback);
        // decoded off the main thread, answered on it
        BackgroundWork.until(() -> done.getCount() == 0);
        return result[0];
    }

    @Test
    public void previewFrameWithAShareCodeGivesItsText() throws Exception {
        BitMatrix code = new QRCodeWriter().encode("AJ-SHARE-4711", BarcodeFormat.QR_CODE, SIZE, SIZE);
        assertEquals("AJ-SHARE-4711", scan(frame(code)));
    }

    @Test
    public void frameWithoutACodeReportsAnError() throws Exception {
        assertEquals("<error>", scan(frame(null)));
    }
}
