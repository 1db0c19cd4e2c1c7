/*
 * Builds the expanded control panel for a running script by inflating a layout that holds a
 * FloatControlFuncRunView menu and a centre close button. Clicking close asks FloatWindowManager
 * to show the float for whatever type ScriptRunHelper currently reports. It then calls
 * refreshState, which is empty here.
 */
package com.zalrezo.mobileanjian.vip.view.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlView;

import app.script.helper.ScriptRunHelper;
import app.lorrivik.FloatWindowManager;

public class FloatControlRunView extends BaseFloatControlView implements View.OnClickListener {


    public static final String TAG = FloatControlRunView.class.getSimpleName();
    public TextView closeButton;

    public FloatControlRunView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_control_run, this);
        FloatControlFuncRunView funcView = (FloatControlFuncRunView) findViewById(R.id.float_control_func_view);
        closeButton = (TextView) findViewById(R.id.float_control_child_center_close_tv);
    }

    @Override
    public void setupListeners() {
        // The close button is the only view given this listener, so onClick does not check which
        // view fired.
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void onClick(View view) {
        // The float type is read at click time, so the panel goes back to the float for the
        // current run type.
        FloatWindowManager.getInstance().showFloatByType(ScriptRunHelper.getInstance().getFloatType());
        //点击关闭按钮后刷新状态
        refreshState();

    }

    public void refreshState() {
    }
}
