/*
 * Moves the whole crop rectangle so that its center follows the finger, then pushes it back inside
 * the image rectangle without changing its width or height. It keeps the scale helper's update
 * entry point but overrides it, because a move shifts all four shared Edge coordinates directly
 * instead of updating one or two edges.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.view.crop.handle;

import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.edge.Edge;

/**
 * 截图范围跟随移动
 *
 */
class CropWindowMoveHelper extends CropWindowScaleHelper {

  /**
   * 创建一个新的 CropWindowMoveHelper
   */
  CropWindowMoveHelper() {
    // No edges are passed because the override below never reads them.
    super(null, null);
  }

  @Override
  void updateCropWindow(float x, float y, @NonNull RectF imageRect) {

    // save the range of each coordinate
    float leftCord = Edge.LEFT.getCoordinate();
    float topCord = Edge.TOP.getCoordinate();
    float rightCord = Edge.RIGHT.getCoordinate();
    float bottomCord = Edge.BOTTOM.getCoordinate();

    // adjust the coordinates to the finger
    float currentCenterX = x - (leftCord + rightCord) / 2;
    // Offsets move the center onto the finger. For example, left 100 and right 300 give center
    // 200, so a finger at x 250 gives 50, and the edges become 150 and 350.
    float currentCenterY = y - (topCord + bottomCord) / 2;
    Edge.LEFT.offset(currentCenterX);
    Edge.TOP.offset(currentCenterY);
    Edge.RIGHT.offset(currentCenterX);
    Edge.BOTTOM.offset(currentCenterY);

    // Check if the Crop Rectangle is out of bounds. If so, adjust to fit inside the bounds.
    if (Edge.LEFT.isOutsideMargin(imageRect)) {
      // Old value, clamp, then the measured change: shifting the opposite edge by the same amount
      // keeps the width, so a left edge clamped from -20 to 0 moves the right edge by 20 as well.
      float offset = Edge.LEFT.getCoordinate();
      Edge.LEFT.initCoordinate(imageRect.left);
      offset = Edge.LEFT.getCoordinate() - offset;
      Edge.RIGHT.offset(offset);
    } else if (Edge.RIGHT.isOutsideMargin(imageRect)) {
      float offset = Edge.RIGHT.getCoordinate();
      Edge.RIGHT.initCoordinate(imageRect.right);
      offset = Edge.RIGHT.getCoordinate() - offset;
      Edge.LEFT.offset(offset);
    }
    // The vertical axis is checked on its own, so a drag past a corner is corrected on both axes.
    if (Edge.TOP.isOutsideMargin(imageRect)) {
      float offset = Edge.TOP.getCoordinate();
      Edge.TOP.initCoordinate(imageRect.top);
      offset = Edge.TOP.getCoordinate() - offset;
      Edge.BOTTOM.offset(offset);
    } else if (Edge.BOTTOM.isOutsideMargin(imageRect)) {
      float offset = Edge.BOTTOM.getCoordinate();
      Edge.BOTTOM.initCoordinate(imageRect.bottom);
      offset = Edge.BOTTOM.getCoordinate() - offset;
      Edge.TOP.offset(offset);
    }
  }
}
