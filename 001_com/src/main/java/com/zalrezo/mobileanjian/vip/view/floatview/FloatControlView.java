/*
 * A floating control panel that fills itself from view_float_control_child, hands the given
 * FloatViewManager to its embedded FloatControlFunRunClickView, and calls showSmallView on that
 * manager when the close text is tapped. The views already exist when this constructor's body
 * runs, because the inherited constructor chain builds them first.
 */
package com.zalrezo.mobileanjian.vip.view.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlView;
import com.zalrezo.mobileanjian.vip.view.floatview.run.FloatControlFunRunClickView;

import app.lorrivik.FloatViewManager;

public class FloatControlView extends BaseFloatControlView implements View.OnClickListener {
    public FloatViewManager clickManager;
    public FloatControlFunRunClickView funRunClickView;
    public TextView closeTv;

    public FloatControlView(Context context, FloatViewManager clickManager) {
        super(context);
        this.clickManager = clickManager;
        // funRunClickView is already set here because super(context) ran initView through
        // BaseFloat's init, but clickManager is only assigned just above, so initView and
        // setupListeners see it as null.
        funRunClickView.setmClickManager(clickManager);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void setupListeners() {
        closeTv.setOnClickListener(this);
    }

    @Override
    public void initView() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_float_control_child, this);
        funRunClickView = findViewById(R.id.float_control_func_view);
        closeTv = findViewById(R.id.float_control_child_center_close_tv);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (closeTv.getId() == id) {
            clickManager.showSmallView();
        }
    }


}
