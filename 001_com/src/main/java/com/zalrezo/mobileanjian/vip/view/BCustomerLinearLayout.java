/*
 * Linear layout that detects horizontal swipes and reports them to an optional listener.
 * onInterceptTouchEvent records where the finger went down and takes the gesture from child views
 * once it moves sideways by at least the touch slop. The layout also listens to its own touches
 * and, on release, compares the distance travelled with the paging slop to pick left or right.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class BCustomerLinearLayout extends LinearLayout implements View.OnTouchListener {
    public static final String TAG = "CustomerLinearLayout";
    /**
     * X of the last ACTION_DOWN seen by onInterceptTouchEvent; onTouch measures the swipe from it.
     */
    public float downX;
    public boolean isMoving;

    public BCustomerLinearLayout(Context context) {
        this(context, null);
    }

    public BCustomerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCustomerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOnTouchListener(this);
        // Being long-clickable makes the default onTouchEvent consume ACTION_DOWN, so the rest of
        // the gesture, including ACTION_UP, keeps reaching this view.
        this.setLongClickable(true);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                isMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts; vertical movement never causes interception, so
                // children that scroll vertically keep their events.
                if (Math.abs(downX - ev.getX()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    isMoving = true;
                } else {
                    isMoving = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                isMoving = false;
                break;
        }
        return isMoving;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                // dx is down x minus up x, so a finger moving right gives a negative dx. With a
                // paging slop of 16 px, down at 100 and up at 150 gives -50 and calls onSwipeLeft.
                float dx = downX - event.getX();
                String s = "dx:" + dx;
                if (dx < -ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()) {
                    if (gestureListener != null) {
                        gestureListener.onSwipeLeft();
                    }
                    // A swipe is consumed even when no listener is set; distances within the slop
                    // fall through to the default handling below.
                    return true;
                } else if (dx > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()) {
                    if (gestureListener != null) {
                        gestureListener.onSwipeRight();
                    }
                    return true;
                }
        }
        return super.onTouchEvent(event);
    }

    public void setOnGestureChangeListener(OnGestureChangeListener onGestureChangeListener) {
        gestureListener = onGestureChangeListener;
    }

    /**
     * Null until setOnGestureChangeListener is called; both calls to it are null-checked.
     */
    public OnGestureChangeListener gestureListener;

    public interface OnGestureChangeListener {
        void onSwipeLeft();

        void onSwipeRight();
    }
}
