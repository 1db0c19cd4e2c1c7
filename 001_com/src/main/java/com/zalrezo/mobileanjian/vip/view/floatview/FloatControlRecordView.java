/*
 * Builds the expanded control panel shown during app recording. It inflates a layout that holds a
 * FloatControlFuncRecordView menu and a centre close button. Inflation also sets the shared
 * TemporaryRootManager float type to RECORD. Clicking close asks FloatWindowManager to show the
 * RECORD float, and getRecordView exposes the inner menu to callers.
 */
package com.zalrezo.mobileanjian.vip.view.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;

import app.lorrivik.FloatWindowManager;
import app.floatwindow.rootrequest.TemporaryRootManager;

public class FloatControlRecordView extends BaseFloatControlView implements View.OnClickListener {



    public FloatControlFuncRecordView funcView;
    public TextView closeButton;
    public FloatControlRecordView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_control_record, this);
        // The cast requires float_control_func_view in this layout to be a
        // FloatControlFuncRecordView; any other class there throws ClassCastException.
        funcView = (FloatControlFuncRecordView) findViewById(R.id.float_control_func_view);
        closeButton = (TextView) findViewById(R.id.float_control_child_center_close_tv);
        // Set during initView, so the RECORD type is in place before any listener is attached.
        TemporaryRootManager.getInstance().floatType = FloatType.RECORD;

    }

    @Override
    public void setupListeners() {
        // The listener is attached here, not in initView, so the close button does nothing until
        // setupListeners has run.
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Compares ids rather than view references. The close button is the only registered view,
        // so any other id is ignored.
        if (closeButton.getId() == id) {
            FloatWindowManager.getInstance().showFloatByType(FloatType.RECORD);
        }
    }

    public FloatControlFuncRecordView getRecordView() {
        return funcView;
    }

}
