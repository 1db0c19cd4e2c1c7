/*
 * Base for overlay windows the user can drag. dispatchTouchEvent records where the finger pressed
 * inside the view and its raw screen position, with the status-bar height removed in portrait.
 * Once a move goes more than 25 px from the press, it moves the window so the finger keeps the
 * same spot in the view. onInterceptTouchEvent takes the gesture from child views past the same
 * threshold, so plain taps still reach them. Each position update is saved to FloatPositionStore
 * except for FloatPointItemDrag and FloatControlSamllFwRunView.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.control;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatPointItemDrag;
import com.zalrezo.mobileanjian.vip.view.floatview.view.FloatControlSamllFwRunView;

import app.script.listener.TouchEventListener;
import app.lorrivik.FloatPositionStore;
import app.util2.AndroidUtils2;

public abstract class BaseFloatDragView extends BaseFloat implements TouchEventListener {
    /**
     * Cached height; 0 means it has not been fetched yet.
     */
    public float statusBarHeight;
    public boolean dragging;
    public float touchX, touchY;
    public float offsetX, offsetY;
    public float downRawX, downRawY;
    public boolean dragEnabled = true;

    public BaseFloatDragView(Context context) {
        super(context);
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        // These two types move without changing the stored position that the other floating views
        // use.
        if(!(this instanceof FloatPointItemDrag) && !(this instanceof FloatControlSamllFwRunView)) {
            FloatPositionStore.getInstance().setPosition(getContext(), layoutParams.x, layoutParams.y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = getRawXOf(getContext(), ev);
                downRawY = getAdjustedRawY(getContext(), ev);
                break;

            case MotionEvent.ACTION_MOVE:
                // touchX and touchY are already current here, because the dispatchTouchEvent
                // override updates them before its super call reaches this check.
                if (Math.abs(touchX - downRawX) > 25 || Math.abs(touchY - downRawY) > 25) {
                    // if move distance exceed default, start drag
                    dragging = true;
                    // Returning true cancels the child's gesture and sends the rest of the events
                    // to this view.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private float getRawXOf(Context context, MotionEvent ev) {
        return ev.getRawX();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!dragEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The finger's offset inside the view is subtracted on every move, so the window's
                // corner does not jump to the finger.
                offsetY = ev.getY();
                offsetX = ev.getX();
                touchX = getRawXOf(getContext(), ev);
                touchY = getAdjustedRawY(getContext(), ev);
                onTouchDown(ev);
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                touchX = getRawXOf(getContext(), ev);
                touchY = getAdjustedRawY(getContext(), ev);
                // Moves also happen when the threshold is passed without interception, such as a
                // press that landed on this view rather than a child.
                if (dragging || Math.abs(touchX - downRawX) > 25 || Math.abs(touchY - downRawY) > 25) {
                    // While dragging, onTouchMove follows every position update.
                    applyDragPosition();
                    onTouchMove(ev);
                }
            }
            break;

            case MotionEvent.ACTION_UP: {
                dragging = false;
                touchX = getRawXOf(getContext(), ev);
                touchY = getAdjustedRawY(getContext(), ev);
                onTouchUp(ev);
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private float getAdjustedRawY(Context context, MotionEvent ev) {
        return adjustY(context, ev.getRawY());
    }

    private void applyDragPosition() {
        // Any exception, including a null layoutParams before onShow, is ignored and the window
        // stays where it was. Example: pressed at (40, 30) inside the view, finger now at raw
        // (500, 830) in portrait with a 60 px status bar, so touchY is 770, x = 460 and y = 740.
        try {
            layoutParams.x = (int) (touchX - offsetX);
            layoutParams.y = (int) (touchY - offsetY);
            updateLayout();
        } catch (Exception e) {
            // nothing
        }
    }

    public float adjustY(Context context, float y) {
        //减去状态栏的高度
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return y;
        } else {
            // The status-bar height is fetched on the first portrait call only; landscape returns
            // the raw y unchanged above.
            if (statusBarHeight == 0) {
                statusBarHeight = AndroidUtils2.getStatusBarHeight(context);
            }
            return y - statusBarHeight;
        }

    }

}
