/*
 * RecyclerView that, once a horizontal scroll comes to rest, jumps to a whole item and reports the
 * chosen index to an OnScrollPositionListener. onScrolled sums horizontal movement into
 * scrollOffset. onScrollStateChanged uses that sum modulo itemWidth to choose between the first
 * visible and the first completely visible item, then resets the sum.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyDragRecyclerView extends RecyclerView {

    public interface OnScrollPositionListener {
        void onPositionSettled(int index);
    }

    /**
     * Signed total of dx since the last idle state; a negative value means the content moved back
     * toward the start.
     */
    public int scrollOffset;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Item width in pixels used for snapping. It keeps this default until the task posted by
     * setLayoutManager sets it to a sixth of the view width.
     */
    public int itemWidth = 131;
    public int halfItemWidth = itemWidth / 2;
    public OnScrollPositionListener scrollListener;

    public MyDragRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyDragRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDragRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            //停止滚动后按滑动距离对齐到整项
            int absX = Math.abs(scrollOffset) % itemWidth;
            if (linearLayoutManager != null) {
                int lastCompletelyVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                if (scrollOffset < 0) {
                    if (absX > halfItemWidth) {
                        linearLayoutManager.scrollToPosition(firstVisible);
                        notifyScrollPosition(firstVisible);
                    } else {
                        linearLayoutManager.scrollToPosition(lastCompletelyVisible + 5);
                        notifyScrollPosition(lastCompletelyVisible);
                    }
                } else {
                    if (absX > halfItemWidth) {
                        linearLayoutManager.scrollToPosition(lastCompletelyVisible + 5);
                        notifyScrollPosition(lastCompletelyVisible);
                    } else {
                        linearLayoutManager.scrollToPosition(firstVisible);
                        notifyScrollPosition(firstVisible);
                    }
                }
            }
            // Cleared on every idle, even without a linear layout manager, so the next gesture
            // starts counting from zero.
            scrollOffset = 0;
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrollOffset += dx;
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // Only a LinearLayoutManager is kept. With any other kind, linearLayoutManager stays as it
        // was and the snap step can be skipped.
        if (layout instanceof LinearLayoutManager) {
            this.linearLayoutManager = (LinearLayoutManager) layout;
        }
        // Deferred with post, so the width is read after this call returns; until then the
        // previous itemWidth is used.
        post(() -> {
            itemWidth = getWidth() / 6;
            halfItemWidth = itemWidth / 2;
        });
        super.setLayoutManager(layout);
    }

    public void setListener(OnScrollPositionListener listener) {
        this.scrollListener = listener;
    }

    private void notifyScrollPosition(int index) {
        if (scrollListener != null) {
            scrollListener.onPositionSettled(index);
        }
    }
}
