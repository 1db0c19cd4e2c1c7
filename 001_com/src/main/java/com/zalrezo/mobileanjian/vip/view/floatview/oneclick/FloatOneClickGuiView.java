/*
 * A full-screen overlay that shows one guide panel inflated from a layout and removes itself from
 * its parent on the first touch it receives. On every layout pass it moves any direct child with
 * the position_gui_tv id to a fixed spot, which depends on whether ScreenUtils reports landscape
 * at that moment.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import app.util2.ScreenUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.vip.R;


public class FloatOneClickGuiView extends LinearLayout {

    private Context context;

    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    public FloatOneClickGuiView(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.float_point_bg));
        // Inflating with a null root drops the layout's own root params, and onLayout later
        // overrides the guide child's bounds in any case.
        addView(LayoutInflater.from(context).inflate(R.layout.view_float_click_gui, null));
    }

    /**
     * Requires the view to be attached: with no parent the cast yields null and removeView throws.
     */
    public void removeFromParent() {
        ViewGroup group = (ViewGroup) getParent();
        group.removeView(this);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        orientation = configuration.orientation;
        // The new layout pass makes onLayout place the panel again for the rotated screen size.
        requestLayout();
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Super lays out the children first, and the guide child's bounds are then overwritten.
        super.onLayout(changed, l, t, r, b);
        int w = ScreenUtils.getScreenWidth(context);
        int h = ScreenUtils.getScreenHeight(context);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getId() == R.id.position_gui_tv) {
                if (!ScreenUtils.isLandscape(context)) {
                    layoutPortrait(child, w, h);
                } else {
                    layoutLandscape(child, w, h);
                }
            }
        }
    }

    /**
     * The bottom edge sits 350dp above the screen bottom and the panel is 180dp tall; the 288
     * width and 144 half-width are raw pixels. Example: a width of 1080 gives left 396 and right
     * 684.
     */
    private void layoutPortrait(View child, int w, int h) {
        int rb = h - ScreenUtils.dpToPx(context, 350);
        int rt = rb - ScreenUtils.dpToPx(context, 180);
        int rl = w / 2 - 144;
        child.layout(rl, rt, rl + 288, rb);
    }

    /**
     * The right edge sits 350dp in from the right side, the panel extends 288 pixels to its left,
     * and its 180dp height is centred vertically.
     */
    private void layoutLandscape(View child, int w, int h) {
        int rl = w - ScreenUtils.dpToPx(context, 350);
        int rt = h / 2 - ScreenUtils.dpToPx(context, 180) / 2;
        child.layout(rl - 288, rt, rl, ScreenUtils.dpToPx(context, 180) + rt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Removal happens on whichever touch event arrives first, so a single tap closes the
        // overlay.
        removeFromParent();
        return super.onTouchEvent(event);
    }

}
