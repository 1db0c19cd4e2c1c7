/*
 * Draws filled bars between neighbouring RecyclerView children and reserves the same space after
 * each item. getItemOffsets adds dividerSize below each item in a vertical list, or to its right
 * in a horizontal one. onDraw then paints a rectangle into that gap for each attached child except
 * the last. The constructors set the offsets, colour and size first, and only then call
 * setOrientation, which checks the orientation and builds the paint, so the colour must already be
 * assigned by that point.
 */
package com.zalrezo.mobileanjian.vip.ddy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ScreenUtils;

/**
 * @描述 list分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * item左边间距
     */
    public int leftOffset;
    /**
     * item右边间距
     */
    public int rightOffset;
    /**
     * 分割线的颜色
     */
    public int color;
    /**
     * 分割线的尺寸
     */
    public int dividerSize = 1;
    /**
     * 分割线的方向
     */
    public int orientation = LinearLayoutManager.VERTICAL;
    /**
     * 画笔
     */
    public Paint paint;
    /**
     * 未使用，分割线由画笔直接绘制
     */
    public Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        setOrientation(context, orientation);
    }

    public DividerItemDecoration(Context context, int orientation, int color, int leftOffset, int rightOffset) {
        // leftOffset and rightOffset arrive in dp and are stored as pixels, because drawVertical
        // subtracts them directly from pixel coordinates; drawHorizontal does not use them.
        this.leftOffset = ScreenUtils.dp2px(context, leftOffset);
        this.rightOffset = ScreenUtils.dp2px(context, rightOffset);
        this.color = color;
        setOrientation(context, orientation);
    }

    public DividerItemDecoration(Context context, int orientation, int color, int dividerSize) {
        // color here is a colour resource id, not an ARGB value: initPaint resolves it through
        // getResources().getColor, and 0 leaves the paint at its default colour. dividerSize is
        // used as given, in pixels, with no dp conversion.
        this.color = color;
        this.dividerSize = dividerSize;
        setOrientation(context, orientation);
    }

    private void setOrientation(Context context, int orientation) {
        this.orientation = orientation;
        // Any value other than the two LinearLayoutManager constants throws, so a bad argument
        // fails at construction rather than at draw time.
        if (orientation != LinearLayoutManager.HORIZONTAL &&
                orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("请输入正确的参数");
        }
        this.orientation = orientation;
        // This must run after color is set, since initPaint reads that field.
        initPaint(context);
    }

    /**
     * @描述 绘制水平方向分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int childCount = parent.getChildCount();
        // The loop stops at childCount - 1, so no bar is drawn after the last attached child,
        // although getItemOffsets still reserves space for it. With 3 children, bars are drawn
        // after children 0 and 1 only.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just past the child's right margin and is dividerSize wide. Its
            // height runs from the parent's top padding down to the child's bottom.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            final int bottom = child.getBottom();
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * @描述 绘制垂直方向的分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // Bars span the parent's width inside its horizontal padding and are then shortened by
        // leftOffset and rightOffset. For example, width 1080, no padding and 16px offsets give a
        // bar from x=16 to x=1064.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(left + leftOffset, top, right - rightOffset, bottom, paint);
        }
    }

    /**
     * @描述 getItemOffsets这个方法是为Item添加撑开相应的空间，
     * 而添加这个空间的大小刚好位于Item的outRect对象中，
     * 其中outRect对象包括四个数据值，
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Space is reserved on the trailing side only, matching where the draw methods paint:
            // below the item in vertical lists, to its right in horizontal ones.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * @描述 初始化画笔
     */
    private void initPaint(Context context) {
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        if (color != 0) {
            paint.setColor(context.getResources().getColor(color));
        }
    }

    public void setColor(int color) {
        // Unlike the constructors, this takes an already resolved colour value and applies it to
        // the existing paint. It does not update the color field, and it takes effect on the next
        // draw.
        paint.setColor(color);
    }
}
