/*
 * A small floating button that folds itself to a screen edge three seconds after it is attached or
 * released. Attaching shows the run icon and schedules MSG_AUTO_FOLD. A press restores the run
 * icon and clears folded, a drag cancels the pending fold, and a release schedules a new one.
 * foldToSide picks the edge from FloatPositionStore's initialized flag, and the folded state
 * changes how orientation changes move the window.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.control;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.zalrezo.mobileanjian.vip.R;

import app.lorrivik.FloatPositionStore;
import com.zalrezo.util.ScreenUtil;

public abstract class BaseFloatRunOrRecordSmallView extends BaseFloatSmallView {
    public static final int DEFAULT_MODE = 0;
    public static final int AUTO_FOLD_DELAY_MS = 3000;
    public static final int MSG_AUTO_FOLD = 1;
    public Handler foldHandler;
    public boolean folded;
    public boolean foldEnabled = true;

    public BaseFloatRunOrRecordSmallView(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The run icon replaces any folded logo each time the view is attached.
        iconView.setImageResource(R.drawable.btn_float_run);
        if (foldHandler == null) {
            foldHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    foldToSide(getContext(), layoutParams.x);
                }
            };
        }
        foldHandler.sendEmptyMessageDelayed(MSG_AUTO_FOLD, AUTO_FOLD_DELAY_MS);
    }

    /**
     * 折叠悬浮窗
     */
    public void foldToSide(Context context, float x) {
        if (!foldEnabled) {
            return;
        }
        System.out.println("flodSide ");
        int screenW = ScreenUtil.getScreenWidth(context);
        // A false flag puts the view at x = 0 with float_right_logo; true puts it at x = screen
        // width with float_logo.
        if (!FloatPositionStore.getInstance().initialized) {
            iconView.setImageResource(R.drawable.float_right_logo);
            layoutParams.x = 0;
        } else {

            layoutParams.x = screenW;
            iconView.setImageResource(R.drawable.float_logo);
        }
        updateLayout();
        folded = true;
    }

    @Override
    public void onTouchDown(MotionEvent ev) {
        super.onTouchDown(ev);
        iconView.setImageResource(R.drawable.btn_float_run);
        // Pressing unfolds the icon back to the run image.
        folded = false;
    }

    @Override
    public void onTouchUp(MotionEvent ev) {
        super.onTouchUp(ev);
        // The fold runs AUTO_FOLD_DELAY_MS after the finger lifts unless a later drag removes it.
        foldHandler.sendEmptyMessageDelayed(MSG_AUTO_FOLD, AUTO_FOLD_DELAY_MS);
    }

    @Override
    public void onTouchMove(MotionEvent ev) {
        super.onTouchMove(ev);
        // A drag cancels the pending fold.
        foldHandler.removeMessages(MSG_AUTO_FOLD);
    }

    @Override
    public void onHide() {
        super.onHide();

    }

    @Override
    public void initViewData() {
        super.initViewData();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the pending fold and the Handler dropped, the next attach creates a new Handler and
        // a fresh three-second fold.
        foldHandler.removeMessages(MSG_AUTO_FOLD);
        foldHandler = null;
    }

    /**
     * Overrides BaseFloatDragView's version without calling it, so this method never writes this
     * view's positions, folded or dragged, to FloatPositionStore.
     */
    @Override
    public void updateLayout() {
        if (windowManager != null && layoutParams != null && attached) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int screenH = ScreenUtil.getScreenHeight(getContext());
        int screenW = ScreenUtil.getScreenWidth(getContext());
        if (folded) {
            int mode = newConfig.orientation;
            if (lastOrientation != mode) {
                foldToSide(getContext(), layoutParams.x);
                // y keeps its relative height, scaled by new height over new width: after turning
                // to a 2340x1080 landscape, y = 600 becomes 276.
                layoutParams.y = (int) ((float) screenH * ((float) layoutParams.y / screenW));
                updateLayout();
            }
            // The folded path skips BaseFloatSmallView's handling, so lastOrientation is tracked
            // here instead.
            lastOrientation = mode;
        } else {
            // 保存上一次的数值
            super.onConfigurationChanged(newConfig);
        }
    }
}
