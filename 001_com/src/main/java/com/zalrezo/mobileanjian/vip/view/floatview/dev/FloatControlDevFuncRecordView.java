/*
 * Recording variant of the float control panel. Data init turns off ScriptRunManager's debugMode;
 * the left slot shows a back icon and calls LorriVikHelper's start(); the right slot is filled in
 * but hidden. The top slot, including its text label, logs an analytics event, sends a post
 * request and sets two operation types before pausing the record model.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlFuncView;
import com.umeng.analytics.MobclickAgent;

import app.cache.state.ScriptRunManager;
import app.lorrivik.LorriVikHelper;
import app.floatwindow.rootrequest.TemporaryRootManager;

/**
 * 录制悬浮
 */
public class FloatControlDevFuncRecordView extends BaseFloatControlFuncView {

    /**
     * Name label inside the top item layout. Taps on it are forwarded to topTv, so both views
     * trigger the same action.
     */
    public TextView tvRecord;

    public FloatControlDevFuncRecordView(Context context) {
        super(context);
    }

    public FloatControlDevFuncRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Runs after the base data init, so debugMode is cleared every time this panel's data is
        // loaded.
        ScriptRunManager.getInstance().debugMode = false;
    }

    @Override
    public int getTopLayoutRes() {
        return R.layout.view_float_control_chind_dev_top_item;
    }

    @Override
    public void onLeftClick() {
        LorriVikHelper.getInstance().start();
    }

    @Override
    public void loadLeftData() {
        Drawable leftIcon = getResources().getDrawable(R.drawable.icon_circle_back);
        leftTv.setCompoundDrawablesWithIntrinsicBounds(null, leftIcon, null, null);
        leftTv.setText(R.string.float_control_child_back);
    }

    @Override
    public void loadRightData() {
        Drawable rightIcon = getResources().getDrawable(R.drawable.icon_circle_script);
        rightTv.setCompoundDrawablesWithIntrinsicBounds(null, rightIcon, null, null);
        rightTv.setText(R.string.float_script);
        //右侧脚本入口隐藏
        rightTv.setVisibility(GONE);
    }

    @Override
    public void initView() {
        super.initView();
        // initView must run before loadTopData, which sets this label's text and would otherwise
        // hit a null field.
        tvRecord = (TextView) findViewById(R.id.float_control_child_top_item_tv_name);
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callOnClick runs whatever click listener topTv already has, so label and icon
                // share one code path.
                topTv.callOnClick();
            }
        });
    }

    @Override
    public void onTopClick() {
        MobclickAgent.onEvent(getContext(), "Record_add");
        new ObtainRequestInfoUtils().startPostRequest(context, 0);

        // Both operation types are set before pauseRecordModel is called, so they are already in
        // place when it runs.
        TemporaryRootManager.getInstance().setAddOpType("4");
        TemporaryRootManager.getInstance().setOpType("24");
        LorriVikHelper.getInstance().pauseRecordModel();
    }

    @Override
    public void loadTopData() {
        topTv.setBackgroundResource(R.mipmap.icon_develop_run_record);
        tvRecord.setText(R.string.menu_record);
    }

    /**
     * Bottom and right slots have no action in this variant.
     */
    @Override
    public void onBottomClick() {

    }

    @Override
    public void loadBottomData() {

    }

    @Override
    public void onRightClick() {

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
