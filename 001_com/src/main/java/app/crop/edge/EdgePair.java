/*
 * Groups up to two Edge objects that one drag moves together. Each touch position is forwarded
 * first to firstEdge and then to secondEdge, and a null edge is skipped.
 */
package app.crop.edge;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.edge.Edge;

public class EdgePair {

    public Edge firstEdge;

    public Edge secondEdge;

    public EdgePair(Edge firstEdge, Edge secondEdge) {
        this.firstEdge = firstEdge;
        this.secondEdge = secondEdge;
    }

    /**
     * 根据触摸位置更新两条边的坐标
     *
     * @param x          此时的坐标
     * @param y          此时的坐标
     * @param bitmapRect 控件大小
     */
    public void updateEdges(float x, float y, @NonNull RectF bitmapRect) {

        // A null edge is ignored, so a pair can drive two edges, one edge or none.
        if (firstEdge != null) {
            firstEdge.updateCoordinate(x, y, bitmapRect);
        }

        if (secondEdge != null) {
            secondEdge.updateCoordinate(x, y, bitmapRect);
        }
    }
}
