/*
 * Record-mode control bar with three buttons. Exit calls LorriVikHelper's start(). Start logs an
 * analytics event, sends a post request, sets the operation types "4" and "24" and pauses the
 * record model, the same steps as FloatControlDevFuncRecordView.onTopClick. Show switches to the
 * small develop window. Inflating the layout also marks the shared float type as RECORD.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.umeng.analytics.MobclickAgent;

import app.lorrivik.LorriVikHelper;
import app.floatwindow.rootrequest.TemporaryRootManager;

/**
 * 录制悬浮控制中心
 */
public class FloatControlDevRecordView extends BaseFloatControlView implements View.OnClickListener {
    /**
     * Filled in by initView. setupListeners and onClick both need them to be set first.
     */
    public ImageView exitView;
    public ImageView startView;
    public ImageView showView;

    public FloatControlDevRecordView(Context context) {
        super(context);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void setupListeners() {
        exitView.setOnClickListener(this);
        startView.setOnClickListener(this);
        showView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_control_dev_record2, this);
        // floatType is set on each inflation, so creating this view is what marks the current
        // window type.
        exitView = (ImageView) findViewById(R.id.iv_quick_dev_record_exit);
        startView = (ImageView) findViewById(R.id.iv_quick_dev_record_start);
        showView = (ImageView) findViewById(R.id.iv_quick_dev_record_show);
        //标记当前悬浮窗类型为录制悬浮窗
        TemporaryRootManager.getInstance().floatType = FloatType.RECORD;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Dispatch compares the clicked id with each field's id in turn, so the first matching
        // button wins.
        if (exitView.getId() == id) {
            //退出录制的点击事件
            LorriVikHelper.getInstance().start();
        } else if (startView.getId() == id) {
            //录制当前脚本
            MobclickAgent.onEvent(getContext(), "Record_add");
            // Uses getContext() and then the same operation-type-then-pause order as the record
            // panel's top action.
            new ObtainRequestInfoUtils().startPostRequest(getContext(), 0);

            TemporaryRootManager.getInstance().setAddOpType("4");
            TemporaryRootManager.getInstance().setOpType("24");
            LorriVikHelper.getInstance().pauseRecordModel();
        } else if (showView.getId() == id) {
            //切换到开发悬浮窗
            LorriVikHelper.getInstance().showSmallDevelop(FloatType.DEVELOP);
        }
    }


}
