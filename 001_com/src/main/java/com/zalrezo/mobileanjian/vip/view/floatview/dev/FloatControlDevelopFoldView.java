/*
 * Fixed floating button pinned to the bottom-left corner with dragging turned off; tapping its
 * fold icon calls LorriVikHelper.start(). initView inflates the layout and finds the icon that
 * setupListeners then wires, so initView must run first, or foldIcon is still null.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlView;

import app.lorrivik.LorriVikHelper;

public class FloatControlDevelopFoldView extends BaseFloatControlView implements View.OnClickListener {
    public static final String TAG = "FloatControlDevelopFoldView";
    public ImageView foldIcon;

    public FloatControlDevelopFoldView(Context context) {
        super(context);
        // Dragging is disabled so the button stays at its corner.
        dragEnabled = false;
    }

    @Override
    public void restorePosition(Configuration newConfig) {
        // Whatever position the base restores is replaced with the corner offset and pushed to the
        // window.
        super.restorePosition(newConfig);
        layoutParams.x = 0;
        layoutParams.y = 0;
        updateLayout();
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void setupListeners() {
        foldIcon.setOnClickListener(this);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_control_develop_fold, this);
        foldIcon = (ImageView) findViewById(R.id.iv_develop_fold);
    }

    @Override
    public void onClick(View view) {
        LorriVikHelper.getInstance().start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        super.setParams(params);
        // With bottom-left gravity, x 0 and y 0 mean the corner itself. These values are written
        // to layoutParams after the base setup, replacing whatever it set there.
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = 0;
    }
}
