package com.theartofdev.edmodo.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The cropper screen saves the chosen part of a picked image to the output file. */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    private Intent startIntent(Uri source, Uri output) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CropImage.activity(source).setMinCropWindowSize(32, 32).setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                .setOutputCompressQuality(100).setOutputUri(output).setGuidelines(CropImageView.Guidelines.ON)
                .start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void okSavesCropAndReturnsItsUri() throws Exception {
        File dir = Files.createTempDirectory("crop").toFile();
        File source = new File(dir, "in.png");
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(source);
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        File target = new File(dir, "out.png");

        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class,
                startIntent(Uri.fromFile(source), Uri.fromFile(target))).setup().get();
        activity.saveAndFinish();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CropImage.ActivityResult result = CropImage.getActivityResult(shadow.getResultIntent());
        assertEquals(Uri.fromFile(target), result.getUri());
        assertNull(result.getError());
        assertTrue(target.length() > 0);
    }

    @Test
    public void unreadableSourceReturnsTheErrorCode() throws Exception {
        File dir = Files.createTempDirectory("crop").toFile();
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class,
                startIntent(Uri.fromFile(new File(dir, "missing.png")), Uri.fromFile(new File(dir, "o.png")))).setup().get();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadow.getResultCode());
        assertNotNull(CropImage.getActivityResult(shadow.getResultIntent()).getError());
        assertTrue(activity.isFinishing());
    }
}
