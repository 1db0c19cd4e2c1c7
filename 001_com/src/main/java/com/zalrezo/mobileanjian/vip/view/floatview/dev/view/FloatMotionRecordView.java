/*
 * Hosts a MotionRecordView in a floating window used to capture gestures. initView inflates the
 * layout and looks up recordView. setEnabled and setOnDrawChangedListener pass through to that
 * view, so they require initView to have run first. setParams only sets the display-cutout mode
 * and leaves every other window setting as it was.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev.view;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;

import dev.control.listener.OnDrawChangedListener;

/****
 * @Description 录制各种事件
 *
 ****/
public class FloatMotionRecordView extends BaseFloat {
    public MotionRecordView recordView;

    public FloatMotionRecordView(Context context) {
        super(context);
    }


    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_record_opera, this);
        recordView = findViewById(R.id.view_motion_record);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setEnabled(boolean enabled) {
        // The call goes only to the inner record view. The container's own enabled state is not
        // touched, because super is not called.
        recordView.setEnabled(enabled);
    }


    public void setOnDrawChangedListener(OnDrawChangedListener onDrawChangedListener) {
        recordView.setOnDrawChangedListener(onDrawChangedListener);
    }

    @Override
    public void setParams(WindowManager.LayoutParams layoutParams) {
        // From Android P onward, content may extend into short-edge cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
