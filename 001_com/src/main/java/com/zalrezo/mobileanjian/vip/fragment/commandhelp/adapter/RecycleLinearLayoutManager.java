/*
 * Lays out a RecyclerView linearly and sizes it to its content. onMeasure asks the recycler for
 * every adapter item and measures it through measureChild, which writes the size plus margins into
 * the shared childSize array. It then sums those sizes along the orientation and takes the
 * cross-axis size from the first item. Each measured view is returned to the recycler so that the
 * real layout pass can reuse it. Both constructors allocate childSize, which onMeasure needs
 * before it runs.
 */
package com.zalrezo.mobileanjian.vip.fragment.commandhelp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleLinearLayoutManager extends LinearLayoutManager {

    public static final int ORIENTATION_HORIZONTAL = 0;

    public static final int ORIENTATION_VERTICAL = 1;

    public static final int DEFAULT_SPEED = 100;

    public final int[] scratchSize = new int[2];

    /**
     * Two-slot buffer {width, height} that measureChild overwrites and onMeasure reads right after
     * each call.
     */
    public int[] childSize;

    public int scrollSpeed = DEFAULT_SPEED;

    public boolean scrollEnabled;

    public RecycleLinearLayoutManager(Context context) {
        super(context);
        childSize=new int[2];

    }

    public RecycleLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        childSize=new int[2];
    }

    public void onLayoutChildren(RecyclerView.Recycler mRecycle, RecyclerView.State mState) {
        super.onLayoutChildren(mRecycle, mState);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Every adapter item is measured, not only the visible ones, so the cost grows with the
        // item count.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec,View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),childSize);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // Horizontally, the widths add up and the height is the first item's height;
            // vertically, the reverse. Three horizontal items of 216 by 120 give 648 by 120.
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }

        }

        // An EXACTLY height spec replaces the summed height; AT_MOST and UNSPECIFIED keep the
        // content height computed above.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }


        // The width follows the parent only when its spec is EXACTLY; otherwise the summed or
        // first-item content width is used.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width, height);
    }


    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] mScrapDimens) {
        // The recycler may create or rebind a view for this position, which is why the view is
        // handed back through recycleView at the end.
        final View view = recycler.getViewForPosition(position);


        if (view != null) {

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

            final int vMargins = lp.topMargin + lp.bottomMargin;
            final int hMargins = lp.leftMargin + lp.rightMargin;

            final int vPadding = getPaddingTop() + getPaddingBottom();

            final int vSpace = heightSpec;

            // The child gets the parent's width spec unchanged; its height spec comes from
            // getChildMeasureSpec, using the top and bottom padding and the child's own layout
            // height.
            view.measure(
                    widthSpec,
                    ViewGroup.getChildMeasureSpec(vSpace, vPadding, lp.height)
            );

            // Margins are included so that the totals in onMeasure match the space each item
            // takes.
            mScrapDimens[0] = view.getMeasuredWidth() + hMargins;
            mScrapDimens[1] = view.getMeasuredHeight() + vMargins;

            recycler.recycleView(view);
        }
    }

    }
