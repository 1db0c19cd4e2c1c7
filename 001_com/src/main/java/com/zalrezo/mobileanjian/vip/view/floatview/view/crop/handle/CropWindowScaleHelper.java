package com.zalrezo.mobileanjian.vip.view.floatview.view.crop.handle;

import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.edge.Edge;

/**
 * 截屏范围的手柄
 *
 */
class CropWindowScaleHelper {

    //用于标示拉伸的边线   可能是单条 可能是多条
    private Edge mHorizontalEdge;//横向的边线
    private Edge mVerticalEdge;//垂直的边线

    /**
     * 创建一个新的 CropWindowScaleHelper
     *
     * @param horizontalEdge 横向的线 可能为空
     * @param verticalEdge   纵向的线  可能为空
     */
    CropWindowScaleHelper(final Edge horizontalEdge, final Edge verticalEdge) {
        this.mHorizontalEdge = horizontalEdge;
        this.mVerticalEdge = verticalEdge;
    }

    /**
     * 计算截屏视图的边界并更新裁剪窗口将坐标移动到传入的x，y坐标。
     *
     * @param x              的新位置移动到的x坐标
     * @param y              的新位置移动到y坐标
     * @param imageRect      在图像框内
     */
    void updateCropWindow(final float x, final float y, @NonNull final RectF imageRect) {
        // Both edges are placed from the same x and y, the horizontal edge first.
        if (mHorizontalEdge != null) mHorizontalEdge.updateCoordinate(x, y, imageRect);
        if (mVerticalEdge != null) mVerticalEdge.updateCoordinate(x, y, imageRect);
    }

}
