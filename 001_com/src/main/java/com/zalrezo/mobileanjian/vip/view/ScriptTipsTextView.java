/*
 * Shows a tip built from the script_tips string resource with the maximum and minimum carried by
 * each RangeEvent, receiving those events on the main thread only while attached to a window.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

/**
 * 脚本提示
 *
 */
public class ScriptTipsTextView extends TextView {

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ActionEvents.RangeEvent event) {
        // The arguments go in max-then-min order, which must match the placeholders in
        // script_tips.
        setText(getContext().getString(R.string.script_tips, event.getMax(), event.getMin()));
    }

    public ScriptTipsTextView(Context context) {
        this(context, null);
    }

    public ScriptTipsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScriptTipsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
