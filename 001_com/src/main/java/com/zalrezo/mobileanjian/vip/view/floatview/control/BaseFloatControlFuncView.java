/*
 * Builds a four-way control from top, left, right and bottom item layouts stacked centred in a
 * FrameLayout. A tap on each item's text view goes to the matching abstract on…Click method. Both
 * constructors store the context and then run preInitView, initView, initViewData (the four
 * load…Data hooks) and setupListeners in that order. Subclasses supply the data and the click
 * behaviour, and can change the top item's layout by overriding getTopLayoutRes.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.ui.state.ViewLifecycle;

public abstract class BaseFloatControlFuncView extends FrameLayout implements ViewLifecycle, View.OnClickListener {
    public TextView itemLayout;
    //上下左右点击控件
    public TextView topTv, leftTv, rightTv, bottomTv;
    public abstract void loadTopData();
    public abstract void loadLeftData();
    public abstract void loadRightData();
    public abstract void loadBottomData();
    public abstract void onTopClick();
    public abstract void onLeftClick();
    public abstract void onRightClick();
    public abstract void onBottomClick();
    /**
     * Kept in a field because initView inflates through it during construction.
     */
    public Context context;

    public BaseFloatControlFuncView(Context context) {
        super(context);
        setup(context);
    }

    public BaseFloatControlFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * Runs from the constructor, before a subclass's own field initializers. The load…Data methods
     * must therefore not rely on subclass fields, and any value they store in a field that has an
     * initializer is overwritten afterwards.
     */
    @Override
    public void initViewData() {
        loadTopData();
        loadLeftData();
        loadRightData();
        loadBottomData();
    }

    @Override
    public void setupListeners() {
        topTv.setOnClickListener(this);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        bottomTv.setOnClickListener(this);
    }

    @Override
    public void preInitView() {

    }

    @Override
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        int topLayoutRes = getTopLayoutRes();
        // Each item is inflated without a parent and then added with the shared params, which use
        // centre gravity, so all four are centred on top of one another in this frame.
        View topItemLayout = inflater.inflate(topLayoutRes, null);
        View leftItemLayout = inflater.inflate(R.layout.view_float_control_chind_left_item, null);
        View rightItemLayout = inflater.inflate(R.layout.view_float_control_chind_right_item, null);
        View bottomItembottomLayout = inflater.inflate(R.layout.view_float_control_chind_bottom_item, null);
        topTv = topItemLayout.findViewById(R.id.float_control_child_top_item_tv);
        leftTv = leftItemLayout.findViewById(R.id.float_control_child_left_item_tv);
        rightTv = rightItemLayout.findViewById(R.id.float_control_child_right_item_tv);
        bottomTv = bottomItembottomLayout.findViewById(R.id.float_control_child_bottom_item_tv);
        // itemLayout is looked up in the bottom item layout and cast to TextView, so that id must
        // belong to a TextView there.
        itemLayout = (TextView) bottomItembottomLayout.findViewById(R.id.float_control_child_item_lly);
        LayoutParams layoutParamsCeter = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsCeter.gravity = Gravity.CENTER;
        addView(topItemLayout, layoutParamsCeter);
        addView(leftItemLayout, layoutParamsCeter);
        addView(rightItemLayout, layoutParamsCeter);
        addView(bottomItembottomLayout, layoutParamsCeter);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by id in top, left, right, bottom order; a click from any other view
        // does nothing.
        int id = v.getId();
        if (id == topTv.getId()) {
            onTopClick();
        } else if (id == leftTv.getId()) {
            onLeftClick();
        } else if (id == rightTv.getId()) {
            onRightClick();
        } else if (id == bottomTv.getId()) {
            onBottomClick();
        }
    }

    public void setup(Context context) {
        this.context = context;
        preInitView();
        initView();
        initViewData();
        setupListeners();
    }

    //点击item 布局
    public   int getTopLayoutRes(){
       // This is the default top layout. An override may return another layout, but it must still
       // contain float_control_child_top_item_tv.
       return R.layout.view_float_control_chind_top_item;
    }
}
