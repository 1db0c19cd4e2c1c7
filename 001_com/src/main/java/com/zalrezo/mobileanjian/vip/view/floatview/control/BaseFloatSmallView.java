/*
 * A small floating icon window. It fills itself from view_float_control_small, sends icon clicks
 * to the subclass's onClick, and places itself at FloatPositionStore.getSmallPoint when first
 * shown and whenever the orientation changes. It inherits dragging from BaseFloatDragView but
 * leaves the touch hooks empty for subclasses to extend.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.control;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.R;

import app.lorrivik.FloatPositionStore;
import com.zalrezo.util.ScreenUtil;

public abstract class BaseFloatSmallView extends BaseFloatDragView implements View.OnClickListener {
    /**
     * The field starts as portrait, so a first configuration change while already in landscape
     * counts as a rotation and moves the window.
     */
    public int lastOrientation = Configuration.ORIENTATION_PORTRAIT;
    public int screenWidth = ScreenUtil.getScreenWidth(getContext());
    public ImageView iconView;

    public BaseFloatSmallView(Context context) {
        super(context);
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
    }

    @Override
    public void setupListeners() {
        iconView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_float_control_small, this);
        iconView = findViewById(R.id.float_control_child_center_open_iv);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 保存上一次的数值
        int mode = newConfig.orientation;
        // Only a real orientation change moves the window; other configuration changes leave it
        // where it is.
        if (lastOrientation != mode) {
            Point point = FloatPositionStore.getInstance().getSmallPoint(getContext());
            layoutParams.x = point.x;
            layoutParams.y = point.y;
            // This calls BaseFloatDragView.updateLayout directly, skipping subclass overrides, so
            // the new point is also saved to FloatPositionStore unless this is a
            // FloatControlSamllFwRunView.
            super.updateLayout();
        }
        lastOrientation = mode;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTouchDown(MotionEvent ev) {

    }

    @Override
    public void onTouchMove(MotionEvent ev) {

    }

    @Override
    public void onTouchUp(MotionEvent ev) {

    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Point point = FloatPositionStore.getInstance().getSmallPoint(getContext());
        params.x = point.x;
        params.y = point.y;
    }

    @Override
    public void initViewData() {

    }
}
