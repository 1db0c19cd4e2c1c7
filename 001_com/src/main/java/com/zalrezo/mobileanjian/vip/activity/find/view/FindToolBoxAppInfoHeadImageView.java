/*
 * Image view that draws its bitmap scaled to a height of one third of the screen width. It resizes
 * itself so its width keeps the bitmap's aspect ratio. onDraw works out the target size, updates
 * the layout params when they differ, then draws a newly scaled copy at the top-left corner. The
 * drawable must be a BitmapDrawable. Any exception is caught and printed, and nothing is drawn for
 * that frame.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util2.ScreenUtils;

/**
 * 工具盒子 应用详情页 ImageView
 */
public class FindToolBoxAppInfoHeadImageView extends ImageView {

    public FindToolBoxAppInfoHeadImageView(Context context) {
        this(context, null);
    }

    public FindToolBoxAppInfoHeadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindToolBoxAppInfoHeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 修改图片大小
     * @param tempBitmap
     * @param newHeight
     * @return
     */
    private Bitmap scaleBitmap(BitmapDrawable tempBitmap, float newHeight) {
        // Both axes are scaled by newHeight over the intrinsic height, which keeps the aspect
        // ratio. For example, an intrinsic height of 400 scaled to 360 uses a factor of 0.9.
        int width = tempBitmap.getIntrinsicWidth();
        int height = tempBitmap.getIntrinsicHeight();
        Bitmap bitmap = tempBitmap.getBitmap();
        Matrix matrix = new Matrix();
        float scale = newHeight / height;
        matrix.postScale(scale, scale);
        Bitmap imgReturn = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        return imgReturn;
    }

    /**
     * 修改图片大小
     * @param canvas
     */
    @SuppressLint("NewApi")
    @Override
    public void onDraw(Canvas canvas) {
        try {
            Drawable drawable = getDrawable();
            if (null != drawable) {
                int width = ScreenUtils.getScreenSize(getContext()).x;
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                int h = bitmap.getHeight();
                int w = bitmap.getWidth();
                // Example: a screen width of 1080 gives a target height of 360. For a 1200 by 600
                // bitmap, heightScale is 600 / 360 ≈ 1.667, so the target width, stored back into
                // maxHeight, is 1200 / 1.667 = 720.
                int maxHeight = width / 3;
                float heightScale = h / (maxHeight * 1.0f);
                maxHeight = (int) (w / heightScale);
                // Layout params must already exist. Otherwise the null is caught below and nothing
                // is drawn. A changed size is set with a layout request, so the view takes the
                // drawn bitmap's size in the next layout.
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params.width != maxHeight || params.height != width / 3) {
                    params.width = maxHeight;
                    params.height = width / 3;
                    setLayoutParams(params);
                }
                // A new scaled bitmap is created on every draw. super.onDraw is not called, so the
                // ImageView's own scale type and image matrix have no effect.
                Bitmap bitmapNew = scaleBitmap((BitmapDrawable) drawable, width / 3);
                canvas.drawBitmap(bitmapNew, 0, 0, new Paint());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
