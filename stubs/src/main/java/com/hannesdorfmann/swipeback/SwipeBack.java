/*
 * Replacement for the swipe-back library (no registry serves it): puts the activity's content in a
 * frame with the swipe-back view behind it; dragging the content from the left edge by more than a
 * third of its width finishes the activity, unless the listener says a child view takes the drag.
 */
package com.hannesdorfmann.swipeback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeBack extends FrameLayout {

    public interface OnInterceptMoveEventListener {
        boolean isViewDraggable(View v, int dx, int x, int y);
    }

    private final Activity activity;
    private View content;
    private OnInterceptMoveEventListener listener;
    private float downX;
    private boolean dragging;

    private SwipeBack(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static SwipeBack attach(Activity activity, Position position) {
        SwipeBack swipeBack = new SwipeBack(activity);
        activity.setContentView(swipeBack);
        return swipeBack;
    }

    public SwipeBack setContentView(int layoutId) {
        content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(content);
        return this;
    }

    public SwipeBack setSwipeBackContainerBackgroundColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public SwipeBack setSwipeBackView(int layoutId) {
        addView(LayoutInflater.from(getContext()).inflate(layoutId, this, false), 0);
        return this;
    }

    public SwipeBack setOnInterceptMoveEventListener(OnInterceptMoveEventListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && content != null) {
            int dx = (int) (ev.getX() - downX);
            dragging = dx > 0 && !childTakesDrag(content, dx, (int) ev.getX(), (int) ev.getY());
        }
        return dragging;
    }

    /** Asks the listener about the view under (x, y) and each of its descendants under it. */
    private boolean childTakesDrag(View v, int dx, int x, int y) {
        if (listener == null || x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y >= v.getBottom()) {
            return false;
        }
        if (listener.isViewDraggable(v, dx, x, y)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (childTakesDrag(g.getChildAt(i), dx, x - v.getLeft(), y - v.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) {
            return false;
        }
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationX(0);
                if (dx > getWidth() / 3f) {
                    activity.finish();
                }
                break;
        }
        return true;
    }
}
