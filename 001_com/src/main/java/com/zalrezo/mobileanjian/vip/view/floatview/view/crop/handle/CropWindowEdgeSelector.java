package com.zalrezo.mobileanjian.vip.view.floatview.view.crop.handle;

import android.graphics.RectF;

import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.edge.Edge;

/**
 * 被按住的手柄: a corner drags its two edges, a side its one edge, and CENTER moves the whole
 * crop window.
 */
public enum CropWindowEdgeSelector {
    TOP_LEFT(new CropWindowScaleHelper(Edge.TOP, Edge.LEFT)),
    TOP_RIGHT(new CropWindowScaleHelper(Edge.TOP, Edge.RIGHT)),
    BOTTOM_LEFT(new CropWindowScaleHelper(Edge.BOTTOM, Edge.LEFT)),
    BOTTOM_RIGHT(new CropWindowScaleHelper(Edge.BOTTOM, Edge.RIGHT)),
    LEFT(new CropWindowScaleHelper(null, Edge.LEFT)),
    TOP(new CropWindowScaleHelper(Edge.TOP, null)),
    RIGHT(new CropWindowScaleHelper(null, Edge.RIGHT)),
    BOTTOM(new CropWindowScaleHelper(Edge.BOTTOM, null)),
    CENTER(new CropWindowMoveHelper());

    private final CropWindowScaleHelper helper;

    CropWindowEdgeSelector(CropWindowScaleHelper helper) {
        this.helper = helper;
    }

    public void updateCropWindow(float x, float y, RectF imageRect) {
        helper.updateCropWindow(x, y, imageRect);
    }
}
