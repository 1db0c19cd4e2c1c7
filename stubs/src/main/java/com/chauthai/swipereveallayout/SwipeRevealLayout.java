/*
 * Replacement for the swipe-reveal layout library (no registry serves it): the last child is the
 * main view, laid over the first (the secondary view); dragging the main view left reveals the
 * secondary view up to its width, and letting go settles it open or closed.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float startOffset;
    private boolean dragging;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (main == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = main.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(ev.getX() - downX) > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (main == null) {
            return super.onTouchEvent(ev);
        }
        int max = revealWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = main.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = Math.max(-max, Math.min(0, startOffset + ev.getX() - downX));
                main.setTranslationX(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = main.getTranslationX() < -max / 2f;
                main.animate().translationX(open ? -max : 0).start();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Whether the secondary view is revealed (the main view slid left). */
    boolean isOpened() {
        View main = mainView();
        return main != null && main.getTranslationX() < 0;
    }

    /** Slides the main view back over the secondary view. */
    void close() {
        View main = mainView();
        if (main != null) {
            main.animate().cancel();
            main.setTranslationX(0);
        }
    }

    /** Reveals the secondary view; before layout its width is read once it is known. */
    void open() {
        post(() -> {
            View main = mainView();
            if (main != null) {
                main.setTranslationX(-revealWidth());
            }
        });
    }
}
