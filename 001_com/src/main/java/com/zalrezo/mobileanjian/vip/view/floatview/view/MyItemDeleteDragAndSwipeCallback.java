/*
 * Drag callback for a draggable adapter that turns dropping an item onto a delete area into a
 * removal. Positions from chooseDropTarget and onChildDraw are stored in curX and curY. Each one
 * becomes a check point that is tested against a rectangle from the listener: hover is reported
 * during the drag, and onItemDropped is called at drag end when the point lies inside. The
 * rectangle is fetched from the listener when a drag starts, so the listener must be set before
 * then.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.view;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Arrays;
import java.util.List;

public class MyItemDeleteDragAndSwipeCallback extends ItemDragAndSwipeCallback {

    public static final String TAG = "MyItemDragAndSwipeCallback";

    /**
     * Delete area as {left, right, top, bottom}, in the order isInDeleteRect reads it. It is
     * fetched once, on the first drag start with a listener, and then reused, so later changes to
     * the area are not picked up.
     */
    public int[] deleteRects;
    public DeleteDragListener listener;

    /**
     * Last drag position of the dragged item. Drag end has no position of its own, so it uses
     * these.
     */
    public int curX;
    public int curY;

    public interface DeleteDragListener {

        void onDragMoving();

        void onDragStart();

        void onDragEnd();

        void onDeleteHover(boolean hover);

        int[] getDeleteRects();

        void onItemDropped(int i);
    }

    public MyItemDeleteDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                String message = "onItemDragStart i:" + i;
                if (listener != null) {
                    if (deleteRects == null) {
                        deleteRects = listener.getDeleteRects();//拿到删除区域的int数组
                    }
                    listener.onDragStart();//拖动开始
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {
                if (listener != null) {
                    listener.onDragMoving();//拖动移动
                }
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                String message = "onItemDragEnd curX:" + curX;
                // Check point: the item's horizontal centre, and 80 px above its bottom edge. For
                // curX 100, width 200, curY 500 and height 300, the point is (200, 720).
                int centerX = curX + viewHolder.itemView.getWidth() / 2;
                int centerY = curY + viewHolder.itemView.getHeight() - 80;
                String rectMessage = "onItemDragEnd rectF:" + Arrays.toString(deleteRects);
                String centerMessage = "onItemDragEnd centerX:" + centerX + "   centerY:" + centerY;

                if (listener != null) {
                    if (isInDeleteRect(centerX, centerY, deleteRects)) {//计算当前中心值在不在删除区域
                        listener.onItemDropped(i);//删除操作
                    }
                    // onDragEnd is called before onDragMoving, including when nothing was dropped.
                    listener.onDragEnd();//拖动结束
                    listener.onDragMoving();//拖动移动
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(@NonNull RecyclerView.ViewHolder selected, @NonNull List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        String message = "chooseDropTarget curX:" + curX + "  curY:" + curY;
        this.curX = curX;
        this.curY = curY;
        int centerX = curX + selected.itemView.getWidth() / 2;
        int centerY = curY + selected.itemView.getHeight() - 80;
        String rectMessage = "chooseDropTarget deletes:" + Arrays.toString(deleteRects);
        String centerMessage = "chooseDropTarget centerX:" + centerX + "  centerY:" + centerY;
        if (listener != null) {
            listener.onDeleteHover(isInDeleteRect(centerX, centerY, deleteRects));//是否在删除区域中
        }
        return super.chooseDropTarget(selected, dropTargets, curX, curY);
    }


    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only an active drag updates the stored position; the settle animation after release
        // leaves the last dragged position in place for onItemDragEnd.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            curX = (int) (viewHolder.itemView.getLeft() + dX);
            curY = (int) (viewHolder.itemView.getTop() + dY);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        String message = "onMoved dX:" + x + "  dY:" + y;
    }

    public void setDragListener(DeleteDragListener listener) {
        this.listener = listener;
    }

    /**
     * Bounds are strict, and the top is widened upward by 80 px. With {150, 400, 700, 900}, the
     * point (200, 720) is inside, since 150 < 200 < 400 and 620 < 720 < 900.
     */
    private boolean isInDeleteRect(float x, float y, int[] deleteRect) {
        boolean result = false;
        if (x > deleteRect[0] && x < deleteRect[1] && y > deleteRect[2] - 80 && y < deleteRect[3]) {//删除区域上边界放宽80像素
            result = true;
        }
        return result;
    }
}
