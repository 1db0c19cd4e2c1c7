/*
 * Image view that plays the downing_animation resource while it is attached to a window. The
 * XML-inflation constructor loads the animation, attaching sets it on the view, and detaching
 * clears it.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.R;

public class RwVoidLoadingView extends ImageView {

    public Animation loadingAnimation;

    /**
     * The animation is not loaded here, so views built with this constructor keep a null
     * loadingAnimation.
     */
    public RwVoidLoadingView(Context context) {
        super(context);
    }

    public RwVoidLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //这里是资源文件的引用
        this.loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.downing_animation);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAnimation(this.loadingAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.clearAnimation();
    }
}
