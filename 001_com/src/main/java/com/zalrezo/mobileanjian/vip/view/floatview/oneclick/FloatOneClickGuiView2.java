/*
 * A full-screen countdown guide that starts working once attached to a window. One handler counts
 * down from 3 once per second, and at zero it stores 2 under the click-guide key, calls the finish
 * listener and hides. At the same time the hand image slides left by half the screen width; when
 * the slide ends, the image switches to a frame animation and a second handler adds a water ripple
 * every 200 ms. Detaching clears both handlers, which stops the countdown and the ripple loop.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import app.util2.ScreenUtils;

import app.util2.PrefsUtil;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;
import com.zalrezo.mobileanjian.vip.view.floatview.view.WaterWave;


public class FloatOneClickGuiView2 extends BaseFloat {

    /**
     * The gap between countdown ticks.
     */
    private static final int DELAY_MS = 1000;

    private TextView textView;
    private ImageView imageView;
    private WaterWave waterWave;

    /**
     * The screen centre in pixels, captured once at construction and used both as the slide
     * distance and as the base of the ripple position.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    private Handler handler = new Handler();
    private Handler animHandler = new Handler();
    /**
     * Trace: the view shows 3 on attach, changes to 2 after one second and to 1 after two seconds,
     * and at three seconds the count reaches 0 and the finish branch runs.
     */
    private int countdown = 3;

    private OnFinishListener callback;

    public FloatOneClickGuiView2(Context context) {
        super(context);
        offsetX = ScreenUtils.getScreenWidth(context) / 2;
        offsetY = ScreenUtils.getScreenHeight(context) / 2;
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_click_gui2, this);
        textView = (TextView) findViewById(R.id.vfcg2_tv);
        imageView = (ImageView) findViewById(R.id.vfcg2_iv);
        waterWave = (WaterWave) findViewById(R.id.vfcg2_wave);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Concatenating with an empty string turns the int into text; passing the int alone would
        // select the setText overload that takes a resource id.
        textView.setText("" + countdown);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                countdown--;
                if (countdown > 0) {
                    textView.setText("" + countdown);
                    handler.postDelayed(this, DELAY_MS);
                } else {
                    PrefsUtil.putInt(getContext(), "share_file_name", "eky_float_click_gui_int", 2);
                    // There is no null check here, so setCallback must be called before the
                    // countdown ends.
                    callback.onFinish();
                    onHide();
                }
            }
        }, DELAY_MS);
        // The image moves from its own position to offsetX pixels to the left over 500 ms, and
        // fillAfter keeps it drawn at the end point.
        TranslateAnimation trans = new TranslateAnimation(0, -offsetX, 0, 0);
        trans.setDuration(500);
        trans.setFillAfter(true);
        trans.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                imageView.setImageResource(R.drawable.bg_click_1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setImageResource(R.drawable.click_gui_anim);
                ((AnimationDrawable) imageView.getDrawable()).start();
                // The runnable reschedules itself every 200 ms with no end condition, and only the
                // cleanup on detach stops it.
                animHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The ripple is placed 22dp right of and 36dp above the screen centre.
                        // Example: on a 1080 by 1920 screen where 22dp is 66 px and 36dp is 108
                        // px, it lands at (606, 852).
                        waterWave.addRipple(offsetX + ScreenUtils.dpToPx(getContext(), 22), offsetY - ScreenUtils.dpToPx(getContext(), 36));
                        animHandler.postDelayed(this, 200);
                    }
                }, 200);
            }
        });
        imageView.startAnimation(trans);
    }

    public void setCallback(OnFinishListener callback) {
        this.callback = callback;
    }

    @Override
    public void onDetachedFromWindow() {
        // A null token removes every pending runnable and message on the handler.
        handler.removeCallbacksAndMessages(null);
        animHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // Configures the float's own window params; the passed params are not used.
    @Override
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM | Gravity.RIGHT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public interface OnFinishListener {

        void onFinish();
    }

}
