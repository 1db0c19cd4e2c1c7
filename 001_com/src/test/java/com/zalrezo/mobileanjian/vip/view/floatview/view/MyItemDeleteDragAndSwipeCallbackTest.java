package com.zalrezo.mobileanjian.vip.view.floatview.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The quick-development list's drag to the delete button: a drop counts where the dragged item
 * is when the drag ends.
 */
@RunWith(RobolectricTestRunner.class)
public class MyItemDeleteDragAndSwipeCallbackTest {

    @Test
    public void aDragThatFindsNoSwapTargetIsNotDroppedWhereTheLastDragWas() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        BaseItemDraggableAdapter<String, BaseViewHolder> adapter =
                new BaseItemDraggableAdapter<String, BaseViewHolder>(0, new ArrayList<>(Arrays.asList("a", "b"))) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                    }
                };
        adapter.enableDragItem(null, 0, true);
        MyItemDeleteDragAndSwipeCallback callback = new MyItemDeleteDragAndSwipeCallback(adapter);
        final List<Integer> dropped = new ArrayList<>();
        callback.setDragListener(new MyItemDeleteDragAndSwipeCallback.DeleteDragListener() {
            @Override public void onDragMoving() { }
            @Override public void onDragStart() { }
            @Override public void onDragEnd() { }
            @Override public void onDeleteHover(boolean hover) { }
            @Override public int[] getDeleteRects() { return new int[]{0, 200, 0, 100}; }
            @Override public void onItemDropped(int i) { dropped.add(i); }
        });
        View item = new View(context);
        item.layout(0, 500, 200, 600);
        BaseViewHolder holder = new BaseViewHolder(item);
        Canvas canvas = new Canvas();

        // The first drag goes up onto the delete button, passing items on its way, and drops.
        callback.onSelectedChanged(holder, ItemTouchHelper.ACTION_STATE_DRAG);
        callback.onChildDraw(canvas, list, holder, 0, -500, ItemTouchHelper.ACTION_STATE_DRAG, true);
        callback.chooseDropTarget(holder, Collections.<RecyclerView.ViewHolder>emptyList(), 0, 0);
        callback.clearView(list, holder);
        // The second moves the item a little, too little to reach another one, and lets go.
        callback.onSelectedChanged(holder, ItemTouchHelper.ACTION_STATE_DRAG);
        callback.onChildDraw(canvas, list, holder, 0, 10, ItemTouchHelper.ACTION_STATE_DRAG, true);
        callback.clearView(list, holder);

        assertEquals(1, dropped.size());
    }
}
