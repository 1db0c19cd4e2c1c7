/*
 * Hit-tests a touch against a crop rectangle to decide which part was grabbed, then records how
 * far the touch sits from that part. getPressedHandle checks the inset interior first, then the
 * four corners by distance, then the four edge bands, and returns null when nothing is within
 * targetRadius. calculateHandleOffset takes the chosen selector and the same rectangle and writes
 * the grip offset into a PointF. All methods are static and keep no state.
 */
package app.crop.handle;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.handle.CropWindowEdgeSelector;

public class HandleSelector {

    public HandleSelector(){}

    public static CropWindowEdgeSelector getPressedHandle(float x, float y, float left, float top, float right,float bottom,float targetRadius) {
        // The interior is shrunk by 5 on each side, so a touch within 5 of a border falls through
        // to the corner and edge checks instead of returning CENTER. Example: for the rect
        // 0,0,100,100, a touch at 3,50 is not CENTER and goes on to the LEFT test.
        boolean focusCenter = isPointInRect(x, y, left + 5, top + 5, right - 5, bottom - 5);
        CropWindowEdgeSelector pressedHandle;
        if(focusCenter){
            return CropWindowEdgeSelector.CENTER;
        } else {
            // Because the search starts at infinity, the top-left corner is taken first unless its
            // distance is NaN. A later corner wins only when it is strictly closer, so ties keep
            // the earlier corner in the order TL, TR, BL, BR.
            float nearestDistance = Float.POSITIVE_INFINITY;
            float distanceToTopLeft = distanceBetween(x, y, left, top);
            if (distanceToTopLeft < nearestDistance) {
                nearestDistance = distanceToTopLeft;
                pressedHandle = CropWindowEdgeSelector.TOP_LEFT;
            } else {
                pressedHandle = null;
            }
            float distanceToTopRight = distanceBetween(x, y, right, top);
            if (distanceToTopRight < nearestDistance) {
                nearestDistance = distanceToTopRight;
                pressedHandle = CropWindowEdgeSelector.TOP_RIGHT;
            }

            float distanceToBottomLeft = distanceBetween(x, y, left, bottom);
            if (distanceToBottomLeft < nearestDistance) {
                nearestDistance = distanceToBottomLeft;
                pressedHandle = CropWindowEdgeSelector.BOTTOM_LEFT;
            }

            float distanceToBottomRight = distanceBetween(x, y, right, bottom);
            if (distanceToBottomRight < nearestDistance) {
                nearestDistance = distanceToBottomRight;
                pressedHandle = CropWindowEdgeSelector.BOTTOM_RIGHT;
            }

            System.out.println("CropWindowEdgeSelector nearestDistance:" + nearestDistance);
            // Corners take priority over edges. Only when the nearest corner is farther than
            // targetRadius are the edge bands tried, in the order top, bottom, left, right.
            if (nearestDistance <= targetRadius) {
                return pressedHandle;
            } else if (isNearHorizontalEdge(x, y, left, right, top, targetRadius)) {
                System.out.println("CropWindowEdgeSelector TOP");
                return CropWindowEdgeSelector.TOP;
            } else if (isNearHorizontalEdge(x, y, left, right, bottom, targetRadius)) {
                System.out.println("CropWindowEdgeSelector BOTTOM");
                return CropWindowEdgeSelector.BOTTOM;
            } else if (isNearVerticalEdge(x, y, left, top, bottom, targetRadius)) {
                System.out.println("CropWindowEdgeSelector LEFT");
                return CropWindowEdgeSelector.LEFT;
            } else if (isNearVerticalEdge(x, y, right, top, bottom, targetRadius)) {
                System.out.println("CropWindowEdgeSelector RIGHT");
                return CropWindowEdgeSelector.RIGHT;
            } else {
                // A touch outside the inset interior and away from every corner and edge band
                // selects nothing.
                return null;
            }
        }
    }

    /**
     * Returns true when x is within targetRadius of the vertical line at cropLeft and y is
     * strictly between top and bottom. Passing the right coordinate as cropLeft tests the right
     * edge instead.
     */
    public static boolean isNearVerticalEdge(float x, float y, float cropLeft, float cropTop, float cropBottom, float targetRadius) {
        return Math.abs(x - cropLeft) <= targetRadius && y > cropTop && y < cropBottom;
    }

    /**
     * Passing the bottom coordinate as cropTop tests the bottom edge. The x range is strict, so a
     * point exactly at cropLeft or cropRight is excluded.
     */
    public static boolean isNearHorizontalEdge(float x, float y, float cropLeft, float cropRight, float cropTop, float targetRadius) {
        return x > cropLeft && x < cropRight && Math.abs(y - cropTop) <= targetRadius;
    }

    /**
     * Computes the Euclidean distance: the squared differences are summed in float and the square
     * root is taken in double.
     */
    public static float distanceBetween(float x1, float y1, float x2, float y2) {
        float difX = x2 - x1;
        float difY = y2 - y1;
        return (float) Math.sqrt((double) (difX * difX + difY * difY));
    }

    /**
     * All four bounds are inclusive.
     */
    public static boolean isPointInRect(float x, float y, float left, float top, float right, float bottom) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public static void calculateHandleOffset(@NonNull CropWindowEdgeSelector pressedHandle,
                                             float x,
                                             float y,
                                             float cropLeft,
                                             float cropTop,
                                             float cropRight,
                                             float cropBottom,
                                             @NonNull PointF touchOffset) {
        // Each offset is the handle position minus the touch, so adding it to a later touch gives
        // the handle's new place. Example: TOP_LEFT at 100,50 touched at 104,47 gives an offset of
        // -4,3. Any axis that a side handle does not move stays 0.
        float touchOffsetX = 0;
        float touchOffsetY = 0;
        switch (pressedHandle) {
            case TOP_LEFT: {
                touchOffsetX = cropLeft - x;
                touchOffsetY = cropTop - y;
                break;
            }
            case TOP_RIGHT: {
                touchOffsetX = cropRight - x;
                touchOffsetY = cropTop - y;
                break;
            }
            case BOTTOM_LEFT: {
                touchOffsetX = cropLeft - x;
                touchOffsetY = cropBottom - y;
                break;
            }
            case BOTTOM_RIGHT: {
                touchOffsetX = cropRight - x;
                touchOffsetY = cropBottom - y;
                break;
            }
            case LEFT: {
                touchOffsetX = cropLeft - x;
                break;
            }
            case TOP: {
                touchOffsetY = cropTop - y;
                break;
            }
            case RIGHT: {
                touchOffsetX = cropRight - x;
                break;
            }
            case BOTTOM: {
                touchOffsetY = cropBottom - y;
                break;
            }
            case CENTER: {
                // For CENTER, the offset is measured to the rectangle's midpoint, so a drag keeps
                // the same grip relative to that midpoint.
                float centerX = (cropRight + cropLeft) / 2;
                float centerY = (cropTop + cropBottom) / 2;
                touchOffsetX = centerX - x;
                touchOffsetY = centerY - y;
                break;
            }
            default: {

            }
        }

        // The result goes into the caller's PointF instead of being returned, and both axes are
        // overwritten on every call.
        touchOffset.x = touchOffsetX;
        touchOffset.y = touchOffsetY;
    }

}
