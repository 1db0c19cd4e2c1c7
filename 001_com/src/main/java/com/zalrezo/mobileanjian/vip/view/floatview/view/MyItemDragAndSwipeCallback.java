/*
 * Tracks how far an item in a draggable list moves while dragged, and reports drags that never
 * moved as clicks. During the drag, onChildDrawOver raises maxDx and maxDy to the largest absolute
 * offset drawn. The drag listener installed in the constructor reads these values when the drag
 * ends. If both are still zero, the position goes to the DragStateListener set through
 * setDragListener; otherwise both maxima are cleared for the next gesture.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.view;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

public class MyItemDragAndSwipeCallback extends ItemDragAndSwipeCallback {

    public static final String TAG = "MyItemDragAndSwipeCallback";
    /**
     * Largest absolute horizontal offset drawn since the last reset; a value of zero at drag end
     * means the item never moved sideways.
     */
    public float maxDx;
    /**
     * Vertical counterpart of maxDx; it is filled by onChildDrawOver and cleared by the drag-end
     * handler.
     */
    public float maxDy;
    public DragStateListener dragListener;

    public MyItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
        // Replaces any drag listener already on the adapter. Drag end is the point where the
        // maxima gathered in onChildDrawOver are judged.
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                String msg = "onItemDragStart i:" + i;

                String msg2 = "onItemDragStart x:" + viewHolder.itemView.getX() + "  y:" + viewHolder.itemView.getY();
                String msg3 = "onItemDragStart left:" + viewHolder.itemView.getLeft() + " top:" + viewHolder.itemView.getTop();

                viewHolder.itemView.getX();
                viewHolder.itemView.getY();

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder target, int i1) {
                String msg = "onItemDragMoving i:" + i;

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                String msg = "onItemDragEnd i:" + i;
                String msg2 = "onItemDragEnd dX:" + MyItemDragAndSwipeCallback.this.maxDx + "  dY:" + MyItemDragAndSwipeCallback.this.maxDy;
                // Both maxima are zero only if every offset onChildDrawOver saw was zero. For
                // example, dX 0 and dY 0 leads to onDragEnd(i), while dX 12 skips the callback and
                // resets the maxima.
                if (MyItemDragAndSwipeCallback.this.maxDx == 0 && MyItemDragAndSwipeCallback.this.maxDy == 0){
                    //点击
                             if (dragListener!=null)
                                 dragListener.onDragEnd(i);
                }else {
                     // The reset is needed only here; in the click branch both values are already
                     // zero.
                     MyItemDragAndSwipeCallback.this.maxDx  = 0f;
                     MyItemDragAndSwipeCallback.this.maxDy = 0f;
                }

            }
        });
    }


    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return super.onMove(recyclerView, viewHolder, target);
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        String msg = "onMoved dX:" + x + "  dY:" + y;
    }

    @Override
    public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // The absolute value makes a drag left or up count like one right or down. For example, dX
        // -40 raises maxDx from 0 to 40.
        if (maxDx<Math.abs(dX)){
            maxDx = Math.abs(dX);
        }
        if (maxDy<Math.abs(dY)){
            maxDy = Math.abs(dY);
        }
    }

    public void setDragListener(DragStateListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Of these two methods, only onDragEnd is called in this class, and only for drags that ended
     * without movement.
     */
    public interface DragStateListener {
        void onDragStart(int position);
        void onDragEnd(int position);
    }
}
