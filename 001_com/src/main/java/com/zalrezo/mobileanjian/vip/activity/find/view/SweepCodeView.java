/*
 * Plays the sweep_code_start animation on an image while the view is attached to a window and
 * clears it on detach; setFillAfter keeps the last frame shown after the animation ends.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.R;

public class SweepCodeView extends ImageView {
    public Animation animation;//动画相关

    public SweepCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始扫码动画
     */
    public void startSweep() {
        // A new Animation is loaded on each start and replaces the one held in the field.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sweep_code_start);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    public void stopSweep() {
        // Clears only when an animation is set, so calling stop twice does nothing more.
        if (getAnimation() != null) {
            clearAnimation();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSweep();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSweep();
    }
}
