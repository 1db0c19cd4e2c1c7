/*
 * Shows the launcher icon centred under the finger while the view is pressed, and a cleared canvas
 * otherwise, and forwards each down, move and up event to an optional TouchCallback. onTouchEvent
 * sends the three actions to handlers that update touchX/touchY and the touching flag, call
 * invalidate, and then notify the callback. onDraw reads that shared state and either draws the
 * bitmap into a rectangle recomputed around the touch point or clears the canvas.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalrezo.mobileanjian.vip.R;

public class TouchImageView extends View {

    // 触摸点
    public int touchX, touchY;

    // 按下状态
    public boolean touching = false;

    // 图片宽高的一半
    public int halfWidth, halfHeight;

    // 输入图
    public Bitmap bitmap;
    // 源矩形
    public Rect srcRect;
    // 目标矩形
    public Rect dstRect;
    // 触摸回调
    public TouchCallback touchCallback;

    public TouchImageView(Context context) {
        super(context);
        init();
    }

    public TouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor calls init, so bitmap, srcRect and the half sizes are ready before the
        // first draw.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Integer division: a width of 75 gives 37, so the target rectangle is 74 wide and the
        // image is scaled slightly.
        halfWidth = bitmap.getWidth() / 2;
        halfHeight = bitmap.getHeight() / 2;
        // Touch is still (0,0) here, so this first rectangle is centred on the view's top-left
        // corner; getDstRect recomputes it before each draw.
        dstRect = new Rect(touchX - halfWidth, touchY - halfHeight, touchX + halfWidth, touchY + halfHeight);
    }

    private void onTouchDown(MotionEvent event) {
        touching = true;

        touchX = (int) event.getX();
        touchY = (int) event.getY();

        // The redraw is requested before the callback runs, so the callback sees touchX/touchY
        // already updated.
        invalidate();

        if (touchCallback != null) {
            touchCallback.onTouchDown(this, event);
        }
    }

    private void onTouchMove(MotionEvent event) {
        touchX = (int) event.getX();
        touchY = (int) event.getY();

        invalidate();

        if (touchCallback != null) {
            touchCallback.onTouchMove(this, event);
        }
    }

    private void onTouchUp(MotionEvent event) {
        // Coordinates keep the last move position; only the flag changes, so the next onDraw
        // clears the canvas.
        touching = false;

        invalidate();

        if (touchCallback != null) {
            touchCallback.onTouchUp(this, event);
        }
    }

    private Rect getDstRect() {
        if (dstRect == null) {
            dstRect = new Rect(touchX - halfWidth, touchY - halfHeight, touchX + halfWidth, touchY + halfHeight);
        }
        // Reuses one Rect on every draw. With touch (100,200) and a 96x96 bitmap (half 48), the
        // rectangle is (52,152)-(148,248).
        dstRect.set(touchX - halfWidth, touchY - halfHeight, touchX + halfWidth, touchY + halfHeight);
        return dstRect;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (touching) {
            drawBitmap(canvas);
        } else {
            drawBlank(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:  // 手指按下事件
            {
                onTouchDown(event);
                break;
            }
            case MotionEvent.ACTION_MOVE:  // 手指移动事件
            {
                onTouchMove(event);
                break;
            }
            case MotionEvent.ACTION_UP:   // 手指抬起事件
                onTouchUp(event);
                break;
        }
        // Returning true keeps the later move and up events of the gesture coming to this view.
        return true;
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    private void drawBitmap(Canvas canvas) {
        if (bitmap != null) {
            // Passing a null Paint draws the bitmap with default settings.
            canvas.drawBitmap(bitmap, srcRect, getDstRect(), null);
        }
    }

    private void drawBlank(Canvas canvas) {
        // CLEAR mode sets the canvas pixels to transparent, so the icon disappears once the finger
        // lifts.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    /**
     * Each method gets this view and the raw event after the view has updated its own touch state.
     */
    public interface TouchCallback {
        void onTouchDown(View view, MotionEvent event);

        void onTouchMove(View view, MotionEvent event);

        void onTouchUp(View view, MotionEvent event);
    }
}
