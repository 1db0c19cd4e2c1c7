/*
 * A point marker view with two alternative label layouts, an upper one and a lower one, of which
 * setPointLayout keeps exactly one visible. The text, colour and background setters always write
 * to both labels, so switching layouts shows the same content without setting it again.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;

public class FloatPointDevView extends RelativeLayout {


    private TextView textUp;

    private TextView textDown;

    private RelativeLayout layoutUp;

    private RelativeLayout layoutDown;

    public FloatPointDevView(Context context) {
        super(context);
        initViews();
    }

    public FloatPointDevView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FloatPointDevView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * All three constructors call this, so the child references exist whether the view is built in
     * code or inflated from XML.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_point_dev, this);
        layoutUp = (RelativeLayout) findViewById(R.id.layout_point_up);
        layoutDown = (RelativeLayout) findViewById(R.id.layout_point_down);
        textUp = (TextView) findViewById(R.id.float_point_tv_up);
        textDown = (TextView) findViewById(R.id.float_point_tv_down);
    }

    public void setPointBackground(int drawableResId) {
        textUp.setBackgroundResource(drawableResId);
        textDown.setBackgroundResource(drawableResId);
    }

    public void setPointLayout(FloatPointInfo info) {
        // A convers value of 1 shows the upper layout, and any other value shows the lower one.
        if (info.getConvers() == 1) {
            layoutUp.setVisibility(VISIBLE);
            layoutDown.setVisibility(GONE);
        } else {
            layoutDown.setVisibility(VISIBLE);
            layoutUp.setVisibility(GONE);
        }
    }

    public void setText(String text) {
        textUp.setText(text);
        textDown.setText(text);
    }

    public void setTextColor(int color) {
        textUp.setTextColor(color);
        textDown.setTextColor(color);
    }
}
