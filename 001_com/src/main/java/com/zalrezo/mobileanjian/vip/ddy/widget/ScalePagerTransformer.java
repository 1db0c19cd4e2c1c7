/*
 * Shrinks and fades ViewPager pages as they move away from the centre. Both axes are scaled about
 * the page centre down to MIN_SCALE, alpha drops to MIN_ALPHA, and off-centre pages are shifted
 * back toward the middle.
 */
package com.zalrezo.mobileanjian.vip.ddy.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePagerTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.85f;
    public static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        if ((position >= -1) || (position <= 1)) {
            float pageHeight = view.getHeight();
            float pageWidth = view.getWidth();

            // At |position| = 1 the raw value would be 0, so the scale is clamped to 0.85.
            // Position 0.5 also clamps to 0.85, while 0.1 gives 0.9.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            view.setPivotY(pageHeight * 0.5f);
            view.setPivotX(pageWidth * 0.5f);
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Maps scale 0.85..1 linearly onto alpha 0.5..1; for example, scale 0.9 gives 0.5 +
            // (0.05/0.15)*0.5 ≈ 0.667.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
