/*
 * Flow layout that places children left to right and wraps to a new line when the next child,
 * including its horizontal margins, would pass the available width. onMeasure runs the wrapping to
 * size itself from the widest line and the sum of line heights, unless a measure mode is EXACTLY.
 * onLayout repeats the wrapping against the actual width, stores the lines in lineViews and
 * lineHeights, and stacks each line below the previous one. Both passes cast child params to
 * MarginLayoutParams; the generateLayoutParams overrides supply these when params come from XML or
 * from defaults.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FindSearchHotWordFlowlayout extends ViewGroup {

    public static final String TAG = "FlowLayout";

    /**
     * 存储所有的View，按行记录
     */
    public List<List<View>> lineViews = new ArrayList<List<View>>();


    /**
     * 记录每一行的最大行高
     */
    public List<Integer> lineHeights = new ArrayList<Integer>();

    public FindSearchHotWordFlowlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 负责设置子控件的测量模型，从而设置自己的测量模型,没有EXACTLY的时候宽高就是wrap_content,有exactly的时候就是精确值
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent call sets a provisional size, which the setMeasuredDimension call at the end
        // replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();//get孩子总数
        for (int i = 0; i < cCount; i++) {//遍历孩子,宽+margin 高+margin
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
            // 子的宽度
            int childWidth = child.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;
            //子控件高度
            int childHeight = child.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin;

            if (lineWidth + childWidth > widthSize) {//是否需要换行
                // 换行
                width = Math.max(width, lineWidth);// 取最大的
                lineWidth = childWidth; // 重新开启新行,开始记录
                height += lineHeight;// 叠加当前行的高度

                lineHeight = childHeight;// 开启记录下一行的高度
            } else {
                lineWidth += childWidth;// 否则累加值lineWidth,
                lineHeight = Math.max(lineHeight, childHeight);// 取最大高度
            }
            // 如果是最后一个,则将当前记录的最大宽度和当前lineWidth做比较
            if (i == cCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // In AT_MOST or UNSPECIFIED mode, widthSize only serves as the wrap limit, and the
        // reported size is the wrapped content.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        lineViews.clear();
        lineHeights.clear();
        // Wraps against the width given at layout time, using the same margin-inclusive test as
        // onMeasure. GONE children still count toward line widths here and are skipped only when
        // placed.
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> linechildView = new ArrayList<View>();//当前行的子view

        int cCount = getChildCount();//(儿子)总数
        //开始循环遍历，摆放控件
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);//获取第i个儿子
            MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
            //测量后的宽高
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //如果累加 + 儿子精确长度+儿子左右margin超过宽度就另起一行
            if (lineWidth + childWidth + cParams.leftMargin + cParams.rightMargin > width) {
                // 换行前将当前行的高度记录下来
                lineHeights.add(lineHeight);
                // 同时应该将当前行的儿子集合保存
                lineViews.add(linechildView);
                //换行,lineWidth重新开始算
                lineWidth = 0;
                // 重置行高
                lineHeight = childHeight;
                //同样当前行子view也应该重置
                linechildView = new ArrayList<View>();
            }
            lineWidth += childWidth + cParams.leftMargin + cParams.rightMargin;// 记录它的儿子宽
            //lineHeight取大的值
            lineHeight = Math.max(lineHeight, childHeight + cParams.topMargin + cParams.bottomMargin);
            linechildView.add(child);//最后再将儿子加入
        }//完成分行
        /****************
         * 对于最后一行
         **********************/
        lineHeights.add(lineHeight);
        // The open line is always added after the loop, so with no children lineViews holds one
        // empty line.
        lineViews.add(linechildView);//最后再将最后一行或者自己本身的一行加进入
        // 再遍历一次摆放子view
        //记录本行上一个控件右侧点的坐标
        int left = 0;
        int top = 0;
        //获取行数 （具体子view的已经分好）
        int lineNum = lineViews.size();
        for (int i = 0; i < lineNum; i++) {
            linechildView = lineViews.get(i);
            lineHeight = lineHeights.get(i);//获得本行的高
            //设置子view的位置
            for (int j = 0; j < linechildView.size(); j++) {
                View childVew = linechildView.get(j);
                // A skipped child is not laid out and does not advance left, so the next visible
                // child takes its place.
                if (childVew.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams mp = (MarginLayoutParams) childVew.getLayoutParams();
                //计算childView的位置
                int lc = left + mp.leftMargin;
                int tc = top + mp.topMargin;
                int rc = lc + childVew.getMeasuredWidth();
                int bc = tc + childVew.getMeasuredHeight();
                childVew.layout(lc, tc, rc, bc);//分别布局
                left += childVew.getMeasuredWidth() + mp.rightMargin + mp.leftMargin;// 注意这里需要添加左右边距
            }
            //下一行
            left = 0;
            // The stored line height already includes vertical margins, so moving down by it keeps
            // lines from overlapping.
            top += lineHeight;
        }
    }
}
