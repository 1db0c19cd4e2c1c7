/*
 * Replacement for the image cropper library's view (no registry serves it): shows a bitmap
 * fitted in the view with a crop rectangle that a finger moves (inside) or resizes (near a
 * corner), never below the minimum size; guidelines split it in thirds when ON. b is the result
 * type under the name the code uses.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** A crop result: the saved image, or the error that stopped it. */
    public static class b {

        private final Uri uri;
        private final Exception error;

        public b(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Paint shade = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF crop = new RectF();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON;
    private int minWidth = 32;
    private int minHeight = 32;
    private int corner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        shade.setColor(Color.argb(0x99, 0, 0, 0));
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        crop.setEmpty();
        requestLayout();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setMinCropResultSize(int width, int height) {
        minWidth = width;
        minHeight = height;
    }

    /** The part of the bitmap inside the crop rectangle. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.width() <= 0) {
            return null;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        Rect r = new Rect(Math.round((crop.left - imageRect.left) * scale), Math.round((crop.top - imageRect.top) * scale),
                Math.round((crop.right - imageRect.left) * scale), Math.round((crop.bottom - imageRect.top) * scale));
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        crop.set(imageRect);
        crop.inset(imageRect.width() / 8, imageRect.height() / 8);
    }

    private float minW() {
        return bitmap == null ? 0 : minWidth * imageRect.width() / bitmap.getWidth();
    }

    private float minH() {
        return bitmap == null ? 0 : minHeight * imageRect.height() / bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        if (crop.isEmpty()) {
            fit();
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, crop.top, shade);
        canvas.drawRect(imageRect.left, crop.bottom, imageRect.right, imageRect.bottom, shade);
        canvas.drawRect(imageRect.left, crop.top, crop.left, crop.bottom, shade);
        canvas.drawRect(crop.right, crop.top, imageRect.right, crop.bottom, shade);
        canvas.drawRect(crop, frame);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && corner != -1)) {
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3;
                float y = crop.top + crop.height() * i / 3;
                canvas.drawLine(x, crop.top, x, crop.bottom, frame);
                canvas.drawLine(crop.left, y, crop.right, y, frame);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = hitCorner(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (corner == 4) {
                    dx = Math.max(imageRect.left - crop.left, Math.min(imageRect.right - crop.right, dx));
                    dy = Math.max(imageRect.top - crop.top, Math.min(imageRect.bottom - crop.bottom, dy));
                    crop.offset(dx, dy);
                } else if (corner >= 0) {
                    if (corner == 0 || corner == 2) crop.left = clamp(crop.left + dx, imageRect.left, crop.right - minW());
                    else crop.right = clamp(crop.right + dx, crop.left + minW(), imageRect.right);
                    if (corner == 0 || corner == 1) crop.top = clamp(crop.top + dy, imageRect.top, crop.bottom - minH());
                    else crop.bottom = clamp(crop.bottom + dy, crop.top + minH(), imageRect.bottom);
                }
                invalidate();
                return true;
            default:
                corner = -1;
                invalidate();
                return true;
        }
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    /** 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, 4 inside, -1 elsewhere. */
    private int hitCorner(float x, float y) {
        float slop = 24 * getResources().getDisplayMetrics().density;
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.left, crop.bottom}, {crop.right, crop.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) < slop && Math.abs(y - corners[i][1]) < slop) {
                return i;
            }
        }
        return crop.contains(x, y) ? 4 : -1;
    }
}
