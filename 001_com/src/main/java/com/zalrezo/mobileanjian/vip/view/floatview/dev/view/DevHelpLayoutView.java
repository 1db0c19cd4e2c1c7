/*
 * Makes a panel that the user can drag and resize while it sits inside a FrameLayout. Each new
 * position or size is written into the FrameLayout.LayoutParams margins and size. On ACTION_DOWN,
 * onTouchEvent stores the raw touch point and asks hitTest which region was touched: one of the
 * four edge bands, the drag handle near the top centre, or the centre. Each ACTION_MOVE then
 * passes the offset since the previous event to the matching resize method or to move. Those
 * methods clamp the result against the screen size, topBoundary, edgeMargin and the minimum size
 * before they apply it. The panel's state is lastX, lastY and touchRect, which are shared across
 * the events of one gesture.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.util2.ScreenUtils;

public class DevHelpLayoutView extends RelativeLayout {

    public DevHelpLayoutView(Context context) {
        super(context);
    }

    public DevHelpLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DevHelpLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 上下左右的触摸边界最小值
     */
    public static final int dragMargin = 10;

    /**
     * 上下左右距离屏幕边缘的间隔
     */
    public static final int edgeMargin = 10;

    /**
     * 距离顶部的最小距离
     */
    public static final int topBoundary = 78;
    /**
     * These are computed once, when the class loads, from the application instance, so
     * BaseApplication must exist before the class is first used. No resize step makes the panel
     * smaller than these two sizes.
     */
    public static final int minWidth = ScreenUtils.dpToPx(BaseApplication.getInstance(), 180.0F);
    public static final int minHeight = ScreenUtils.dpToPx(BaseApplication.getInstance(), 150.0F);

    /**
     * Only bindWindow sets these two fields. The moving and resizing code in this class changes
     * the parent FrameLayout's margins, not these window params.
     */
    public WindowManager.LayoutParams windowParams;
    public WindowManager windowManager;

    /**
     * Raw screen coordinates of the previous touch event. Each MOVE works out its offset from
     * these and then overwrites them, so each step applies only the motion since the last event.
     */
    public int lastX, lastY;

    /**
     * 按下时移动位置rect对象
     */
    public DevRect touchRect;

    /**
     * 触摸点击区域
     */
    public enum DevRect {
        LEFT, TOP, RIGHT, BOTTOM, CENTER, TOP_DRAG
    }

    /**
     * 通过两个点距离差来移动框体位置
     */
    private void move(int x1, int y1) {
        int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getInstance());
        int screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        // The cast requires the parent to be a FrameLayout, because the position is applied
        // through its leftMargin and topMargin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        // The new position is the current one plus the offset, then clamped. The top cannot go
        // above topBoundary, the left cannot go below edgeMargin, and the right and bottom must
        // stay at least edgeMargin from the screen edge. For example, with a screen width of 1080,
        // a width of 300, left at 20 and x1 of 800, leftMargin 820 would leave -40 px on the
        // right, so it becomes 1080-300-10 = 770.
        int topMargin = getTop() + y1;
        int leftMargin = getLeft() + x1;
        if (topMargin <= topBoundary) {
            topMargin = topBoundary;
        }
        if (leftMargin <= edgeMargin) {
            leftMargin = edgeMargin;
        }
        // This check runs after the left clamp, so if the panel is too wide for both margins, the
        // right-side rule decides the final leftMargin.
        if (screenWidth - leftMargin - getWidth() <= edgeMargin) {
            leftMargin = screenWidth - getWidth() - edgeMargin;
        }

        if (screenHeight - topMargin - getHeight() <= edgeMargin) {
            topMargin = screenHeight - getHeight() - edgeMargin;
        }
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        setLayoutParams(layoutParams);
    }

    /**
     * 通过两个点距离差来设置框体大小
     */
    public void resize(int x1, int y1) {
        int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getInstance());
        int screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        // Right and bottom offsets add straight to the size. The position does not change, so the
        // left and top edges stay where they are.
        int width = getWidth() + x1;
        int height = getHeight() + y1;
        if (width <= minWidth) {
            width = minWidth;
            // Once the minimum is reached, the offset is set to zero so that the edge checks below
            // do not count this step as growth.
            x1 = 0;
        }
        if (height <= minHeight) {
            height = minHeight;
            y1 = 0;
        } else if (height > (screenHeight - edgeMargin) - getTop()) {
            height = getHeight();
        }
        int right = screenWidth - getRight();
        int bottom = screenHeight - getBottom();
        // Growth stops once the remaining gap, less the offset, is within edgeMargin. For example,
        // with a right gap of 15 and x1 of 8, 15-8 = 7 ≤ 10, so the width stays the same.
        if (right - x1 <= edgeMargin) {
            width = getWidth();
        }
        if (bottom - y1 <= edgeMargin) {
            height = getHeight();
        }
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    /**
     * 从左上角位置改变控件大小,方向向左上
     */
    public void resizeTopLeft(int x1, int y1) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        // Dragging up or left gives negative offsets. Subtracting them grows the size, and adding
        // them to the margins moves the corner. For example, with left at 200, width 400 and x1 of
        // -30, the width becomes 430 and leftMargin becomes 170, so the right edge stays at 600.
        int width = getWidth() - x1;
        int height = getHeight() - y1;
        if (width <= minWidth) {
            width = minWidth;
            // When the size is pinned at its minimum, the offset is zeroed so the corner does not
            // move while the opposite edge stays still.
            x1 = 0;
        }

        if (height <= minHeight) {
            height = minHeight;
            y1 = 0;
        }

        int leftMargin = getLeft() + x1;
        int topMargin = getTop() + y1;

        // At the left limit, the margin is pinned to edgeMargin and the old width is kept, so this
        // step cannot grow the panel past the edge. resizeLeft and resizeTop use the same rule.
        if (leftMargin <= edgeMargin) {
            leftMargin = edgeMargin;
            width = getWidth();
        }
        if (topMargin <= topBoundary) {
            topMargin = topBoundary;
            height = getHeight();
        }
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;

        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    public void resizeTop(int y1) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        // This works like the vertical half of resizeTopLeft, except that topBoundary is the upper
        // limit instead of edgeMargin.
        int height = getHeight() - y1;
        if (height <= minHeight) {
            height = minHeight;
            y1 = 0;
        }
        int topMargin = getTop() + y1;

        if (topMargin <= topBoundary) {
            topMargin = topBoundary;
            height = getHeight();
        }
        layoutParams.topMargin = topMargin;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        System.out.println("onTouchEvent");
        // Raw screen coordinates are used so that the offsets do not change as the panel itself
        // moves under the finger.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // The region is picked once, at ACTION_DOWN, and stays fixed for the whole
                // gesture, even if the finger leaves that band.
                touchRect = hitTest(x, y);
                break;
            case MotionEvent.ACTION_MOVE:

                System.out.println("mDevRect:" + touchRect);
                // For CENTER, and for a null region when no DOWN has been seen, a MOVE changes
                // nothing and only updates lastX and lastY.
                if (touchRect == DevRect.LEFT) {
                    resizeLeft(x - lastX);
                } else if (touchRect == DevRect.TOP) {
                    resizeTop(y - lastY);
                } else if (touchRect == DevRect.RIGHT) {
                    resizeRight(x - lastX);
                } else if (touchRect == DevRect.BOTTOM) {
                    resizeBottom(y - lastY);
                } else if (touchRect == DevRect.TOP_DRAG) {
                    move(x - lastX, y - lastY);
                }
                // 记录的坐标
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returns true for every action, so the view keeps receiving the MOVE and UP events that
        // follow a DOWN.
        return true;
    }

    public void bindWindow(WindowManager.LayoutParams layoutParam, WindowManager windowManager) {
        windowParams = layoutParam;
        this.windowManager = windowManager;
    }

    /**
     * {@linkplain DevRect} 点击区域枚举判断
     *
     * @param x 触摸点X
     * @param y 触摸点Y
     * @return {@linkplain DevRect}
     */
    private DevRect hitTest(float x, float y) {
        System.out.println("top:" + getTop());
        System.out.println("left:" + getLeft());
        System.out.println("bottom:" + getBottom());
        System.out.println("right:" + getRight());
        // The tests run in order: top, bottom, left, right. Each band reaches dragMargin pixels on
        // both sides of its edge, 20 px in all. Near a corner, the top or bottom band wins over
        // left or right.
        if (y <= (getTop() + dragMargin) && y >= (getTop() - dragMargin))
            return DevRect.TOP;
        else if (y <= (getBottom() + dragMargin)
                && y >= (getBottom() - dragMargin))
            return DevRect.BOTTOM;
        else if (x <= (getLeft() + dragMargin)
                && x >= (getLeft() - dragMargin))
            return DevRect.LEFT;
            // 判断是否在右边界内点击
        else if (x <= (getRight() + dragMargin)
                && x >= (getRight() - dragMargin))
            return DevRect.RIGHT;
        else if (y <= getTop() + (dragMargin + 30) && y > (getTop() + dragMargin + 5) && x < (getLeft() + getWidth() / 2 + 60) && x > (getLeft() + getWidth() / 2 - 60)) {
            // The drag handle covers y in (top+15, top+40] and x within 60 px of the horizontal
            // centre. It starts just below the TOP band, which ends at top+10.
            return DevRect.TOP_DRAG;
        } else return DevRect.CENTER;
    }


    /**
     * 靠右边缩放控件大小
     */
    public void resizeRight(int x) {
        int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getInstance());
        int screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();

        // Positive x widens the panel and keeps the left edge fixed. The minimum-width clamp
        // zeroes x so that the edge test below sees no growth.
        int width = getWidth() + x;


        if (width <= minWidth) {
            width = minWidth;
            x = 0;
        }
        int right = screenWidth - getRight();
        int bottom = screenHeight - getBottom();
        System.out.println("updateBottomRight right:" + right + "   bottom:" + bottom);
        // For example, with a screen width of 1080 and getRight() at 1060, the gap is 20. A step
        // of x = 12 leaves 8 ≤ 10, so the width is kept.
        if (right - x <= edgeMargin) {
            width = getWidth();
        }
        layoutParams.width = width;
        setLayoutParams(layoutParams);

    }


    /**
     * 靠左边缩放控件大小
     */
    public void resizeLeft(int x) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();

        // Dragging the left edge by x moves leftMargin by x and changes the width by -x, so the
        // right edge stays put unless one of the clamps fires.
        int width = getWidth() - x;
        if (width <= minWidth) {
            width = minWidth;
            x = 0;
        }
        int leftMargin = getLeft() + x;

        // At the edge limit, leftMargin is pinned to edgeMargin and the old width is kept.
        if (leftMargin <= edgeMargin) {
            leftMargin = edgeMargin;
            width = getWidth();
        }
        layoutParams.leftMargin = leftMargin;
        layoutParams.width = width;
        setLayoutParams(layoutParams);
    }


    /**
     * 靠下边缩放控件大小
     */
    public void resizeBottom(int y1) {
        int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getInstance());
        // The same vertical checks as in resize. A step is dropped, not trimmed, once the bottom
        // would come within edgeMargin of the screen bottom.
        int height = getHeight() + y1;

        if (height <= minHeight) {
            height = minHeight;
            y1 = 0;
        } else if (height > (screenHeight - edgeMargin) - getTop()) {
            height = getHeight();
        }


        int bottom = screenHeight - getBottom();

        if (bottom - y1 <= edgeMargin) {
            height = getHeight();
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }
}
