package dev.control.listener;

import com.zalrezo.mobileanjian.vip.view.floatview.dev.view.MotionPath;

/**
 * Callbacks from the path view after it draws a path and when drawing ends.
 */
public interface MotionDrawingListener {
    /**
     * 画完以后回调
     */
    void onPathDrawn(MotionPath path);

    /**
     * 绘制结束
     */
    void onDrawEnded();
}
