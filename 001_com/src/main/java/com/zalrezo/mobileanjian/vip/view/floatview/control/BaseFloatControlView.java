/*
 * Base for the expanded floating control window. It places itself at
 * FloatPositionStore.resetPosition when shown and again after a configuration change if the store
 * has a location. After each touch release it records in the store's initialized flag whether it
 * sits past the screen's middle. BaseFloatRunOrRecordSmallView.foldToSide reads that flag to
 * choose which edge to fold to.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.control;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import app.lorrivik.FloatPositionStore;
import com.zalrezo.util.ScreenUtil;

/**
 * 悬浮控制脚本view
 */

public abstract class BaseFloatControlView extends BaseFloatDragView {

    public BaseFloatControlView(Context context) {
        super(context);
    }

    @Override
    public void onTouchDown(MotionEvent ev) {

    }

    @Override
    public void onTouchMove(MotionEvent ev) {

    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //设置默认悬浮窗控件位置
        Point resetPoint = FloatPositionStore.getInstance().resetPosition(getContext());
        // This writes the layoutParams field, which BaseFloat assigned to the same object as
        // params before calling setParams.
        layoutParams.x = resetPoint.x;
        layoutParams.y = resetPoint.y;
        updateFoldSide();
    }

    /**
     * 重置悬浮窗位置
     */
    public void restorePosition(Configuration newConfig) {
        // Without a stored location the window keeps its current position.
        if (FloatPositionStore.getInstance().location == null) return;
        Point resetPoint = FloatPositionStore.getInstance().resetPosition(getContext());
        layoutParams.x = resetPoint.x;
        layoutParams.y = resetPoint.y;
        if (attached) {
            updateLayout();
        }
    }

    /**
     * 根据 x 位置 判断是否需要隐藏悬浮控制器
     */
    private void updateFoldSide() {
        // 码轴宽
        int size = ScreenUtil.dp2px(getContext(), 85);
        //宽一半
        int halfScreenW = ScreenUtil.getScreenWidth(getContext()) / 2;
        // True when the right end of an 85 dp span from x reaches half the screen: on a 1080 px
        // screen with dp2px(85) = 255, any x from 285 up sets it.
        if ((layoutParams.x + size) >= halfScreenW) {
            //到达隐藏位置
            FloatPositionStore.getInstance().initialized = true;
        } else {
            FloatPositionStore.getInstance().initialized = false;
        }
    }

    @Override
    public void onTouchUp(MotionEvent ev) {
        updateFoldSide();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        restorePosition(newConfig);
        super.onConfigurationChanged(newConfig);
    }
}
