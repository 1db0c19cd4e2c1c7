/*
 * An image view the user can drag inside its parent; on release it snaps to the left edge, staying
 * clear of the top and bottom margins. A global layout listener caches the view's and the parent's
 * measured sizes and, after each layout pass, reapplies the last snapped rectangle so the view
 * stays where it was dropped. Touches go first to a GestureDetector whose single-tap callback
 * forwards to the click listener; the remaining events drive dragging and snapping.
 */
package com.zalrezo.mobileanjian.vip.ddy.widget.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * @描述 粘边的view
 */
public class MenuView extends AppCompatImageView {

    /**
     * 按下点坐标
     */
    public float downX;
    public float downY;
    /**
     * 父类容器宽高
     */
    public int parentWidth;
    public int parentHeight;
    /**
     * 自身view宽高
     */
    public int width;
    public int height;
    /**
     * top距离
     */
    public int topMargin;
    /**
     * bottom距离
     */
    public int bottomMargin;
    /**
     * 回弹左右间距
     */
    public int sideMargin;

    /**
     * These hold the rectangle from the last snap. They stay 0 until the first release, and the
     * layout listener reapplies them only once savedLeft and savedRight are both non-zero.
     */
    public int savedLeft;
    public int savedTop;
    public int savedRight;
    public int savedBottom;

    /**
     * The detector is built in a field initialiser around tapListener, so setOnClickListener can
     * later bind a listener into the same object.
     */
    public TapListener tapListener = new TapListener();
    public GestureDetector gestureDetector = new GestureDetector(getContext(), tapListener);

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Sizes read in the constructor would still be 0, so measurement is left to the listener,
        // which onDetachedFromWindow removes again.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // Margins are converted from dp once: 36dp kept free at the bottom, 18dp at the top, and
        // 12dp from the left edge when snapping.
        bottomMargin = SizeUtils.dp2px(36.0F);
        topMargin = SizeUtils.dp2px(18.0F);
        sideMargin = SizeUtils.dp2px(12.0F);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass sees each event first, but its return value is ignored.
        super.onTouchEvent(event);
        // When the detector consumes an event, such as the ACTION_UP of a single tap, the drag and
        // snap logic below is skipped.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // downX and downY are relative to the view, and the view moves with the
                    // finger, so each MOVE is measured against a point that stays under the
                    // finger.
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float movedX = event.getX() - downX;
                    float movedY = event.getY() - downY;
                    // Movements of 5px or less on both axes are ignored, so small jitter does not
                    // move the view.
                    if (Math.abs(movedX) > 5 || Math.abs(movedY) > 5) {
                        int l = (int) (getLeft() + movedX);
                        int t = (int) (getTop() + movedY);
                        int r = l + width;
                        int b = t + height;
                        // The clamp keeps the whole view inside the parent. For example, with
                        // parentWidth 1080 and width 150, a computed l of 1000 gives r 1150, so r
                        // becomes 1080 and l becomes 930.
                        if (l < 0) { // 左边超出父局
                            l = 0; // 固定l，移动r
                            r = l + width;
                        } else if (r > parentWidth) { // 右边超出父局
                            r = parentWidth; // 固定r。移动l
                            l = r - width;
                        }
                        if (t < 0) { // 顶部超出父局
                            t = 0; // 固定t，移动b
                            b = t + height;
                        } else if (b > parentHeight) { // 底部超出父局
                            b = parentHeight; // 固定b，移动t
                            t = b - height;
                        }
                        layout(l, t, r, b);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    snapToEdge();
                    break;
            }
            // Returning true while enabled keeps the rest of the gesture arriving here; a disabled
            // view returns false and cannot be dragged.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is stored in tapListener rather than registered with View, so clicks come
        // only from the detector's single tap.
        tapListener.bind(listener, this);
    }

    /**
     * @描述 粘边
     */
    private void snapToEdge() {
        int newT = getTop();
        int newB = getBottom();

        // The view always snaps to the left side at sideMargin, whichever side it was dragged to.
        // Only its vertical position is kept, pushed inside topMargin and bottomMargin.
        int newL = sideMargin;
        int newR = sideMargin + width;

        if (getTop() < topMargin) {
            newT = topMargin;
            newB = newT + height;
        } else if (getBottom() > parentHeight - bottomMargin) {
            // For example, parentHeight 1920, bottomMargin 108 and height 150 put the top at 1662
            // and the bottom at 1812.
            newT = parentHeight - bottomMargin - height;
            newB = parentHeight - bottomMargin;
        }
        // Saved so the layout listener can restore this rectangle after later layout passes.
        savedLeft = newL;
        savedTop = newT;
        savedRight = newR;
        savedBottom = newB;

        layout(newL, newT, newR, newB);
    }

    /**
     * 要在view构建完成后获取宽高等参数，不然将会一直都是0
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            width = getMeasuredWidth();
            height = getMeasuredHeight();

            // The parent is cast to View; its measured size bounds both the drag clamp and the
            // snap.
            View parent = (View) getParent();
            parentWidth = parent.getMeasuredWidth();
            parentHeight = parent.getMeasuredHeight();

            if (savedLeft != 0 && savedRight != 0) {
                layout(savedLeft, savedTop, savedRight, savedBottom);
            }
        }
    };

    /**
     * @描述 重写OnGestureListener的onSingleTapUp方法即可
     */
    public static class TapListener extends GestureDetector.SimpleOnGestureListener {

        public View.OnClickListener listener;
        public MenuView menuView;

        /**
         * Keeping the MenuView here lets onSingleTapUp pass the view itself to onClick.
         */
        public void bind(View.OnClickListener listener, MenuView menuView) {
            this.listener = listener;
            this.menuView = menuView;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (listener != null) {
                listener.onClick(menuView);
            }
            // Returns true even when no listener is bound, so a tap is still consumed and does not
            // trigger a snap.
            return true;
        }
    }

}
