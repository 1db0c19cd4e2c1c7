package dev.control.listener;

import com.zalrezo.mobileanjian.vip.view.floatview.dev.view.MotionPath;

/**
 * Callbacks from the record view as the user draws or clears a path.
 */
public interface OnDrawChangedListener {
    /**
     * 路径变化
     */
    void onPathChanged(MotionPath path);

    /**
     * 清除了绘制
     */
    void onCleared();
}
