/*
 * Draws recorded gestures as thick strokes, with a numbered dot at each path's start and, once it
 * has finished animating, at its end. addPath cancels any running animation, gives the new path a
 * fresh currentPath as its drawn path and a 1-based number, then appends it. animatePath runs a
 * ValueAnimator over the point indices and extends currentPath one point at a time, calling
 * invalidate after each. onDraw draws only the last five paths, with the newest in
 * activeLinePaint. The listener gets onPathDrawn when an animation starts and onDrawEnded when it
 * ends. lastStartTime and lastDuration carry timing from one path to the next to work out its
 * delay.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev.view;

import app.util2.ScreenUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import dev.control.listener.MotionDrawingListener;

import java.util.ArrayList;
import java.util.List;

public class MotionPathView extends View {

    public Paint linePaint;
    public Paint activeLinePaint;
    public Paint dotPaint;
    public Paint textPaint;
    /**
     * Paths are kept in the order they were added. Each one's index is its position here plus one.
     */
    public final List<MotionPath> motionPaths = new ArrayList<>();
    /**
     * Each new path gets a new Path object, and it is the one the animator extends.
     */
    public Path currentPath = new Path();
    public boolean drawing = false;

    public final int pathColor = Color.parseColor("#6684C1FF");


    public final static int STROKE_WIDTH_DP = 12;
    public final static int DOT_RADIUS_DP = 6;
    public final static int TEXT_SIZE_DP = 8;

    /**
     * Field initialisers run after super(context), so getContext() works here, and the sizes are
     * set before the constructor body calls initPaints.
     */
    public final float strokeWidth = ScreenUtils.dpToPx(getContext(), STROKE_WIDTH_DP);
    public final float dotRadius = ScreenUtils.dpToPx(getContext(), DOT_RADIUS_DP);
    public final float textSize = ScreenUtils.dpToPx(getContext(), TEXT_SIZE_DP);

    public MotionDrawingListener drawingListener;

    public ValueAnimator animator;

    /**
     * The start time and recorded duration of the previous animated path. clearPaths resets both,
     * so the next path gets the 100 ms default delay.
     */
    public long lastStartTime = 0;
    public long lastDuration = 0;

    /**
     * The last point index drawn by the animator, with -1 meaning none. It is reset when an
     * animation ends, so the next path starts again with moveTo.
     */
    public int lastIndex = -1;

    public MotionPathView(Context context) {
        super(context);
        initPaints();
    }


    public void clearPaths() {
        motionPaths.clear();
        lastStartTime = 0;
        lastDuration = 0;
    }


    private void animatePath(MotionPath motionPath) {
        // The first path gets 100 ms. After that, the delay is the time since the previous path
        // started, minus its recorded duration. For example, previous start 10000, duration 1500,
        // now 13000 gives 1500.
        long delay = 100;
        if (lastStartTime > 0) {
            delay = System.currentTimeMillis() - lastStartTime - lastDuration;
        }
        motionPath.setDelay(delay);
        lastStartTime = System.currentTimeMillis();
        lastDuration = motionPath.getDuration();

        // The animator moves from point 0 to the last index over the recorded duration plus 500
        // ms.
        animator = ValueAnimator.ofInt(0, motionPath.getLastIndex());
        animator.setDuration(motionPath.getAnimDuration());
        motionPath.setDraw(true);

        //根据index添加点
        animator.addUpdateListener(animation -> {
            int index = (int) animation.getAnimatedValue();

            // Several frames can report the same index. This check adds each point only once and
            // redraws only when the path grew.
            if (index != lastIndex) {
                Point point = motionPath.get(index);
                if (index == 0) {
                    currentPath.moveTo(point.x, point.y);
                } else {
                    currentPath.lineTo(point.x, point.y);
                }
                lastIndex = index;
                invalidate();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel, so a path interrupted by addPath is still
            // marked finished, and lastIndex is reset before the next path begins.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lastIndex = -1;
                motionPath.setDraw(false);
                invalidate();
                drawing = false;
                if (drawingListener != null) {
                    drawingListener.onDrawEnded();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (drawingListener != null) {
                    drawingListener.onPathDrawn(motionPath);
                }
            }

        });
        animator.start();
    }

    /**
     * 获取需要绘制的路径
     */
    public List<MotionPath> getDrawMotionPaths() {
        // Returns a subList view of the last five paths, or null when there are none. For example,
        // with 7 paths, startIndex is 2, so the paths numbered 3 to 7 are drawn.
        int size = motionPaths.size();
        if (size == 0) return null;
        int startIndex = 0;
        if (size >= 5) {
            startIndex = size - 5;
        }
        List<MotionPath> subList = motionPaths.subList(startIndex, size);
        return subList;
    }

    public List<MotionPath> getMotionPaths() {
        return motionPaths;
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawPaths(canvas);
    }

    public void setMotionDrawingListener(MotionDrawingListener drawingListener) {
        this.drawingListener = drawingListener;
    }

    /**
     * 绘制路径
     */
    private void drawPaths(Canvas canvas) {
        List<MotionPath> motionPaths = getDrawMotionPaths();
        if (motionPaths == null) return;
        int i = 1;
        for (MotionPath path : motionPaths) {
            //画点数字
            drawPoint(canvas, path.getStart(), path.getIndex());
            // While a path is animating its end point has not been reached yet, so only the start
            // dot is drawn.
            if (!path.isDraw()) {
                drawPoint(canvas, path.getEnd(), path.getIndex());
            }
            // Only the last path in the drawn window uses activeLinePaint. getPath returns the
            // currentPath set in addPath, so the stroke grows as the animation runs.
            canvas.drawPath(path.getPath(), i == motionPaths.size() ? activeLinePaint : linePaint);
            i++;
        }

    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setColor(pathColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(strokeWidth);

        activeLinePaint = new Paint();
        activeLinePaint.setAntiAlias(true);
        activeLinePaint.setDither(true);
        activeLinePaint.setColor(Color.parseColor("#b284C1FF"));
        activeLinePaint.setStyle(Paint.Style.STROKE);
        activeLinePaint.setStrokeJoin(Paint.Join.ROUND);
        activeLinePaint.setStrokeCap(Paint.Cap.ROUND);
        activeLinePaint.setStrokeWidth(strokeWidth);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);
        dotPaint.setColor(Color.parseColor("#84C1FF"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(dotRadius);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        setBackgroundColor(Color.TRANSPARENT);
    }

    public MotionPathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void drawPoint(Canvas canvas, Point point, int index) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Moves the baseline so the number is centred vertically on the dot. Font top is negative.
        // For example, top -20 and bottom 5 give y + 10 - 2.5, which truncates to y + 7.
        int dy = (int) (point.y - top / 2 - bottom / 2);
        canvas.drawCircle(point.x, point.y, dotRadius, dotPaint);
        canvas.drawText(String.valueOf(index), point.x, dy, textPaint);
    }

    public void addPath(MotionPath path) {
        // The earlier animation is cancelled first. Its end callback sets drawing to false, and
        // setting it back to true afterwards leaves it true for the new path.
        if (animator != null) {
            animator.cancel();
        }
        drawing = true;
        currentPath = new Path();
        path.setPath(currentPath);
        // The number is taken from the list size before the add, so the paths are numbered 1, 2, 3
        // and so on in the order they arrive.
        path.setIndex(motionPaths.size() + 1);
        motionPaths.add(path);
        animatePath(path);
    }


    public MotionPathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


}
