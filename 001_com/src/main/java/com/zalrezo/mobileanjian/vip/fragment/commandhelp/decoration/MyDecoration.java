/*
 * Reserves a gap to the right of each RecyclerView child as wide as the theme's list divider, then
 * draws that divider in the gap. The divider runs vertically from the parent's top padding down to
 * its bottom padding.
 */
package com.zalrezo.mobileanjian.vip.fragment.commandhelp.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyDecoration extends RecyclerView.ItemDecoration {


    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public Drawable divider;

    public MyDecoration(Context context) {

        // The drawable is read from the context theme's listDivider attribute, and the TypedArray
        // is recycled as soon as the drawable has been taken.
        TypedArray ta = context.obtainStyledAttributes(ATTRS);
        divider = ta.getDrawable(0);
        ta.recycle();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right edge gets an offset, so the dividers separate items side by side.
        outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each divider starts past the child's right margin, which matches the gap reserved in
            // getItemOffsets.
            int left = child.getRight() + lp.rightMargin;
            int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
