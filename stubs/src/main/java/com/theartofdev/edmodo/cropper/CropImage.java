/*
 * Replacement for the image cropper library's entry points (no registry serves it): picks an
 * image with the system chooser, starts CropImageActivity with the crop settings and reads its
 * result. The short names (a, c, d, e, h) are the same calls under the names that part of the
 * code uses.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OUTPUT = "CROP_IMAGE_EXTRA_OUTPUT";
    static final String EXTRA_FORMAT = "CROP_IMAGE_EXTRA_FORMAT";
    static final String EXTRA_QUALITY = "CROP_IMAGE_EXTRA_QUALITY";
    static final String EXTRA_MIN_W = "CROP_IMAGE_EXTRA_MIN_W";
    static final String EXTRA_MIN_H = "CROP_IMAGE_EXTRA_MIN_H";
    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    public static class ActivityResult extends CropImageView.b {
        public ActivityResult(Uri uri, Exception error) {
            super(uri, error);
        }
    }

    public static void startPickImageActivity(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, null), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static void a(Activity activity) {
        startPickImageActivity(activity);
    }

    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data == null ? null : data.getData();
    }

    public static Uri a(Context context, Intent data) {
        return getPickImageResultUri(context, data);
    }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        String error = data.getStringExtra(EXTRA_ERROR);
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                error == null ? null : new Exception(error));
    }

    public static CropImageView.b a(Intent data) {
        return getActivityResult(data);
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityBuilder a(Uri uri) {
        return activity(uri);
    }

    public static final class ActivityBuilder {

        private final Intent extras = new Intent();

        ActivityBuilder(Uri source) {
            extras.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setMinCropWindowSize(int width, int height) {
            extras.putExtra(EXTRA_MIN_W, width).putExtra(EXTRA_MIN_H, height);
            return this;
        }

        public ActivityBuilder d(int width, int height) {
            return setMinCropWindowSize(width, height);
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) {
            extras.putExtra(EXTRA_FORMAT, format.name());
            return this;
        }

        public ActivityBuilder a(Bitmap.CompressFormat format) {
            return setOutputCompressFormat(format);
        }

        public ActivityBuilder setOutputCompressQuality(int quality) {
            extras.putExtra(EXTRA_QUALITY, quality);
            return this;
        }

        public ActivityBuilder h(int quality) {
            return setOutputCompressQuality(quality);
        }

        public ActivityBuilder setOutputUri(Uri uri) {
            extras.putExtra(EXTRA_OUTPUT, uri);
            return this;
        }

        public ActivityBuilder a(Uri uri) {
            return setOutputUri(uri);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            extras.putExtra(EXTRA_GUIDELINES, guidelines.name());
            return this;
        }

        public ActivityBuilder a(CropImageView.Guidelines guidelines) {
            return setGuidelines(guidelines);
        }

        public ActivityBuilder setAutoZoomEnabled(boolean enabled) {
            return this;
        }

        public ActivityBuilder c(boolean enabled) {
            return setAutoZoomEnabled(enabled);
        }

        public ActivityBuilder setMultiTouchEnabled(boolean enabled) {
            return this;
        }

        public ActivityBuilder e(boolean enabled) {
            return setMultiTouchEnabled(enabled);
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class).putExtras(extras);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void a(Activity activity) {
            start(activity);
        }
    }
}
