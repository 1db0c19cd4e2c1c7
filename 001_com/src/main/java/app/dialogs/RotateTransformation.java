/*
 * A Glide bitmap transformation that rotates each image by the fixed angle given at construction.
 */
package app.dialogs;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;


public class RotateTransformation extends BitmapTransformation {
 
    public float degrees;
 
    public RotateTransformation( float degrees) {
        this.degrees = degrees;
    }
 
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
 
        matrix.postRotate(degrees);
 
        // Builds a new bitmap from the whole source with filtering, without using outWidth,
        // outHeight or the pool. For example, a 90-degree turn of a 100x50 image yields a 50x100
        // image.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }
 
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
