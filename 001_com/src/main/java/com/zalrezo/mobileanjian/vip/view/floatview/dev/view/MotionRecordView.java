/*
 * Records one finger stroke two ways: as a smoothed Path drawn on screen, and as a MotionPath of
 * integer points that goes to an OnDrawChangedListener. onTouch sends a down to startStroke, a
 * move to continueStroke and an up to finishStroke, then calls invalidate so onDraw repaints.
 * These steps share the Path and lastX/lastY. A down resets the path and begins a new MotionPath.
 * Each move adds a curve segment and records a point. An up adds the last point, calls tounchUp on
 * the MotionPath, passes it to the listener and clears the drawn path.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev.view;

import app.util2.ScreenUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import dev.control.listener.OnDrawChangedListener;

public class MotionRecordView extends AppCompatImageView implements View.OnTouchListener {
    public static final String TAG = "MotionRecordView";
    public final Paint paint;
    public final Path path;
    /**
     * Computed from the view's context while the view is constructed: 12 dp converted to pixels,
     * so the line width scales with screen density.
     */
    public final float strokeWidth = ScreenUtils.dpToPx(this.getContext(), STROKE_WIDTH_DP);
    public static final int STROKE_WIDTH_DP = 12;
    public int strokeColor = Color.BLACK;
    public int viewHeight;
    public int viewWidth;
    /**
     * Previous touch point, used as the control point of the next curve segment and as the end
     * point when the finger lifts.
     */
    public float lastX;
    public float lastY;
    public OnDrawChangedListener listener;
    /**
     * Null until the first ACTION_DOWN, so touchMove and touchUp record nothing before a stroke
     * has started.
     */
    public MotionPath motionPath;

    public MotionRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnTouchListener(this);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setColor(this.strokeColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.path = new Path();
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    private void finishStroke() {
        // The up event's own coordinates are not used; the path ends at the last move point,
        // because quadTo left it half a step behind.
        this.path.lineTo(this.lastX, this.lastY);

        this.touchUp(this.lastX, this.lastY);
        // touchUp runs before the reset so the listener still gets the finished track; after the
        // reset the following invalidate leaves the view empty.
        this.path.reset();

    }

    private void touchMove(float x, float y) {  // 触摸移动，记录移动点
        // Clamps points that slid above or left of the view to 0; the int cast then truncates, so
        // (-3.5, 20.7) is stored as (0, 20).
        if (x < 0) x = 0;
        if (y < 0) y = 0;
        System.out.println("setMotionPathTouchMove x:" + x + " y:" + y);
        if (this.motionPath != null) {
            this.motionPath.add(new Point((int) x, (int) y));
        }
    }

    private void touchUp(float x, float y) {   // 触摸抬起，记录抬起点并通知监听器
        System.out.println("setMotionPathTouchUp x:" + x + " y:" + y);
        // The clamp comes after the log line, so the log shows the raw coordinates while the
        // stored point is clamped.
        if (x < 0) x = 0;
        if (y < 0) y = 0;
        if (this.motionPath != null) {
            this.motionPath.add(new Point((int) x, (int) y));
            this.motionPath.tounchUp();
            if (this.listener != null) {
                this.listener.onPathChanged(this.motionPath);
            }
        }
    }

    private void continueStroke(float x, float y) {
        // The curve ends at the midpoint between the last and new points, with the last point as
        // control. For example, last (10,10) and new (20,30) give control (10,10) and end (15,20),
        // which rounds off corners between move events.
        path.quadTo(this.lastX, this.lastY, ((x + this.lastX) / 2), ((y + this.lastY) / 2));
        this.lastX = x;
        this.lastY = y;
        this.touchMove(this.lastX, this.lastY);
    }

    private void startStroke(float x, float y) {
        this.path.reset();
        this.path.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
        this.beginMotionPath(this.lastX, this.lastY);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The listener's onCleared runs after every repaint, so it fires on each invalidate during
        // a stroke as well as after finishStroke clears the path.
        canvas.drawPath(this.path, this.paint);
        if (this.listener != null) {
            this.listener.onCleared();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so the view fills the space its parent offers
        // and ignores the image's own size.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.startStroke(x, y);
                this.invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                this.continueStroke(x, y);
                this.invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.finishStroke();
                this.invalidate();
                break;
            }
        }
        // Consuming every event keeps the rest of the gesture, its moves and its up, coming to
        // this view.
        return true;
    }

    public void setOnDrawChangedListener(OnDrawChangedListener listener) {
        this.listener = listener;
    }

    public void setStrokeColor(int pColor) {
        this.strokeColor = pColor;
    }

    private void beginMotionPath(float x, float y) { // 开始记录新的轨迹，并加入按下点
        // Each down replaces the object, so a listener that kept the previous MotionPath still
        // holds that finished track.
        this.motionPath = new MotionPath();
        this.motionPath.touchDown();
        this.motionPath.add(new Point((int) x, (int) y));
    }
}
