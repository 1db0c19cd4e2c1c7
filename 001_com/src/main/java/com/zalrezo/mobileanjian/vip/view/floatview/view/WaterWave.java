/*
 * Draws red circle outlines that grow and fade out at given points. addRipple queues a Ripple with
 * its own Paint and may start a Handler loop. Each loop message grows and fades every ripple, then
 * redraws, and reposts itself every 50 ms while ripples remain. The ripple list and the animating
 * flag are shared by addRipple, the handler and onDraw, which paints each ripple as a circle.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WaterWave extends View {
    public static final int COLOR_WHITE = 0xffffffff;
    private static final int MAX_ALPHA = 255;
    private List<Ripple> ripples = Collections.synchronizedList(new ArrayList());
    private boolean animating = true;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    updateRipples();
                    postInvalidate();
                    // The loop ends once updateRipples has removed every ripple, and the next
                    // addRipple restarts it.
                    if (ripples != null && ripples.size() > 0) {
                        handler.sendEmptyMessageDelayed(0, 50);
                    }
                    break;
            }
        }
    };

    /**
     * 每次定时刷新时更新所有波纹
     */
    private void updateRipples() {
        for (int i = 0; i < ripples.size(); i++) {
            Ripple rippple = ripples.get(i);
            // The first update clears animating, so after that a ripple whose alpha has reached
            // zero is removed. The i-- keeps the index on the element that shifted into the
            // removed slot.
            if (!animating && rippple.alpha == 0) {
                ripples.remove(i--);
                rippple.paint = null;
            } else {
                if (animating) {
                    animating = false;
                }
                // Example: after 10 ticks a ripple has radius 150, stroke 37.5 and alpha 155.
                // Alpha is clamped to 0 on tick 26, and the ripple is removed on the next tick.
                rippple.radius += 15;
                rippple.alpha -= 10;
                if (rippple.alpha < 0) {
                    rippple.alpha = 0;
                }
                rippple.strokeWidth = (rippple.radius / 4);
                rippple.paint.setAlpha(rippple.alpha);
                rippple.paint.setStrokeWidth(rippple.strokeWidth);
            }
        }
    }

    public WaterWave(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置画笔
     */
    private Paint createPaint(int alpha, float strokeWidth) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(alpha);
        paint.setColor(Color.RED);
        return paint;
    }

    /**
     * 开启动画
     */
    public void addRipple(int centerX, int centerY) {
        Ripple ripple = new Ripple();
        ripple.radius = 0;
        ripple.alpha = MAX_ALPHA;
        ripple.strokeWidth = ripple.radius / 4;
        ripple.centerX = centerX;
        ripple.centerY = centerY;
        ripple.paint = createPaint(MAX_ALPHA, ripple.strokeWidth);
        // A ripple added to a non-empty list after the first tick leaves animating false. No extra
        // message is sent, and the running loop picks the ripple up.
        if (ripples.size() == 0) {
            animating = true;
        }
        ripples.add(ripple);
        postInvalidate();
        if (animating) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < ripples.size(); i++) {
            Ripple ripple = ripples.get(i);
            canvas.drawCircle(ripple.centerX, ripple.centerY, ripple.radius, ripple.paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Mutable state of one ripple, advanced by updateRipples and drawn by onDraw.
     */
    public class Ripple {
        public int id;
        public float radius;
        public int alpha;
        public int duration;
        public float strokeWidth;
        public int centerX;
        public int centerY;
        public Paint paint;
    }
}
