/*
 * Relative layout that inflates view_circle_bg_layout into itself and exposes its icon, heading
 * and description views as public fields for callers to fill in.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

public class CircleBgLayout extends RelativeLayout {
    public ImageView iconView;
    public TextView headText;
    public TextView contentText;

    public CircleBgLayout(Context context) {
        this(context, null);
    }

    public CircleBgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated children are attached to this layout, so the lookups below search its own
        // subtree; all three ids must exist in view_circle_bg_layout for the fields to be usable.
        inflater.inflate(R.layout.view_circle_bg_layout, this);
        iconView = (ImageView) findViewById(R.id.iv_circle_bg_left_icon);
        headText = (TextView) findViewById(R.id.tv_circle_bg_head_text);
        contentText = (TextView) findViewById(R.id.tv_circle_bg_content_des);

    }
}
