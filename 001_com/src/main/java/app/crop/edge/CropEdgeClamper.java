/*
 * Moves the whole crop box so that its centre follows the touch point, then pushes it back inside
 * the given bounds without changing its size. It extends EdgePair with no edges of its own and
 * overrides updateEdges to shift all four Edge coordinates together.
 */
package app.crop.edge;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.edge.Edge;

/**
 * 管控裁剪框的 EdgePair
 */
public class CropEdgeClamper extends EdgePair {

    /**
     * Both edges are null, so the inherited per-edge update would do nothing here. All movement
     * happens in the override below.
     */
    public CropEdgeClamper() {
        /*两条边均为空，由本类统一移动四条边*/
        super(null, null);
    }

    /**
     * 提供触摸事件，更新裁剪框四条边的位置
     * x,y : 由事件提供会超出控件范围
     * bitmapRect : 控件的大小
     */
    @Override
    public void updateEdges(float x, float y, @NonNull RectF bitmapRect) {

        /**
         * 当前裁剪框的中心点
         */
        float offsetX = (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
        float offsetY = (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2;

        // 初始偏移量，后期会进行调整，即更新裁剪框四条边的位置(左边，右边，上边，底边)
        float offsetX1 = x - offsetX;
        // Example: a box spanning 100..300 has its centre at 200, so a touch at x=250 gives
        // offsetX1=50. Left and right both move by 50, and the width stays 200.
        float offsetY1 = y - offsetY;

        //更新裁剪框四条边的位置
        Edge.LEFT.offset(offsetX1);
        Edge.TOP.offset(offsetY1);
        Edge.RIGHT.offset(offsetX1);
        Edge.BOTTOM.offset(offsetY1);

        //使矩形的边约束在控件范围内
        if (Edge.LEFT.isOutsideMargin(bitmapRect)) {
            float offset = Edge.LEFT.getCoordinate();
            /*确保左边在控件内*/
            Edge.LEFT.initCoordinate(bitmapRect.left);
            // The shift is read back from the edge after clamping. The right edge then follows
            // whatever coordinate was actually stored, which keeps the width unchanged.
            offset = Edge.LEFT.getCoordinate() - offset;
            /*使右边偏移相同距离*/
            Edge.RIGHT.offset(offset);
        } else if (Edge.RIGHT.isOutsideMargin(bitmapRect)) {
            float offset = Edge.RIGHT.getCoordinate();
            Edge.RIGHT.initCoordinate(bitmapRect.right);
            offset = Edge.RIGHT.getCoordinate() - offset;
            Edge.LEFT.offset(offset);
        }

        // The vertical axis is clamped independently of the horizontal one. Within each axis, only
        // one side is corrected, through else-if.
        if (Edge.TOP.isOutsideMargin(bitmapRect)) {
            float offset = Edge.TOP.getCoordinate();
            Edge.TOP.initCoordinate(bitmapRect.top);
            offset = Edge.TOP.getCoordinate() - offset;
            Edge.BOTTOM.offset(offset);
        } else if (Edge.BOTTOM.isOutsideMargin(bitmapRect)) {
            float offset = Edge.BOTTOM.getCoordinate();
            Edge.BOTTOM.initCoordinate(bitmapRect.bottom);
            offset = Edge.BOTTOM.getCoordinate() - offset;
            Edge.TOP.offset(offset);
        }
    }
}
