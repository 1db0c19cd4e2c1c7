/*
 * The first time items exist, item 0 is measured with the incoming width spec and an unspecified
 * height. Its padding and vertical margins are added to that height and the result is cached.
 * Every measure pass then hands the cached value to the superclass as an exact height spec.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

//按第一个子项的高度确定自身高度
public class LayoutViewManager extends LinearLayoutManager {

    private int measuredHeight;

    public LayoutViewManager(Context context) {
        super(context);
    }

    public LayoutViewManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int mMeasureSpecInDirection = state.getItemCount();

        // While the cache is 0, every pass retries. Once it is set, it is never recomputed, even
        // if items change.
        if (measuredHeight == 0) {
            if (mMeasureSpecInDirection > 0 && getItemCount() > 0) {
                View view = recycler.getViewForPosition(0);

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int widthSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(widthSpec, widthSpec2);
                // For example, a 120 px child with padding 8+8 and margins 4+4 gives 144 px.
                int height = view.getMeasuredHeight() + getPaddingTop() + getPaddingBottom() + layoutParams.topMargin + layoutParams.bottomMargin;
                if (height > measuredHeight) {
                    measuredHeight = height;
                }
            }
        }
        // Before any item exists the cache is 0, so the view is measured exactly 0 px tall.
        super.onMeasure(recycler, state, widthSpec, View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));

    }
}
