package com.zalrezo.mobileanjian.vip.view.floatview.view.crop.edge;

import android.graphics.RectF;

/**
 * 裁剪框的四条边. Each edge holds one coordinate (x for LEFT and RIGHT, y for TOP and BOTTOM).
 * Dragging an edge keeps it inside the image rectangle and at least MIN_CROP_LENGTH away from
 * the opposite edge.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    public static final int MIN_CROP_LENGTH = 40;

    private float coordinate;

    public void initCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    public float getCoordinate() {
        return coordinate;
    }

    /**
     * Moves this edge to the touch point (x for LEFT and RIGHT, y for TOP and BOTTOM).
     */
    public void updateCoordinate(float x, float y, RectF imageRect) {
        switch (this) {
            case LEFT:
                coordinate = Math.max(imageRect.left, Math.min(x, RIGHT.coordinate - MIN_CROP_LENGTH));
                break;
            case TOP:
                coordinate = Math.max(imageRect.top, Math.min(y, BOTTOM.coordinate - MIN_CROP_LENGTH));
                break;
            case RIGHT:
                coordinate = Math.min(imageRect.right, Math.max(x, LEFT.coordinate + MIN_CROP_LENGTH));
                break;
            case BOTTOM:
                coordinate = Math.min(imageRect.bottom, Math.max(y, TOP.coordinate + MIN_CROP_LENGTH));
                break;
        }
    }

    /**
     * True when this edge lies outside the given rectangle.
     */
    public boolean isOutsideMargin(RectF rect) {
        switch (this) {
            case LEFT:
                return coordinate < rect.left;
            case TOP:
                return coordinate < rect.top;
            case RIGHT:
                return coordinate > rect.right;
            default:
                return coordinate > rect.bottom;
        }
    }

    public static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }
}
