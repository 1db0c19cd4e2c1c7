package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image in a circle (avatars and app icons).
 */
public class RoundImageView extends ImageView {

    private final Path clip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }

    private final android.graphics.Paint borderPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    /** Ring colour around the image; -1 draws no ring. */
    private int borderColor = -1;

    public void setBorder(String color) {
        setBorder(android.graphics.Color.parseColor(color));
    }

    public void setBorder(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (borderColor != -1) {
            float w = getWidth(), h = getHeight();
            float stroke = 2 * getResources().getDisplayMetrics().density;
            borderPaint.setStyle(android.graphics.Paint.Style.STROKE);
            borderPaint.setStrokeWidth(stroke);
            borderPaint.setColor(borderColor);
            canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - stroke / 2f, borderPaint);
        }
    }
}
